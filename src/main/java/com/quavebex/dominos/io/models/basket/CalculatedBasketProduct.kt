/*
 * Holds one priced basket line from a calculation response. Gson fills it from its @Expose fields,
 * reading the JSON keys "price" and "old_price" into currentPrice and oldPrice. It is passed
 * between Android components as a hand-written Parcelable, where writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order.
 */
package com.quavebex.dominos.io.models.basket

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CalculatedBasketProduct(
    @Expose
    var offer: List<String>? = null,
    @Expose
    @SerializedName("price")
    var currentPrice: String? = null,
    @Expose
    @SerializedName("old_price")
    val oldPrice: String? = null,
    @Expose
    val quantity: String? = null,
    @Expose
    val id: String? = null,
    @Expose
    val ids: List<String>? = null
) : Parcelable {
    /**
     * Writes the six fields in constructor order with no markers, so adding or reordering a field
     * means changing createFromParcel the same way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeStringList(offer)
            writeString(currentPrice)
            writeString(oldPrice)
            writeString(quantity)
            writeString(id)
            writeStringList(ids)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CalculatedBasketProduct> {
        /**
         * Reads the values back by position in the order writeToParcel wrote them; null strings
         * and null string lists come back as null.
         */
        override fun createFromParcel(parcel: Parcel): CalculatedBasketProduct {
            return CalculatedBasketProduct(
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<CalculatedBasketProduct?> {
            return arrayOfNulls(size)
        }
    }
}
