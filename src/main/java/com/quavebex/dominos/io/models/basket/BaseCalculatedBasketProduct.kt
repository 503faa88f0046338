/*
 * Holds a product's current and old price, read as strings from the "price" and "old_price" keys,
 * and passes them through a Parcel. Both sides handle current then old, so reordering either side
 * swaps the two prices.
 */
package com.quavebex.dominos.io.models.basket

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BaseCalculatedBasketProduct(
        @SerializedName("price")
        @Expose
        var currentPrice: String? = null,
        @SerializedName("old_price")
        @Expose
        val oldPrice: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currentPrice)
        parcel.writeString(oldPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BaseCalculatedBasketProduct> {
            override fun createFromParcel(parcel: Parcel): BaseCalculatedBasketProduct {
                // Kotlin evaluates arguments left to right, so the first readString fills
                // currentPrice and the second fills oldPrice, matching the write order.
                return BaseCalculatedBasketProduct(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<BaseCalculatedBasketProduct?> {
                return arrayOfNulls(size)
            }
        }
    }
}
