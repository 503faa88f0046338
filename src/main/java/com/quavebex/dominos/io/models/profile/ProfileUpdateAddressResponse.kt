/*
 * Parcelable type for a profile address-update response that carries no data. The parcel holds
 * only the int 1, which the CREATOR reads and ignores before it returns a new default instance.
 */
package com.quavebex.dominos.io.models.profile

import android.os.Parcel
import android.os.Parcelable

open class ProfileUpdateAddressResponse() : ProfileResponse(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileUpdateAddressResponse> {
            override fun createFromParcel(parcel: Parcel): ProfileUpdateAddressResponse {
                parcel.readInt()
                // Returns a fresh instance, and nothing read from the parcel is applied to it.
                return ProfileUpdateAddressResponse()
            }

            override fun newArray(size: Int): Array<ProfileUpdateAddressResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
