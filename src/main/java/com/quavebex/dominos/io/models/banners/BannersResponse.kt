/*
 * Wraps the Gson-mapped banner list and lets it travel as a Parcelable. Its parcel format marks a
 * null list and each null entry with a 0 flag, and leaves each present banner to Banner's own
 * writeToParcel and CREATOR. Because the banners are written inline, this format depends on
 * Banner's field order as well.
 */
package com.quavebex.dominos.io.models.banners

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import com.quavebex.dominos.io.models.auth.BannerResponse

data class BannersResponse(
    @Expose @SerializedName("banners")
    val banners: List<Banner?>? = mutableListOf()
) : BannerResponse(), Parcelable {

    // Layout: presence flag, size, then a presence flag before each banner
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<Banner?>(size)
            repeat(size) {
                // Banner reads its six strings from the current parcel position, so each entry's
                // flag must come right before that banner's data.
                list.add(if (parcel.readInt() == 0) null else Banner.CREATOR.createFromParcel(parcel))
            }
            list
        })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only 0, and the constructor then reads nothing more; for example, [b,
        // null] writes 1, 2, 1, b's six strings, then 0.
        if (banners == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(banners.size)
        for (banner in banners) {
            if (banner == null) {
                parcel.writeInt(0)
                continue
            }
            parcel.writeInt(1)
            banner.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BannersResponse> {
        override fun createFromParcel(parcel: Parcel): BannersResponse {
            return BannersResponse(parcel)
        }

        override fun newArray(size: Int): Array<BannersResponse?> {
            return arrayOfNulls(size)
        }
    }
}
