/*
 * Holds a page title and its content from the "title" and "content" JSON keys and passes them
 * through a Parcel as two strings. Both constructor arguments lack defaults, so every caller must
 * supply them.
 */
package com.quavebex.dominos.io.models.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Page(
    @Expose @SerializedName("title")
    val title: String?,
    @Expose @SerializedName("content")
    val content: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Page> {
            override fun createFromParcel(parcel: Parcel): Page {
                // Reads title and then content in the order writeToParcel wrote them; changing one
                // side alone would swap the fields.
                return Page(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Page?> {
                return arrayOfNulls(size)
            }
        }
    }
}
