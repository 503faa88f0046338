/*
 * Carries Adyen's card payment data as Gson fields: the amount, the reference, whether to store
 * the card, the payment method and boolean extras. It moves this data between components as a
 * hand-written Parcelable. writeToParcel and createFromParcel walk the same sequence: amount,
 * reference, storePaymentMethod, paymentMethod, then the additionalData map behind a presence
 * flag.
 */
package com.quavebex.dominos.io.models.adyen.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The cardData block of an Adyen checkout basket. storePaymentMethod is the text "true", "false"
 * or "" as the drop-in reported it.
 */
data class AdyenMakePaymentRequest(
    @Expose
    @SerializedName("amount")
    val amount: Amount? = null,

    @Expose
    @SerializedName("reference")
    val reference: String? = null,

    @Expose
    @SerializedName("storePaymentMethod")
    val storePaymentMethod: String? = null,

    @Expose
    @SerializedName("paymentMethod")
    val paymentMethod: AdyenPaymentMethod? = null,

    @Expose
    @SerializedName("additionalData")
    val additionalData: HashMap<String, Boolean>? = null,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<AdyenMakePaymentRequest> {
        override fun createFromParcel(parcel: Parcel): AdyenMakePaymentRequest {
            // Read order must match writeToParcel.
            val amount = parcel.readParcelable<Amount>(Amount::class.java.classLoader)
            val reference = parcel.readString()
            val storePaymentMethod = parcel.readString()
            // Nested Parcelables are read with their own class's loader, so their CREATOR can be
            // found. They must stay in the same position as in writeToParcel.
            val paymentMethod = parcel.readParcelable<AdyenPaymentMethod>(AdyenPaymentMethod::class.java.classLoader)
            val additionalData: HashMap<String, Boolean>? =
                if (parcel.readInt() == 0) null else {
                    val map = HashMap<String, Boolean>()
                    repeat(parcel.readInt()) {
                        // The elvis operator covers readString's nullable return type. Any nonzero
                        // int reads back as true.
                        map[parcel.readString() ?: ""] = parcel.readInt() != 0
                    }
                    map
                }
            return AdyenMakePaymentRequest(amount, reference, storePaymentMethod, paymentMethod, additionalData)
        }

        override fun newArray(size: Int): Array<AdyenMakePaymentRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(amount, flags)
        parcel.writeString(reference)
        parcel.writeString(storePaymentMethod)
        parcel.writeParcelable(paymentMethod, flags)
        // A 0/1 presence flag, then the size and each key with its value as 1 or 0.
        val additionalData = additionalData
        // Writing 0 for null keeps an absent map distinct from an empty one, which is written as 1
        // then 0.
        if (additionalData == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The size comes before the entries so that the reader knows how many pairs to take.
            // For example, a map holding k → true is written as 1, 1, "k", 1.
            parcel.writeInt(additionalData.size)
            additionalData.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeInt(if (value) 1 else 0)
            }
        }
    }
}
