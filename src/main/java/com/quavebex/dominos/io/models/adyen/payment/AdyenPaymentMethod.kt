package com.quavebex.dominos.io.models.adyen.payment

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The paymentMethod block of an Adyen card payment, as the drop-in's component data carries it.
 */
@Parcelize
data class AdyenPaymentMethod(
    @Expose
    @SerializedName("type")
    val type: String? = null,

    @Expose
    @SerializedName("shopperEmail")
    val shopperEmail: String? = null,

    @Expose
    @SerializedName("telephoneNumber")
    val telephoneNumber: String? = null,

    @Expose
    @SerializedName("encryptedCardNumber")
    val encryptedCardNumber: String? = null,

    @Expose
    @SerializedName("encryptedExpiryMonth")
    val encryptedExpiryMonth: String? = null,

    @Expose
    @SerializedName("encryptedExpiryYear")
    val encryptedExpiryYear: String? = null,

    @Expose
    @SerializedName("encryptedSecurityCode")
    val encryptedSecurityCode: String? = null,

    @Expose
    @SerializedName("holderName")
    val holderName: String? = null,

    @Expose
    @SerializedName("storedPaymentMethodId")
    val storedPaymentMethodId: String? = null,
) : Parcelable
