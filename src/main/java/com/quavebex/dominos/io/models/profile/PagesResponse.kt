/*
 * Carries a nullable list of Page entries plus a Links object, read from the "pages" and "links"
 * JSON keys, and flattens both into a Parcel. writeToParcel emits the list with flags and a count,
 * then hands the parcel to Links. createFromParcel consumes the same ints in the same order before
 * calling Links.CREATOR, so both sides must change together.
 */
package com.quavebex.dominos.io.models.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PagesResponse(
    @Expose @SerializedName("pages")
    val pages: List<Page?>?,
    @Expose @SerializedName("links")
    val links: Links
) : ProfileInfoResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val pages = this.pages
        // A presence flag precedes the list, and another flag precedes each element
        if (pages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: pages = [a, null] writes 1, 2, 1, a's title and content, 0, and then the
            // Links data.
            parcel.writeInt(pages.size)
            for (page in pages) {
                if (page == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    page.writeToParcel(parcel, flags)
                }
            }
        }
        links.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PagesResponse> {
            override fun createFromParcel(parcel: Parcel): PagesResponse {
                var list: ArrayList<Page?>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    list = ArrayList(size)
                    var i = 0
                    while (i != size) {
                        // Each element's flag decides whether Page.CREATOR runs, and a null list
                        // comes back as null rather than empty.
                        list.add(if (parcel.readInt() == 0) null else Page.CREATOR.createFromParcel(parcel))
                        i++
                    }
                }
                val links = Links.CREATOR.createFromParcel(parcel)
                return PagesResponse(list, links)
            }

            override fun newArray(size: Int): Array<PagesResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
