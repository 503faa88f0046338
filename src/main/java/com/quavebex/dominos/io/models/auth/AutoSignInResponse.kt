/*
 * Subclass of AuthResponse with the same one-int parcel layout. Its own CREATOR builds an
 * AutoSignInResponse, so the concrete type is rebuilt when it is read from a parcel.
 */
package com.quavebex.dominos.io.models.auth

import android.os.Parcel
import android.os.Parcelable

class AutoSignInResponse : AuthResponse() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<AutoSignInResponse> {
        override fun createFromParcel(parcel: Parcel): AutoSignInResponse {
            // Reads and drops the marker written by writeToParcel before building an empty
            // instance.
            parcel.readInt()
            return AutoSignInResponse()
        }

        override fun newArray(size: Int): Array<AutoSignInResponse?> {
            return arrayOfNulls(size)
        }
    }
}
