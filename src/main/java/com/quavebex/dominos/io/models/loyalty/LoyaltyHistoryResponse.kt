package com.quavebex.dominos.io.models.loyalty

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The loyalty history, newest first.
 */
@Parcelize
data class LoyaltyHistoryResponse(
    @Expose
    @SerializedName("history")
    val history: List<History>? = null,
) : LoyaltyResponse()
