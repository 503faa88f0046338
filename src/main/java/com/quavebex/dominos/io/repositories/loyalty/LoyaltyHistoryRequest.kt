package com.quavebex.dominos.io.repositories.loyalty

/**
 * Asks for the customer's loyalty history.
 */
open class LoyaltyHistoryRequest : LoyaltyRequest()
