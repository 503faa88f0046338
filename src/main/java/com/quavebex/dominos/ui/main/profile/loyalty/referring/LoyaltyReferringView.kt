package com.quavebex.dominos.ui.main.profile.loyalty.referring

import com.quavebex.dominos.io.models.loyalty.LoyaltyCounterResponse
import com.quavebex.dominos.io.models.loyalty.LoyaltyHistoryResponse
import com.quavebex.dominos.io.models.loyalty.LoyaltyReferralCodeResponse
import com.quavebex.dominos.ui.base.MvpView

/**
 * What LoyaltyReferringViewModel reports to the referral tab: counters, history and the
 * referral code, each with its own error.
 */
interface LoyaltyReferringView : MvpView {

    fun onCounterLoaded(loyaltyCounterResponse: LoyaltyCounterResponse)

    fun onReferralCodeLoaded(loyaltyReferralCodeResponse: LoyaltyReferralCodeResponse)

    fun onHistoryLoaded(loyaltyHistoryResponse: LoyaltyHistoryResponse)

    fun showCounterError(error: String)

    fun showHistoryError(error: String)

    fun showReferralCodeError(error: String)
}
