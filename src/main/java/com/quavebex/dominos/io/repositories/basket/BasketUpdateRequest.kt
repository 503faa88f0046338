package com.quavebex.dominos.io.repositories.basket

import com.quavebex.dominos.io.models.basket.Basket

/**
 * Prices the basket after items were changed in it (api/store/basket/calculate).
 */
open class BasketUpdateRequest(basket: Basket) : BasketRequest(basket)
