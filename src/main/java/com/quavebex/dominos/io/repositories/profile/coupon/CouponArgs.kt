package com.quavebex.dominos.io.repositories.profile.coupon

/**
 * Sealed root of the requests that CouponRepository dispatches on.
 */
sealed class CouponArgs
