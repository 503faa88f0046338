/*
 * A base response whose parcel holds no fields of its own. writeToParcel writes a single marker
 * int, and CREATOR reads it and returns a new, empty AuthResponse.
 */
package com.quavebex.dominos.io.models.auth

import android.os.Parcel
import android.os.Parcelable

import com.quavebex.dominos.io.models._base.BaseResponse

open class AuthResponse : BaseResponse(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The marker 1 is the only data written, so nothing from BaseResponse goes into the
        // parcel.
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<AuthResponse> {
        override fun createFromParcel(parcel: Parcel): AuthResponse {
            // Reads and drops the marker so the parcel position matches what writeToParcel wrote.
            parcel.readInt()
            return AuthResponse()
        }

        override fun newArray(size: Int): Array<AuthResponse?> {
            return arrayOfNulls(size)
        }
    }
}
