package com.quavebex.dominos.io.repositories.basket

import com.quavebex.dominos.io.models.basket.Basket

/**
 * Asks for the upsell offer shown before checkout (api/store/basket/checkoutupsell).
 */
open class BasketUpSellRequest(basket: Basket) : BasketRequest(basket)
