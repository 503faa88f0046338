/*
 * Shows a list of profile coupons, with an empty state when there are none and a count badge on
 * the coupons tab of an optional TabLayout. In onViewInit the fragment registers the view model's
 * observers on the coupon and auth repository streams. Coupon results come back through
 * showCoupons or showCouponsError. onCreate, onResume and onSessionStart all go through
 * fetchCoupons, which only asks the view model to load when the fragment is at least STARTED and
 * visible.
 */
package com.quavebex.dominos.ui.main.profile.coupons

import screens.ScreenIdentifier
import databinding.FragmentProfileCouponBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.google.android.material.tabs.TabLayout
import com.quavebex.dominos.io.models.profile.Coupon
import com.quavebex.dominos.io.models.profile.ProfileCouponResponse
import com.quavebex.dominos.ui.base.fragment.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import adapter.ProfileCouponsAdapter

class ProfileCouponsFragment(
    private val tabLayout: TabLayout? = null
) : BaseFragment<FragmentProfileCouponBinding,
        ProfileCouponsView,
        ProfileCouponsViewModel>(),
    ProfileCouponsView {
    /**
     * Provided by Koin's viewModel delegate, so the same instance outlives view recreation and is
     * also handed to the base class through createPresenter.
     */
    private val presenter: ProfileCouponsViewModel by viewModel()

    /**
     * Held by the fragment rather than the view, so one adapter is reused whenever setupList runs
     * again.
     */
    private val adapter: ProfileCouponsAdapter by lazy {
        ProfileCouponsAdapter()
    }

    private fun ignoreCoupon(coupon: Coupon) {

    }

    private fun observeViewModel() {
        val couponResponse = presenter.couponResponse
        // The fragment itself is the lifecycle owner here, and the observer objects belong to the
        // view model.
        couponResponse.data.observe(this, presenter.profileObserver)
        couponResponse.networkState.observe(this, presenter.resourceObserver)
        presenter.authResponse.data.observe(this, presenter.authObserver)
    }

    private fun fetchCoupons() {
        // During onCreate the view does not exist yet, so isVisible is false and nothing loads;
        // the later onResume or onSessionStart calls do the loading.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) &&
            isVisible
        )
            presenter.loadCoupons()
    }

    private fun setupList() {
        binding?.recyclerView?.adapter = adapter
        // Each ignore tap the adapter emits is routed to ignoreCoupon.
        adapter.ignoredCouponClicks
            .doOnNext { ignoreCoupon(it) }
            .subscribe()
    }

    private fun submitCoupons(coupons: List<Coupon?>) {
        // An empty list is not passed on, so the adapter keeps its earlier items; showCoupons
        // already switches to the empty state in that case.
        if (coupons.size > 0) {
            adapter.setCoupons(coupons)
        }
    }

    private fun setTabBadge(items: Int) {
        // The old badge is removed first, so orCreateBadge then makes a new one; with 3 coupons
        // the tab at ScreenIdentifier.COUPONS.id() shows 3.
        tabLayout?.getTabAt(ScreenIdentifier.COUPONS.id())?.removeBadge()

        tabLayout?.getTabAt(ScreenIdentifier.COUPONS.id())?.orCreateBadge?.number = items
    }

    private fun showList() {
        binding?.listContainer?.visibility = View.VISIBLE
        binding?.emptyState?.visibility = View.GONE
    }

    private fun showEmptyState() {
        binding?.emptyState?.visibility = View.VISIBLE
        binding?.listContainer?.visibility = View.GONE
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProfileCouponBinding {
        return FragmentProfileCouponBinding.inflate(inflater, container, false)
    }

    override fun createPresenter(): ProfileCouponsViewModel {
        return presenter
    }

    override fun onViewInit() {
        super.onViewInit()
        observeViewModel()
        // Observers and the adapter are set up before refreshContent, so results delivered after
        // it find the list ready.
        setupList()
        refreshContent()
    }

    override fun onSessionStart() {
        fetchCoupons()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        fetchCoupons()
    }

    override fun onResume() {
        super.onResume()
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            fetchCoupons()
        }
    }

    override fun showCoupons(profileCouponResponse: ProfileCouponResponse) {
        super.showCoupons(profileCouponResponse)
        // Responses that arrive while the fragment is not started or not visible change neither
        // the list nor the badge.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) &&
            isVisible
        ) {
            hideToolbar()
            val coupons = profileCouponResponse.coupons
            // A null coupon list counts as size 0, so it gets the empty state and no badge.
            if ((coupons?.size ?: 0) == 0) {
                showEmptyState()
                tabLayout?.getTabAt(ScreenIdentifier.COUPONS.id())?.removeBadge()
            } else {
                showList()
                // The size check above has already ruled out null, so !! cannot throw here.
                submitCoupons(coupons!!)
                setTabBadge(coupons.size)
            }
        }
    }

    override fun showCouponsError(error: String) {
        super.showCouponsError(error)
        hideToolbar()
        // If errorDialog is null, no message is shown.
        errorDialog?.showMessageDialog(error)
    }
}
