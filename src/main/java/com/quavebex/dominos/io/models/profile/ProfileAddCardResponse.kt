/*
 * Defines a dataless Parcelable response type under ProfileResponse. It is parcelled as one int,
 * which writeToParcel writes and CREATOR reads back and drops before returning a new instance.
 */
package com.quavebex.dominos.io.models.profile

import android.os.Parcel
import android.os.Parcelable

open class ProfileAddCardResponse : ProfileResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Marker only; this class has no fields of its own
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileAddCardResponse> {
            override fun createFromParcel(parcel: Parcel): ProfileAddCardResponse {
                // Consumes the marker int so that the parcel position matches what writeToParcel
                // produced.
                parcel.readInt()
                return ProfileAddCardResponse()
            }

            override fun newArray(size: Int): Array<ProfileAddCardResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
