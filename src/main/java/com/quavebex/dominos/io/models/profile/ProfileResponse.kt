/*
 * Shared Parcelable parent of the profile response types, built on BaseResponse. Its parcel form
 * is one int, 1, which createFromParcel reads and ignores before returning a fresh empty object.
 * Most subclasses here repeat this scheme.
 */
package com.quavebex.dominos.io.models.profile

import android.os.Parcel
import android.os.Parcelable
import com.quavebex.dominos.io.models._base.BaseResponse

open class ProfileResponse() : BaseResponse(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    /**
     * Zero means the flattened form holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileResponse> {
            override fun createFromParcel(parcel: Parcel): ProfileResponse {
                parcel.readInt()
                return ProfileResponse()
            }

            override fun newArray(size: Int): Array<ProfileResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
