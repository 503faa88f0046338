package com.quavebex.dominos.io.repositories.basket

import com.quavebex.dominos.io.models.basket.Basket

/**
 * Places the order (api/store/basket/checkout); the answer is a CreatedOrder.
 */
open class BasketCheckoutRequest(basket: Basket) : BasketRequest(basket)
