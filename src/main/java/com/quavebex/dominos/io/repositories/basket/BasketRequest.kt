package com.quavebex.dominos.io.repositories.basket

import com.quavebex.dominos.io.models.basket.Basket

/**
 * Sealed root of the requests that BasketRepository dispatches on; each carries the basket it
 * sends.
 */
sealed class BasketRequest(val basket: Basket)
