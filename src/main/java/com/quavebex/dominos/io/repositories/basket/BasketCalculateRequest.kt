package com.quavebex.dominos.io.repositories.basket

import com.quavebex.dominos.io.models.basket.Basket

/**
 * Prices the basket (api/store/basket/calculate); the result is applied to it.
 */
open class BasketCalculateRequest(basket: Basket) : BasketRequest(basket)
