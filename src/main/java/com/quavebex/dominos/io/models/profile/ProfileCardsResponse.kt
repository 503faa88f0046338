/*
 * Defines a Parcelable response type under ProfileResponse that holds no data. writeToParcel puts
 * one marker int into the parcel, and CREATOR reads that int back before building an empty
 * instance.
 */
package com.quavebex.dominos.io.models.profile

import android.os.Parcel
import android.os.Parcelable

open class ProfileCardsResponse : ProfileResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Marker only; this class has no fields of its own
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileCardsResponse> {
            override fun createFromParcel(parcel: Parcel): ProfileCardsResponse {
                // The read keeps the parcel position in step with the single int written above.
                parcel.readInt()
                return ProfileCardsResponse()
            }

            override fun newArray(size: Int): Array<ProfileCardsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
