/*
 * Contract for the half-and-half screen: MvpView's states plus receiving a calculated basket.
 */
package com.quavebex.dominos.ui.main.halfandhalf

import com.quavebex.dominos.io.models.basket.CalculatedResponse
import com.quavebex.dominos.ui.base.MvpView

interface HalfAndHalfView : MvpView {
    fun onBasketCalculated(response: CalculatedResponse)
}
