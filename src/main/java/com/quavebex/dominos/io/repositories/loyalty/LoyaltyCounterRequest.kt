package com.quavebex.dominos.io.repositories.loyalty

/**
 * Asks for the customer's loyalty counters (points, coupons, friends).
 */
open class LoyaltyCounterRequest : LoyaltyRequest()
