package com.quavebex.dominos.io.models.loyalty

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The loyalty counters, all as number text: reward coupons, points collected, points needed for a
 * reward, and friends referred.
 */
@Parcelize
data class LoyaltyCounterResponse(
    @Expose
    @SerializedName("coupons")
    val coupons: String = "0",
    @Expose
    @SerializedName("active_points")
    val activePoints: String? = null,
    @Expose
    @SerializedName("convert_points")
    val convertPoints: String? = null,
    @Expose
    @SerializedName("friends")
    val friends: String? = null,
) : LoyaltyResponse()
