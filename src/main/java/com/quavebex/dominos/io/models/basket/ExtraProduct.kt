package com.quavebex.dominos.io.models.basket

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A product the calculation adds to the basket on its own (e.g. a coupon's free item, whose
 * coupon is linkedCouponCode). The checkout shows it as a row that can only be removed as a whole;
 * removing it also drops the linked coupon.
 */
data class ExtraProduct(
    @Expose
    @SerializedName("id")
    var id: String? = null,

    @Expose
    @SerializedName("product_id")
    var productId: String? = null,

    @Expose
    @SerializedName("name")
    var productName: String? = null,

    @Expose
    @SerializedName("price")
    var price: String? = null,

    @Expose
    @SerializedName("old_price")
    var oldPrice: String? = null,

    @Expose
    @SerializedName("quantity")
    var quantity: String? = null,

    @Expose
    @SerializedName("offer")
    var offer: List<String?>? = null,

    @Expose
    @SerializedName("coupon_code")
    var linkedCouponCode: String? = null,

    @Expose
    @SerializedName("remQuantityFunc")
    var remQuantityFunc: Boolean? = null,

    @Expose
    @SerializedName("bag")
    var bag: Boolean? = null,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ExtraProduct> {
        override fun createFromParcel(parcel: Parcel): ExtraProduct {
            // Read order must match writeToParcel; the two Booleans carry a 0/1 presence flag.
            return ExtraProduct(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<ExtraProduct?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(productId)
            writeString(productName)
            writeString(price)
            writeString(oldPrice)
            writeString(quantity)
            writeStringList(offer)
            writeString(linkedCouponCode)
            listOf(remQuantityFunc, bag).forEach { flag ->
                if (flag == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(if (flag) 1 else 0)
                }
            }
        }
    }
}
