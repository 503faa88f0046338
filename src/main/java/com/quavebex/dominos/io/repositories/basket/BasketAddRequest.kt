package com.quavebex.dominos.io.repositories.basket

import com.quavebex.dominos.io.models.basket.Basket

/**
 * Prices the basket after items were added to it (api/store/basket/calculate).
 */
open class BasketAddRequest(basket: Basket) : BasketRequest(basket)
