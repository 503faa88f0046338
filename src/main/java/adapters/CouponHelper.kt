package adapters

/** The checkout's coupon helper; the screen creates it and, so far, calls nothing on it. */
class CouponHelper
