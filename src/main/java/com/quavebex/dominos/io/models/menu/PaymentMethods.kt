/*
 * Holds the four payment flags as nullable Booleans. The has methods reduce each flag to a plain
 * yes or no. writeToParcel and CREATOR.createFromParcel keep null apart from false by writing a
 * presence int before each value, in the order cash, creditCard, mobilePos, paypal.
 */
package com.quavebex.dominos.io.models.menu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The payment methods the menu rules allow (Rule.getAvailablePaymentMethods). A missing flag
 * counts as not allowed.
 */
data class PaymentMethods(
    @Expose
    @SerializedName("cash")
    val cash: Boolean? = null,

    @Expose
    @SerializedName("cc")
    val creditCard: Boolean? = null,

    @Expose
    @SerializedName("mpos")
    val mobilePos: Boolean? = null,

    @Expose
    @SerializedName("paypal")
    val paypal: Boolean? = null
) : Parcelable {

    /**
     * Only an explicit true counts, so both null and false give false. The same holds for the
     * three methods below.
     */
    fun hasCash(): Boolean = cash == true

    fun hasCreditCard(): Boolean = creditCard == true

    fun hasMobilePos(): Boolean = mobilePos == true

    fun hasPaypal(): Boolean = paypal == true

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each flag is a presence int, then its value when present.
        listOf(cash, creditCard, mobilePos, paypal).forEach {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                // For example, cash = true and creditCard = null start the Parcel with 1, 1, 0.
                parcel.writeInt(if (it) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentMethods> {
        override fun createFromParcel(parcel: Parcel): PaymentMethods {
            // Each argument reads a presence int and then, only when that int is non-zero, reads
            // the value int. Because arguments are evaluated left to right, they match cash,
            // creditCard, mobilePos and paypal in write order.
            return PaymentMethods(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PaymentMethods?> {
            return arrayOfNulls(size)
        }
    }
}
