/*
 * Callbacks through which the coupons view model hands a coupon response or an error message to
 * its view; both do nothing by default.
 */
package com.quavebex.dominos.ui.main.profile.coupons

import com.quavebex.dominos.io.models.profile.ProfileCouponResponse
import com.quavebex.dominos.ui.base.MvpView

interface ProfileCouponsView: MvpView {


    fun showCoupons(profileCouponResponse: ProfileCouponResponse) {}

    fun showCouponsError(error: String) {}
}
