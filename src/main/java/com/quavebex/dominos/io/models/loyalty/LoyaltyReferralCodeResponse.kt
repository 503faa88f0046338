package com.quavebex.dominos.io.models.loyalty

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The customer's own referral code, to pass on to friends.
 */
@Parcelize
data class LoyaltyReferralCodeResponse(
    @Expose
    @SerializedName("referral_code")
    val referralCode: String? = null,
) : LoyaltyResponse()
