/*
 * Carries the half-and-half offer through a Parcel. hasInfo tells whether it has any text, and
 * both Parcel methods handle title, description, image_url and products in that order.
 */
package com.quavebex.dominos.io.models.menu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The menu's half-and-half offer: its texts and picture, and the ids of the products that can be
 * a half.
 */
data class Half(
    @Expose
    @SerializedName("title")
    val title: String? = null,

    @Expose
    @SerializedName("description")
    val description: String? = null,

    @Expose
    @SerializedName("image_url")
    val image_url: String? = null,

    @Expose
    @SerializedName("products")
    val products: List<String>? = ArrayList()
) : Parcelable {

    /**
     * This is true when either text is present. image_url and products are not counted, so an
     * offer with only a picture and products gives false.
     */
    val hasInfo: Boolean
        get() = (title != null || description != null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(image_url)
        // writeStringList keeps a null list apart from an empty one. createStringArrayList reads
        // it back as null or as a new ArrayList.
        parcel.writeStringList(products)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Half> {
        override fun createFromParcel(parcel: Parcel): Half {
            return Half(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<Half?> {
            return arrayOfNulls(size)
        }
    }
}
