package com.quavebex.dominos.io.models.tracker

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quavebex.dominos.io.models._base.BaseResponse
import kotlinx.parcelize.Parcelize

/**
 * The tracked order. With status NOORDER there is no active order and order is null.
 */
@Parcelize
data class OrderResponse(
    @Expose
    @SerializedName("order")
    val order: Order? = null
) : BaseResponse()
