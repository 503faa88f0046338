package com.quavebex.dominos.io.repositories.basket

import com.quavebex.dominos.io.models.basket.Basket

/**
 * Sends the basket to the calculate endpoint after an edit. With calculate false the answer is
 * only returned, not applied to the basket; showSpinner is for the screen.
 */
open class BasketSaveRequest(
    basket: Basket,
    val calculate: Boolean = true,
    val showSpinner: Boolean = false
) : BasketRequest(basket)
