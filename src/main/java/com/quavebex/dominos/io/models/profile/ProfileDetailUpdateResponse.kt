/*
 * Wraps a profile detail-update response as a Parcelable marker type. Parceling writes only the
 * int 1, and the CREATOR reads it back and returns a new empty instance, so no field values cross
 * the parcel.
 */
package com.quavebex.dominos.io.models.profile

import android.os.Parcel
import android.os.Parcelable

open class ProfileDetailUpdateResponse() : ProfileResponse(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileDetailUpdateResponse> {
            override fun createFromParcel(parcel: Parcel): ProfileDetailUpdateResponse {
                // Consumes the placeholder int so the parcel position matches what writeToParcel
                // wrote.
                parcel.readInt()
                return ProfileDetailUpdateResponse()
            }

            override fun newArray(size: Int): Array<ProfileDetailUpdateResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
