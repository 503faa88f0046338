package com.quavebex.dominos.io.repositories.loyalty

/**
 * Asks for the customer's referral code.
 */
open class LoyaltyReferralRequest : LoyaltyRequest()
