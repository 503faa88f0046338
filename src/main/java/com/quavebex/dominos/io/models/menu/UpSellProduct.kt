/*
 * Carries one up-sell replacement product through a Parcel: its id string and then its list of
 * spec ids, read back in that order.
 */
package com.quavebex.dominos.io.models.menu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A product an up-sell offer puts in place of the chosen one, limited to the given spec ids.
 */
data class UpSellProduct(
    @Expose
    @SerializedName("id")
    val id: String? = null,

    @Expose
    @SerializedName("specs")
    val specs: List<String>? = ArrayList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // writeStringList keeps a null specs apart from an empty one. createStringArrayList
        // restores either null or a new ArrayList.
        parcel.writeStringList(specs)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpSellProduct> {
        override fun createFromParcel(parcel: Parcel): UpSellProduct {
            return UpSellProduct(parcel.readString(), parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<UpSellProduct?> {
            return arrayOfNulls(size)
        }
    }
}
