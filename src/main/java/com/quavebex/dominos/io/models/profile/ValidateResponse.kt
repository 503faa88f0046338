/*
 * Parcelable validation response with no parcelled state. writeToParcel emits the int 1, and the
 * CREATOR consumes that int and returns an empty instance.
 */
package com.quavebex.dominos.io.models.profile

import android.os.Parcel
import android.os.Parcelable

open class ValidateResponse() : ProfileResponse(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the int 1 is written, so a round trip restores no fields.
        dest.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ValidateResponse> {
            override fun createFromParcel(parcel: Parcel): ValidateResponse {
                parcel.readInt()
                return ValidateResponse()
            }

            override fun newArray(size: Int): Array<ValidateResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
