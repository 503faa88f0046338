package com.quavebex.dominos.io.models.adyen.cards

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A stored card of Adyen's /paymentMethods answer. Names are Adyen's, because the response is
 * handed on to the Adyen SDK's deserializer; id is the recurring detail reference.
 */
@Parcelize
data class StoredPaymentMethod(
    @Expose
    @SerializedName("id")
    val id: String? = null,

    @Expose
    @SerializedName("type")
    val type: String? = null,

    @Expose
    @SerializedName("name")
    val name: String? = null,

    @Expose
    @SerializedName("brand")
    val brand: String? = null,

    @Expose
    @SerializedName("lastFour")
    val lastFour: String? = null,

    @Expose
    @SerializedName("expiryMonth")
    val expiryMonth: String? = null,

    @Expose
    @SerializedName("expiryYear")
    val expiryYear: String? = null,

    @Expose
    @SerializedName("holderName")
    val holderName: String? = null,

    @Expose
    @SerializedName("supportedShopperInteractions")
    val supportedShopperInteractions: List<String?>? = null,
) : Parcelable
