package com.quavebex.dominos.io.models.adyen.cards

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A payment method of Adyen's /paymentMethods answer. Names are Adyen's, because the response is
 * handed on to the Adyen SDK's deserializer.
 */
@Parcelize
data class PaymentMethods(
    @Expose
    @SerializedName("name")
    val name: String? = null,

    @Expose
    @SerializedName("type")
    val type: String? = null,

    @Expose
    @SerializedName("brands")
    val brands: List<String?>? = null,

    @Expose
    @SerializedName("details")
    val details: List<Details?>? = null,
) : Parcelable
