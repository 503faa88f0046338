/*
 * Holds one banner as mapped by Gson and carries it between Android components as a Parcelable.
 * The stored action string is the only input for link building: bannerLink passes this banner to
 * BannerLink.createBannerLink, which reads it back through getActionURI. The parcel constructor
 * reads the six strings in the same order writeToParcel writes them, so the two must change
 * together.
 */
package com.quavebex.dominos.io.models.banners

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import java.net.URI
import java.net.URISyntaxException

data class Banner(
    @Expose @SerializedName("url")
    val url: String?,
    @Expose @SerializedName("title")
    val title: String?,

    @Expose @SerializedName("subject")
    val subject: String?,
    @Expose @SerializedName("m_stamp")
    val modificationStamp: String?,
    @Expose @SerializedName("description")
    val description: String?,
    @Expose @SerializedName("link")
    var action: String?
): Parcelable {

    /**
     * Each read creates and fills a new BannerLink, so repeated reads parse the action URI again
     * and return separate objects.
     */
    val bannerLink : BannerLink get() {
        val link = BannerLink()
        link.createBannerLink(link, this)
        return link
    }

    /**
     * Returns null when action is null or fails to parse, and prints the stack trace in the second
     * case; tab stripping writes back into action, so "/menu?\tcat_id=5" is stored as
     * "/menu?cat_id=5" after the first call.
     */
    fun getActionURI():URI? {
        try {
            // Tabs are stripped from the stored link before parsing
            action = action?.replace("\t","")
            return action?.let { URI(it) }
        }catch (e:URISyntaxException){ e.printStackTrace() }

        return null
    }

    /**
     * Fields are read positionally; swapping two reads here without swapping the writes would
     * silently exchange those fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeString(subject)
        parcel.writeString(modificationStamp)
        parcel.writeString(description)
        parcel.writeString(action)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel): Banner {
            return Banner(parcel)
        }

        override fun newArray(size: Int): Array<Banner?> {
            return arrayOfNulls(size)
        }
    }

}
