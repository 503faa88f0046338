package com.quavebex.dominos.io.repositories.profile.coupon

/**
 * Asks CouponRepository for the customer's coupons.
 */
open class FetchCouponRequest : CouponArgs()
