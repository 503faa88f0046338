package com.quavebex.dominos.io.repositories.loyalty

/**
 * Sealed root of the requests that LoyaltyRepository dispatches on.
 */
sealed class LoyaltyRequest
