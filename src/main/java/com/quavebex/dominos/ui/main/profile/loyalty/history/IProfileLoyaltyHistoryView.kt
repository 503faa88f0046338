package com.quavebex.dominos.ui.main.profile.loyalty.history

import com.quavebex.dominos.io.models.loyalty.LoyaltyHistoryResponse
import com.quavebex.dominos.ui.base.MvpView

/**
 * What LoyaltyHistoryViewModel reports to the loyalty history tab.
 */
interface IProfileLoyaltyHistoryView : MvpView {

    fun showLoyaltyHistory(loyaltyHistoryResponse: LoyaltyHistoryResponse)

    fun showLoyaltyHistoryError(error: String)

    /** Called when the error handler retries the failed load: shows loading again. */
    fun onErrorHandled() = showLoading()
}
