/*
 * A BaseResponse subclass with the same parcel shape as AuthResponse. The parcel holds only a
 * marker int of 1, and CREATOR reads that int and returns a new, empty BannerResponse.
 */
package com.quavebex.dominos.io.models.auth

import android.os.Parcel
import android.os.Parcelable

import com.quavebex.dominos.io.models._base.BaseResponse

open class BannerResponse : BaseResponse(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<BannerResponse> {
        override fun createFromParcel(parcel: Parcel): BannerResponse {
            // Without this read the marker would stay in the parcel and be read by whatever comes
            // next.
            parcel.readInt()
            return BannerResponse()
        }

        override fun newArray(size: Int): Array<BannerResponse?> {
            return arrayOfNulls(size)
        }
    }
}
