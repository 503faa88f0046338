/*
 * A Gson-mapped, parcelable response holding three nullable lists: payment method groups,
 * available payment methods and stored payment methods. Each list defaults to empty and is read
 * from the JSON field named in its annotation.
 */
package com.quavebex.dominos.io.models.adyen.cards

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quavebex.dominos.io.models.profile.ProfileAdyenCardsResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdyenPaymentMethodsResponse(
    @Expose
    @SerializedName("groups")
    val groups: List<Groups?>? = ArrayList(),
    @Expose
    @SerializedName("paymentMethods")
    val paymentMethods: List<PaymentMethods?>? = ArrayList(),
    @Expose
    @SerializedName("storedPaymentMethods")
    val storedPaymentMethods: List<StoredPaymentMethod?>? = ArrayList()
) : ProfileAdyenCardsResponse(), Parcelable
