package com.quavebex.dominos.io.models.history

import android.text.SpannableStringBuilder

/**
 * One row of the order history list, built from a HistoryOrderResponse with its products already
 * turned into styled text.
 */
data class HistoryOrder(
    val id: Int?,
    val isFavorite: Int?,
    val orderDate: String?,
    val payMethod: String?,
    val productTitle: SpannableStringBuilder
) {
    /**
     * True only for the exact code "K", as in HistoryOrderResponse.isCard.
     */
    val isCard: Boolean
        get() = payMethod == "K"
}
