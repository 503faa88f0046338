/*
 * Gson-mapped past order from the history list, also flattened into and rebuilt from a Parcel.
 * Each nullable int is written as a presence flag followed by the value, and the strings are
 * written directly. The product list is written as a presence flag, a count, then each
 * HistoryProduct through its own parceling. createFromParcel must read the fields in exactly the
 * order writeToParcel writes them, or every later value shifts.
 */
package com.quavebex.dominos.io.models.history

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

open class HistoryOrderResponse(
    @Expose
    @SerializedName("id")
    val id: Int?,
    @Expose
    @SerializedName("isFavorite")
    val isFavorite: Int?,
    @Expose
    @SerializedName("orderDate")
    val orderDate: String?,
    @Expose
    @SerializedName("pay_method")
    val payMethod: String?,
    @Expose
    @SerializedName("products")
    var products: List<HistoryProduct?>? = ArrayList()
) : Parcelable {

    /**
     * True only when payMethod is exactly "K"; null or any other code gives false.
     */
    fun isCard() = payMethod == "K"

    /**
     * True only for 1; null, 0 or any other number counts as not favorite.
     */
    fun isFavoriteOn() = isFavorite == 1

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (isFavorite == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(isFavorite)
        }
        parcel.writeString(orderDate)
        parcel.writeString(payMethod)
        // The var is copied into a local so the null check smart-casts and the size and the loop
        // see the same list.
        val products = this.products
        if (products == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(products.size)
            for (product in products) {
                parcel.writeParcelable(product, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HistoryOrderResponse> {
        override fun createFromParcel(parcel: Parcel): HistoryOrderResponse {
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val isFavorite = if (parcel.readInt() == 0) null else parcel.readInt()
            val orderDate = parcel.readString()
            val payMethod = parcel.readString()
            var products: ArrayList<HistoryProduct?>? = null
            // Flag 0 restores products as null, not as an empty list; a written empty list gives
            // flag 1 and count 0, and comes back empty.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                products = ArrayList(size)
                for (index in 0 until size) {
                    // Uses this class's loader to find HistoryProduct's CREATOR; an element
                    // written as null reads back as null.
                    products.add(parcel.readParcelable<HistoryProduct>(HistoryOrderResponse::class.java.classLoader))
                }
            }
            return HistoryOrderResponse(id, isFavorite, orderDate, payMethod, products)
        }

        override fun newArray(size: Int): Array<HistoryOrderResponse?> {
            return arrayOfNulls(size)
        }
    }
}
