package com.quavebex.dominos.io.models.basket

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The checkout up-sell offer. quantity is the count the dialog's plus and minus buttons step, and
 * code is the coupon applied when the offer is accepted. The quantity controls are wired only
 * when isEvery is set.
 */
@Parcelize
data class UpSellCheckOut(
    @Expose
    @SerializedName("title")
    val title: String? = null,

    @Expose
    @SerializedName("description")
    val description: String? = null,

    @Expose
    @SerializedName("btn_accept_title")
    val buttonAcceptTitle: String? = null,

    @Expose
    @SerializedName("btn_decline_title")
    val buttonDeclineTitle: String? = null,

    @Expose
    @SerializedName("products")
    val products: List<UpSellCheckOutProduct>? = null,

    @Expose
    @SerializedName("is_every")
    val isEvery: Boolean = false,

    @Expose
    @SerializedName("quantity")
    var quantity: String? = null,

    @Expose
    @SerializedName("code")
    val code: String? = null,
) : Parcelable
