package com.quavebex.dominos.ui.main.profile.loyalty.meter

import com.quavebex.dominos.io.models.loyalty.LoyaltyCounterResponse
import com.quavebex.dominos.ui.base.MvpView

/**
 * What LoyaltyMeterViewModel reports to the loyalty meter tab.
 */
interface LoyaltyMeterView : MvpView {

    fun showCounter(loyaltyCounterResponse: LoyaltyCounterResponse)

    fun showCounterError(error: String)
}
