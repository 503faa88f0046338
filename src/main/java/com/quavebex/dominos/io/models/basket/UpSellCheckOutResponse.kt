package com.quavebex.dominos.io.models.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Answer to the checkout up-sell call. A null upSellCheckOut means there is no offer; usedCounter
 * is the count of offers shown so far, which the next basket sends back as used_counter.
 */
@Parcelize
data class UpSellCheckOutResponse(
    @Expose
    @SerializedName("upsell_checkout")
    val upSellCheckOut: UpSellCheckOut? = null,

    @Expose
    @SerializedName("used_counter")
    val usedCounter: String? = null,
) : BasketResponse()
