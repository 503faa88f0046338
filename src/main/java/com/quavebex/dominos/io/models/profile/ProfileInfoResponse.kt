/*
 * Makes a profile info response parcelable without carrying any data. writeToParcel stores just
 * the int 1, and unparcelling discards that int and builds a default instance.
 */
package com.quavebex.dominos.io.models.profile

import android.os.Parcel
import android.os.Parcelable

open class ProfileInfoResponse() : ProfileResponse(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileInfoResponse> {
            override fun createFromParcel(parcel: Parcel): ProfileInfoResponse {
                parcel.readInt()
                return ProfileInfoResponse()
            }

            override fun newArray(size: Int): Array<ProfileInfoResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
