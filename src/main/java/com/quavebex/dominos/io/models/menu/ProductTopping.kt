package com.quavebex.dominos.io.models.menu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A topping on a product or a basket line: the topping id and its quantity as text ("1", "2.0").
 * Equality is by both, so a list of them can be compared with contains.
 */
data class ProductTopping(
    @Expose
    @SerializedName("id")
    val id: String? = null,

    @Expose
    @SerializedName("quantity")
    val quantity: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(quantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductTopping> {
        override fun createFromParcel(parcel: Parcel): ProductTopping {
            return ProductTopping(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ProductTopping?> {
            return arrayOfNulls(size)
        }
    }
}
