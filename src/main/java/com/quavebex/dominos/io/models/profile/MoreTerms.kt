/*
 * Holds a terms entry's link and title, filled from the "link" and "title" JSON keys through Gson
 * and passed between components as a Parcelable. The parcel carries only the two strings, and
 * writeToParcel and CREATOR must keep them in one order.
 */
package com.quavebex.dominos.io.models.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MoreTerms(
    @Expose @SerializedName("link")
    val link: String? = "",
    @Expose @SerializedName("title")
    val title: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MoreTerms> {
            override fun createFromParcel(parcel: Parcel): MoreTerms {
                // Reads link and then title, mirroring writeToParcel, and a null written for
                // either string comes back as null.
                return MoreTerms(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<MoreTerms?> {
                return arrayOfNulls(size)
            }
        }
    }
}
