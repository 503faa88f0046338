/*
 * Parcels a delete-card result with no data of its own: the single int written is only a marker,
 * so createFromParcel must read exactly one int before returning a fresh instance.
 */
package com.quavebex.dominos.io.models.profile

import android.os.Parcel
import android.os.Parcelable

open class ProfileDeleteCardResponse : ProfileResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileDeleteCardResponse> {
        override fun createFromParcel(parcel: Parcel): ProfileDeleteCardResponse {
            parcel.readInt()
            return ProfileDeleteCardResponse()
        }

        override fun newArray(size: Int): Array<ProfileDeleteCardResponse?> {
            return arrayOfNulls(size)
        }
    }
}
