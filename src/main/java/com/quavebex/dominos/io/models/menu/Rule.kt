/*
 * Models one set of ordering rules read from JSON through Gson annotations and passed between
 * Android components as a Parcelable. getAvailablePaymentMethods turns the flags in paymentMethods
 * into a list of PaymentMethod entries, and it calls getNameOfCreditCard for the card entry.
 * writeToParcel and CREATOR.createFromParcel must agree on the same layout. Each of the nine
 * fields, in constructor order, is written as a presence int (0 for null, 1 for present) followed
 * by its value.
 */
package com.quavebex.dominos.io.models.menu

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.quavebex.dominos.io.models.basket.PaymentMethod
import com.quavebex.dominos.io.models.basket.PaymentVariations

data class Rule(

    @SerializedName("allow_change")
    @Expose
    val allowChange: Boolean?,
    @SerializedName("half_more_expensive")
    @Expose
    val halfMoreExpensive: Boolean?,
    @SerializedName("calculations_price_hidden")
    @Expose
    val calculationsPriceHidden: Boolean?,
    @SerializedName("my_pizza")
    @Expose
    val myPizza: Int?,
    @SerializedName("covid19")
    @Expose
    val covid: Covid?,
    @SerializedName("availablePayments")
    @Expose
    val availablePayments: AvailablePayments?,
    @SerializedName("alertPopUp")
    @Expose
    val alertPopUp: AlertPopUp?,
    @SerializedName("payment_methods")
    @Expose
    var paymentMethods: PaymentMethods? = null,
    @SerializedName("mobile_pos")
    @Expose
    var mpos: Boolean? = false

) : Parcelable {
    /**
     * Entries come in a fixed order: cash, card, mobile POS, then PayPal. A null paymentMethods
     * gives an empty list, because every safe call then compares null with true. For example, if
     * only cash and PayPal are enabled, the result is [CASH, PAYPAL].
     */
    fun getAvailablePaymentMethods(): List<PaymentMethod> {
        val list = mutableListOf<PaymentMethod>()
        if (paymentMethods?.hasCash() == true) {
            list.add(PaymentMethod(PaymentVariations.CASH))
        }
        if (paymentMethods?.hasCreditCard() == true) {
            // The card variant is chosen from feature flags each time this runs. The same Rule can
            // therefore report a different card variant if the flags change.
            list.add(PaymentMethod(getNameOfCreditCard()))
        }
        if (paymentMethods?.hasMobilePos() == true) {
            list.add(PaymentMethod(PaymentVariations.POS))
        }
        if (paymentMethods?.hasPaypal() == true) {
            list.add(PaymentMethod(PaymentVariations.PAYPAL))
        }

        return list
    }

    /**
     * Returns true whenever a covid19 object was present, whatever that object contains.
     */
    fun hasContactLess(): Boolean {
        return covid != null
    }

    companion object CREATOR : Parcelable.Creator<Rule> {
        override fun createFromParcel(parcel: Parcel): Rule {
            // Kotlin evaluates the arguments left to right, so each presence read and value read
            // consumes the parcel in the order writeToParcel produced. Moving any argument would
            // misalign every field after it.
            return Rule(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else Covid.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AvailablePayments.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AlertPopUp.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PaymentMethods.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<Rule?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (allowChange == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Booleans are stored as ints after the presence flag. A non-null false writes 1
                // then 0, and null writes only 0.
                writeInt(if (allowChange) 1 else 0)
            }
            if (halfMoreExpensive == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (halfMoreExpensive) 1 else 0)
            }
            if (calculationsPriceHidden == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (calculationsPriceHidden) 1 else 0)
            }
            if (myPizza == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(myPizza)
            }
            if (covid == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Nested objects write their fields inline in the same parcel. Their
                // createFromParcel must read back exactly what they write, or the fields that
                // follow in Rule are misread.
                covid.writeToParcel(this, flags)
            }
            if (availablePayments == null) {
                writeInt(0)
            } else {
                writeInt(1)
                availablePayments.writeToParcel(this, flags)
            }
            if (alertPopUp == null) {
                writeInt(0)
            } else {
                writeInt(1)
                alertPopUp.writeToParcel(this, flags)
            }
            if (paymentMethods == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // paymentMethods is a var, so the null check above does not smart-cast it. The
                // safe call stands in for that cast.
                paymentMethods?.writeToParcel(this, flags)
            }
            if (mpos == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // mpos is also a var, so it is compared with true instead of being smart-cast.
                // Like the other booleans, it is written as 1 or 0.
                writeInt(if (mpos == true) 1 else 0)
            }
        }

    }
}
