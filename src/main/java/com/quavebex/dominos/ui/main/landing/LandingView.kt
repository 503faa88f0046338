/*
 * The contract a landing screen implements so its presenter can push it results: loading and empty
 * states, errors and warnings, profile, addresses, order history, banners, reorder outcomes,
 * coupons, store times and a move to login.
 */
package com.quavebex.dominos.ui.main.landing

import com.quavebex.dominos.io.models.address.MyAddress
import com.quavebex.dominos.io.models.address.stores.Store
import com.quavebex.dominos.io.models.address.stores.StoresTimeResponse
import com.quavebex.dominos.io.models.banners.Banner
import com.quavebex.dominos.io.models.history.HistoryResponse
import com.quavebex.dominos.io.models.history.ReorderResponse
import com.quavebex.dominos.io.models.profile.ProfileCouponResponse
import com.quavebex.dominos.io.models.profile.ProfileDetail
import com.quavebex.dominos.ui.base.MvpView

interface LandingView: MvpView {
    fun hideBannerLoading()
    fun hideEmptyState()
    /**
     * showEmptyState, showAddressError, showEmptyHistory and showCoupons have empty default
     * bodies, so an implementer may leave them out; every other method must be implemented.
     */
    fun showEmptyState() {
    }
    fun showOrderError(message: String)
    fun showAddressError(errorMessage: String) {}
    fun showWarning(message: String)
    fun showMessage(message: String?)
    fun showProfile(profile: ProfileDetail)
    /**
     * The list may hold null entries, so implementers must handle them.
     */
    fun showAddressList(addresses: List<Store?>)
    fun showHistory(response: HistoryResponse)
    fun showEmptyHistory() {}
    fun showBanners(banners: List<Banner>)
    fun showRefreshComplete()
    fun showReorder(response: ReorderResponse)
    fun showReorderResult(response: ReorderResponse, message: String)
    fun showEditAddress(address: MyAddress)
    fun showCoupons(profileCouponResponse: ProfileCouponResponse) {
    }
    fun showStoreTimes(response: StoresTimeResponse)
    fun navigateToLogin()
}
