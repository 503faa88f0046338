/*
 * Holds order and payment details. Order id, amount, product and quantity come from JSON, while
 * the card-storing flag, token and card email have no JSON keys and are carried alongside. All
 * seven are parceled in constructor order as strings plus one int-coded boolean.
 */
package com.quavebex.dominos.io.models.basket

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MyPosData(
        @Expose
        @SerializedName("OrderID")
        val orderId: String?,
        @Expose
        @SerializedName("Amount")
        val amount: String?,
        @Expose
        @SerializedName("product")
        val product: String?,
        @Expose
        @SerializedName("quantity")
        val quantity:String?,
        var storeCardAfterPayment: Boolean = false,
        var token: String? = null,
        var cardEmail: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MyPosData> {
        override fun createFromParcel(parcel: Parcel): MyPosData {
            return MyPosData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MyPosData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
        dest.writeString(amount)
        dest.writeString(product)
        dest.writeString(quantity)
        dest.writeInt(if (storeCardAfterPayment) 1 else 0)
        dest.writeString(token)
        dest.writeString(cardEmail)
    }
}
