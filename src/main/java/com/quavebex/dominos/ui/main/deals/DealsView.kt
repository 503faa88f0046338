/*
 * Contract for the deals screen: MvpView's states plus receiving a calculated basket.
 */
package com.quavebex.dominos.ui.main.deals

import com.quavebex.dominos.io.models.basket.CalculatedResponse
import com.quavebex.dominos.ui.base.MvpView

interface DealsView : MvpView {
    fun onBasketCalculated(response: CalculatedResponse)
}
