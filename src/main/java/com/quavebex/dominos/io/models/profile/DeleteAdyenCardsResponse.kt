/*
 * Gives a ProfileResponse subtype a Parcelable form whose parcel holds a single int. writeToParcel
 * writes 1, and createFromParcel reads that int, discards it and returns a newly constructed
 * instance.
 */
package com.quavebex.dominos.io.models.profile

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

open class DeleteAdyenCardsResponse : ProfileResponse(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Creator<DeleteAdyenCardsResponse> = object : Creator<DeleteAdyenCardsResponse> {
            override fun createFromParcel(parcel: Parcel): DeleteAdyenCardsResponse {
                // Consumes the int written by writeToParcel so the parcel position moves past this
                // object.
                parcel.readInt()
                return DeleteAdyenCardsResponse()
            }

            override fun newArray(size: Int): Array<DeleteAdyenCardsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
