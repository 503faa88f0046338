/*
 * Carries one product group through a Parcel: five strings followed by the list of product ids.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order, or the values land in
 * the wrong fields.
 */
package com.quavebex.dominos.io.models.menu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Products of one category shown together as a single entry that opens a list of them.
 */
data class ProductGroup(
    @Expose
    @SerializedName("id")
    val id: String? = null,

    @Expose
    @SerializedName("cat_id")
    val catId: String? = null,

    @Expose
    @SerializedName("name")
    val name: String? = null,

    @Expose
    @SerializedName("description")
    val description: String? = null,

    @Expose
    @SerializedName("image_url")
    val imageUrl: String? = null,

    @Expose
    @SerializedName("products")
    val productIds: List<String>? = ArrayList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(catId)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        // writeStringList keeps a null productIds apart from an empty one. createStringArrayList
        // below returns null or a new ArrayList to match.
        parcel.writeStringList(productIds)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductGroup> {
        override fun createFromParcel(parcel: Parcel): ProductGroup {
            // Arguments read in order id, catId, name, description, imageUrl and then the id list.
            // Swapping two writes above would silently swap those fields here.
            return ProductGroup(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<ProductGroup?> {
            return arrayOfNulls(size)
        }
    }
}
