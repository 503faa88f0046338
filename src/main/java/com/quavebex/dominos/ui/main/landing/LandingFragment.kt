/*
 * Runs the landing screen, where the user picks delivery or carry-out, browses banners and past
 * orders, and sees a coupon badge. Choices come from touches on this screen and from results
 * posted by other screens under string keys. They are written into the injected MenuController,
 * and pushOrderSelection then asks the presenter for store times. Results come back through the
 * LandingView methods overridden here. onViewInit attaches the presenter's observers before
 * onSessionStart triggers the loads. The list passed to showAddressList starts location tracking,
 * and each location fix can pick the nearest store for carry-out.
 */
package com.quavebex.dominos.ui.main.landing

import android.location.Location
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.os.Bundle
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.core.os.bundleOf
import banner.BannerAdapter
import com.huawei.hms.maps.model.LatLng
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.address.MyAddress
import com.quavebex.dominos.io.models.address.stores.Store
import com.quavebex.dominos.io.models.address.stores.StoresTimeResponse
import com.quavebex.dominos.io.models.banners.Banner
import com.quavebex.dominos.io.models.banners.BannerLink
import com.quavebex.dominos.io.models.history.HistoryResponse
import com.quavebex.dominos.io.models.history.ReorderRequest
import com.quavebex.dominos.io.models.history.ReorderResponse
import com.quavebex.dominos.io.models.profile.ProfileCouponResponse
import com.quavebex.dominos.io.models.profile.ProfileDetail
import com.quavebex.dominos.ui.base.fragment.BaseFragment
import com.quavebex.dominos.ui.main.dialog.DeliveryMethodDialog
import databinding.FragmentLandingBinding
import app.history.HistoryOrderAdapter
import w9.LocationProvider
import app.basket.MenuController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.FeatureFlags
import app.util.PriceFormatter
import app.util.setThrottledClick
import kotlin.math.round

class LandingFragment : BaseFragment<FragmentLandingBinding, LandingView, LandingPresenter>(), LandingView {

    /**
     * The Koin viewModel delegate ties the presenter to this fragment's ViewModelStore, and
     * createPresenter hands that same instance to the base class.
     */
    private val presenter: LandingPresenter by viewModel()
    override fun createPresenter() = presenter
    /**
     * The injected MenuController holds the order being built: order type, address, store,
     * itemLimit and time slot. pushOrderSelection, onReorderRequested and showStoreTimes read it
     * back.
     */
    private val orderState: MenuController by inject()

    private var orderHistoryAdapter: HistoryOrderAdapter? = null
    private var banners: List<Banner> = arrayListOf()

    /**
     * The list last passed to showAddressList; syncOrderAddress searches it for the store that
     * matches the delivery address.
     */
    private var stores: List<Store?> = arrayListOf()
    /**
     * The carry-out store, set either by the user's pick in onStoreSelected or by the
     * nearest-store choice in updateStoreDistances.
     */
    private var selectedStore: Store? = null
    private var locationProvider: LocationProvider? = null
    /**
     * Once true, location fixes stop replacing selectedStore; nothing in this class sets it back
     * to false.
     */
    private var storeChosenByUser: Boolean = false
    private var selectedAddress: MyAddress? = null
    /**
     * True while carry-out mode is shown; the MotionLayout transition listener sets it and
     * updateDeliveryUi reads it.
     */
    private var carryout: Boolean = false
    /**
     * Passed to showMyAddresses; showEditAddress sets it to true and hideEmptyState sets it to
     * false.
     */
    private var addressSelected: Boolean = false
    private var bannerAdapter: BannerAdapter? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentLandingBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Listeners are registered in onCreate so they exist before other screens post results:
        // "6" carries a store, "49" a reorder, "48" an order selection and "7" an address.
        setFragmentResultListener("6") { requestKey, mainArgs ->
            this.onStoreSelected(
                requestKey,
                mainArgs
            )
        }
        setFragmentResultListener("49") { requestKey, mainArgs ->
            this.onReorderRequested(
                requestKey,
                mainArgs
            )
        }
        setFragmentResultListener("48") { requestKey, mainArgs ->
            this.onOrderSelected(
                requestKey,
                mainArgs
            )
        }
        setFragmentResultListener("7") { requestKey, mainArgs ->
            this.onAddressSelected(
                requestKey,
                mainArgs
            )
        }
    }

    private fun onAddressSelected(
        s: String,
        bundle: Bundle
    ) {
        // Falls back to an empty MyAddress when the bundle has none. syncOrderAddress must run
        // before pushOrderSelection so the order's address, type and store are set when
        // pushOrderSelection reads them.
        val myAddress = getParcelableArg(
            bundle,
            "My addresses Selection",
            MyAddress()
        ) as MyAddress
        applyAddress(myAddress)
        syncOrderAddress()
        pushOrderSelection()
    }

    private fun onOrderSelected(s: String, bundle: Bundle) {
        // The Int read here becomes orderState.itemLimit, which onReorderRequested later sends as
        // the order id; a missing value defaults to 0.
        val orderSelection = getParcelableArg(
            bundle,
            "Order Selection",
            0
        ) as Int?
        orderState.itemLimit = orderSelection
        showDeliveryMethodDialog()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The cart entry is hidden while this screen is shown.
        menu.findItem(R.id.item_open_cart).setVisible(false)
    }

    override fun onBindFinished() {
        super.onBindFinished()
        // The text title and subtitle are cleared, and the logo drawable is used in place of a
        // title.
        setSubtitle("")
        setTitle("")
        setToolbarIconRes(R.drawable.ic_address_blue)
        setTitleRes(R.drawable.ic_logo_blue)
    }

    override fun onViewInit() {
        super.onViewInit()
        // Observers are attached first, then labels, delivery-mode visibility, listeners and the
        // banner pager are set up. onSessionStart then calls resetScreen, which starts the loads.
        observeViewModel()
        setLabels()
        setInitialVisibility()
        setupClickListeners()
        setupBannerAdapter()
        onSessionStart()
        presenter.fetchProfileDetail()
        resetActivityState()
        hideBottomNavigation()
    }

    /** The landing screen's session starts by loading what it shows. */
    override fun onSessionStart() {
        super<BaseFragment>.onSessionStart()
        resetScreen()
    }

    private fun animateBannerOut() {
        // Called from the close button that showMessage wires up.
        val bannerOut = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_top)
        binding?.messageBanner?.startAnimation(bannerOut)
        binding?.messageBanner?.visibility = View.GONE
    }

    private fun applyAddress(myAddress: MyAddress) {
        this.selectedAddress = myAddress
        // refreshContent runs first. The address text then fades in, and the marker is tinted with
        // colorPrimary to show that an address is set.
        refreshContent()
        binding?.deliveryCard?.addressText?.text = myAddress.fullAddressName
        val animation1 = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in)
        binding?.deliveryCard?.addressText?.startAnimation(animation1)
        binding?.deliveryCard?.markerIcon?.setColorFilter(
            resources.getColor(R.color.colorPrimary, null)
        )
    }

    /**
     * Clicked pages from the adapter are handled as banners.
     */
    private fun setupBannerAdapter() {
        val pager = binding?.bannerPager
        var newAdapter: BannerAdapter? = null
        // Nothing is created when the binding has no pager, and bannerAdapter is then null.
        pager?.let {
            newAdapter = BannerAdapter(it, null)
            val observeOnClick = newAdapter?.onClick()?.doOnNext { page ->
                handleBanner(page)
            }
            observeOnClick?.subscribe()
        }
        bannerAdapter = newAdapter
    }

    private fun pushBannersToAdapter() {

        // With an empty list the adapter is left unchanged.
        if (banners.isNotEmpty() && banners.size > 0) {
            bannerAdapter?.addAll(banners)
        }
    }

    private fun setupClickListeners() {
        binding?.motionLayout?.setTransitionListener(object : TransitionAdapter() {
            override fun onTransitionChange(
                layout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
                super.onTransitionChange(layout, startId, endId, progress)
                // Direction is taken from the layout's velocity; a null layout counts as 0, which
                // means not moving forward.
                val movingForward = (layout?.getVelocity() ?: 0f) > 0f
                // The mode is only recomputed strictly inside the transition. For example,
                // dragging toward R.id.gone with positive velocity at progress 0.4 sets carryout
                // to true. Dragging toward R.id.start with positive velocity sets it to false
                // unless progress is exactly 0.99.
                if (progress > 0.0f && progress < 1.0f) {
                    when (endId) {
                        R.id.gone -> {
                            carryout = movingForward || progress == 0.99f
                        }
                        R.id.start -> {
                            carryout = !movingForward || progress == 0.99f
                        }
                    }
                    // Any order chosen for reorder is dropped when the mode changes, and the UI is
                    // updated on every frame of the transition.
                    orderState.itemLimit = null
                    updateDeliveryUi()
                }
            }
        })

        // As the handlers below show, the carry-out card opens the store list and the delivery
        // card opens the address list. The delivery button confirms an address, and the carry-out
        // button confirms a store.
        binding?.carryoutCard?.root?.setThrottledClick { onDeliveryRootClicked() }
        binding?.deliveryCard?.root?.setThrottledClick { onCarryoutRootClicked() }
        binding?.deliveryButton?.setThrottledClick { onCarryoutButtonClicked() }
        binding?.carryoutButton?.setThrottledClick { onStoreButtonClicked() }
    }

    private fun onDeliveryRootClicked() {
        // Every card and button path calls resetStores before it navigates.
        resetStores()
        navigator?.showStores()
    }

    private fun onCarryoutRootClicked() {
        resetStores()
        navigator?.showMyAddresses(addressSelected)
    }

    private fun onCarryoutButtonClicked() {
        resetStores()
        orderState.itemLimit = null
        // With no address yet, the user is sent to pick one; otherwise the address is written into
        // the order and store times are requested.
        if (selectedAddress == null) {
            navigator?.showMyAddresses(addressSelected)
        } else {
            syncOrderAddress()
            orderState.address = selectedAddress
            pushOrderSelection()
        }
    }

    private fun onStoreButtonClicked() {
        resetStores()
        orderState.itemLimit = null
        // A store picked by the user or by location goes straight to the store-times request; only
        // without a store does the store list open.
        if (selectedStore != null) {
            orderState.store = selectedStore
            pushOrderSelection()
        } else {
            navigator?.showStores()
        }
    }

    private fun syncOrderAddress() {
        orderState.address = selectedAddress
        orderState.orderType = MenuController.OrderType.DELIVERY.method
        // Matches on the address's storeId. A match is copied with fullAddress replaced by the
        // delivery address text. Without a match, a bare Store holding only that id and address is
        // used.
        val matchingStore = stores.find { it?.id == selectedAddress?.storeId }
        if (matchingStore != null) {
            orderState.store = (
                matchingStore.copy(fullAddress = selectedAddress?.fullAddressName)
            )
        } else {
            orderState.store = (
                Store(id = selectedAddress?.storeId, fullAddress = selectedAddress?.fullAddressName)
            )
        }
    }

    // Requests store times for the current delivery address or the selected carry-out store
    private fun pushOrderSelection() {
        if (orderState.isDelivery()) {
            val address = orderState.address
            val storeId = address?.storeId
            val id = address?.id
            // A delivery request needs both the store id and the address id; if either is null,
            // nothing is requested.
            if (storeId != null && id != null) {
                presenter.setStoreAndAddress(storeId, id)
            }
        } else {
            val id = orderState.store?.id
            // Carry-out needs only the store id.
            if (id != null) {
                presenter.selectStore(id)
            }
        }
    }

    private fun updateStoreInfo() {
        // Skipped while the fragment is not visible; selectedStore still holds the value for a
        // later call.
        if (!isVisible) {
            return
        }
        binding?.carryoutCard?.addressText?.text = selectedStore?.fullAddress
        if (selectedStore?.distance != null) {
            // A distance of 3.0 is shown as "3.0 km".
            binding?.carryoutCard?.distanceText?.text = selectedStore?.distance.toString() + " km"
        }
    }

    private fun setLabels() {
        binding?.deliveryCard?.addressText?.text = resources.getString(R.string.add_delivery_address)
        binding?.carryoutCard?.addressText?.text = resources.getString(R.string.choose_nearest)
        // These are the labels for the state before any address or store is chosen; applyAddress
        // and updateStoreInfo later replace the address texts.
        binding?.carryoutCard?.titleText?.text = resources.getString(R.string.enter_delivery_address)
        binding?.deliveryCard?.titleText?.text = resources.getString(R.string.where_should_order_be_delivered)
    }

    /**
     * Each call stops the previous LocationProvider, drops its subscriptions and starts a new
     * one. Every location fix recomputes store distances, and every error shows a snackbar.
     */
    private fun startLocationTracking() {
        locationProvider?.stop()
        // clear() empties the whole disposables container, so any other subscription held in it is
        // dropped too.
        disposables.clear()
        locationProvider = LocationProvider().apply {
            disposables.add(this.locationSubject.doOnNext { location ->
                updateStoreDistances(
                    location
                )
            }.subscribe())
            disposables.add(this.errorSubject.doOnNext {
                errorDialog?.showSnackBar(resources.getString(R.string.location_not_found))
            }.subscribe())
        }
        // requireActivity throws if the fragment is not attached.
        locationProvider?.start(requireActivity())
    }

    override fun onDestroyView() {
        // The provider is stopped before the view goes, so no further fixes reach
        // updateStoreDistances.
        locationProvider?.stop()
        super.onDestroyView()
    }

    private fun observeViewModel() = with(presenter) {
        // Each status's data and networkState are observed with the fragment as lifecycle owner,
        // using observer objects taken from the presenter itself.
        authStatus.data.observe(
            this@LandingFragment,
            authResult
        )
        authStatus.networkState.observe(this@LandingFragment, carryOutResult)
        bannersStatus.data.observe(this@LandingFragment, bannersResult)
        addressesStatus.data.observe(this@LandingFragment, addressesResult)
        storesStatus.data.observe(this@LandingFragment, storesResult)
        historyStatus.data.observe(this@LandingFragment, historyResult)
        historyStatus.networkState.observe(this@LandingFragment, historyStateResult)
        carryOutStatus.data.observe(this@LandingFragment, storesTimeResult)
        carryOutStatus.networkState.observe(this@LandingFragment, orderResult)
        couponsStatus.data.observe(this@LandingFragment, couponResult)
        couponsStatus.networkState.observe(this@LandingFragment, couponOrderResult)
        trackerStatus.data.observe(this@LandingFragment, activeOrderResult)
        trackerStatus.networkState.observe(this@LandingFragment, trackerResult)

    }

    private fun setInitialVisibility() {
        // This is the delivery layout. The cards and the carry-out button use INVISIBLE so they
        // keep their layout space, while the indicators use GONE.
        binding?.carryoutIndicator?.visibility = View.GONE
        binding?.deliveryCard?.root?.visibility = View.VISIBLE
        binding?.deliveryIndicator?.visibility = View.VISIBLE
        binding?.carryoutCard?.root?.visibility = View.INVISIBLE
        binding?.carryoutButton?.visibility = View.INVISIBLE
    }

    private fun updateToggleEnabled() {
        // Exactly one toggle is enabled at a time, the one opposite the current mode.
        binding?.carryoutToggle?.isEnabled = carryout
        binding?.deliveryToggle?.isEnabled = !carryout
    }

    private fun updateDeliveryUi() {
        // The order type is written before the views change, so orderState follows the visible
        // mode.
        orderState.orderType = if (carryout) MenuController.OrderType.CARRYOUT.method else MenuController.OrderType.DELIVERY.method
        binding?.carryoutIndicator?.visibility = if (carryout) View.VISIBLE else View.GONE
        binding?.deliveryCard?.root?.visibility = if (carryout) View.INVISIBLE else View.VISIBLE
        binding?.deliveryButton?.visibility = if (carryout) View.INVISIBLE else View.VISIBLE
        binding?.deliveryIndicator?.visibility = if (carryout) View.GONE else View.VISIBLE
        binding?.carryoutCard?.root?.visibility = if (carryout) View.VISIBLE else View.INVISIBLE
        binding?.carryoutButton?.visibility = if (carryout) View.VISIBLE else View.INVISIBLE
        updateToggleEnabled()
        // Only the card that has just become visible fades in.
        val animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in)
        if (carryout) {
            binding?.carryoutCard?.root?.startAnimation(animation)
        } else {
            binding?.deliveryCard?.root?.startAnimation(animation)
        }

    }

    override fun showAddressList(stores: List<Store?>) {
        // The list is kept for syncOrderAddress and handed to bannerState. Tracking is then
        // restarted, so distances are computed for this list.
        this.stores = stores
        bannerState?.addStores(stores)
        startLocationTracking()
        presenter.fetchStoreDetails()
    }

    override fun hideBannerLoading() {
        binding?.loadingLayout?.loadingView?.visibility = View.GONE
    }

    private fun onStoreSelected(
        s: String,
        bundle: Bundle
    ) {
        // An empty Store is the fallback when the bundle has none.
        selectedStore = getParcelableArg(
            bundle,
            "Store Selection",
            Store()
        ) as Store
        // Marking the store as user-chosen stops later location fixes from replacing it.
        storeChosenByUser = true
        orderState.store = selectedStore
        updateStoreInfo()
        pushOrderSelection()
    }

    private fun onReorderRequested(
        s: String,
        bundle: Bundle
    ) {
        // The value under "reorder" is read but not used; the branch depends on
        // orderState.itemLimit.
        getParcelableArg(bundle, "reorder", 0)

        if (orderState.itemLimit != null) {
            // The request carries the store id, order type, the chosen order id as text and the
            // time slot. Without a chosen order, the menu opens instead.
            val reorderRequest = ReorderRequest(
                orderState.getStoreId(),
                orderState.orderType,
                orderState.itemLimit.toString(),
                orderState.timeSlot

            )
            presenter.reorder(reorderRequest)
        } else {
            navigator?.showMenu()
        }
    }

    /**
     * Recomputes each loaded store's distance from the new location fix and stores it on the store
     * itself. Unless the user has chosen a store, it then takes the first non-null store with
     * coordinates, in ClosestStoreComp order, as the selected carry-out store.
     */
    private fun updateStoreDistances(loc: LatLng) {
        bannerState?.stores?.forEach { if (it != null) it.distance = distance(it, loc) }
        val loadedStores = bannerState?.stores
        if (!storeChosenByUser && loadedStores != null && loadedStores.size > 0) {
            // compareValues sorts null distances first, and stores without coordinates get 0 from
            // distance. Both are passed over by the coordinate filter. For example, A with no
            // coordinates at 0.0, B at 3.0 and C at 1.0 sort as A, C, B, and C is chosen. If no
            // store qualifies, the previous selectedStore is kept.
            selectedStore = loadedStores.sortedWith(ClosestStoreComp()).filterNotNull()
                .firstOrNull { it.latitude != null && it.longitude != null } ?: selectedStore
            updateStoreInfo()
        }
    }

    /**
     * Orders stores by ascending distance, and compareValues places null stores and null distances
     * first.
     */
    class ClosestStoreComp : Comparator<Store?> {
        override fun compare(x: Store?, y: Store?): Int {
            return compareValues(x?.distance, y?.distance)
        }
    }

    /**
     * Location.distanceBetween writes metres into arr[0], which is divided by 1000 and rounded to
     * whole kilometres. 2600 m gives 3.0, and 2500 m gives 2.0 because ties round to even. A store
     * without coordinates gives 0.0.
     */
    private fun distance(store: Store?, loc: LatLng): Float {
        val arr = FloatArray(3)
        val lat = store?.latitude
        val lng = store?.longitude
        if (lat != null && lng != null) {
            Location.distanceBetween(lat, lng, loc.latitude, loc.longitude, arr)
            return round(arr[0] / 1000)
        }
        return 0.0f
    }

    private fun resetStores() {
        // Called before each card or button navigation and when the delivery-method dialog is
        // cancelled.
        bannerState?.clearBanner()
    }

    override fun showMessage(message: String?) {
        // Shown at most once per flag: the controller's in-app message flag must be set and the
        // message non-empty, and the flag is then cleared.
        if (loadingController?.hasInAppMessage == true && !message.isNullOrEmpty()) {
            binding?.messageBanner?.visibility = View.VISIBLE
            binding?.messageText?.text = message
            val bannerIn = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_top)
            binding?.messageBanner?.startAnimation(bannerIn)
            binding?.messageCloseButton?.setThrottledClick { animateBannerOut() }
            loadingController?.setInAppMessage(false)
        }
    }

    override fun showStoreTimes(response: StoresTimeResponse) {
        // The response is not read; only orderState.isTimeSlotAvailable decides which time-picker
        // step opens.
        if (!orderState.isTimeSlotAvailable())
            navigator?.showTimePickerStepTwo()
        else
            navigator?.showTimePickerStepOne()
    }

    override fun showOrderError(error: String) {
       errorDialog?.showAlert(error, R.string.ok, null, null, null)
    }

    private fun showDeliveryMethodDialog() {
        val savedDialog = parentFragmentManager.findFragmentByTag(DeliveryMethodDialog.TAG)
        // Skips creating a second dialog while one with the same tag is already added. The
        // delivery choice opens the address list, carry-out opens the store list and cancel calls
        // resetStores.
        if (!(savedDialog != null && savedDialog.isAdded)) {
            val dialog = DeliveryMethodDialog()
            activity?.supportFragmentManager?.let {
                dialog.getDeliverySubject().doOnNext { navigator?.showMyAddresses(addressSelected) }.subscribe()
                dialog.getCarryOutSubject().doOnNext { fragmentNavigator?.showStores() }.subscribe()
                dialog.getCancelSubject().doOnNext { resetStores() }.subscribe()
                dialog.show(it, DeliveryMethodDialog.TAG)
            }
        }
    }

    override fun showBanners(banners: List<Banner>) {
        this.banners = banners
        pushBannersToAdapter()
        binding?.loadingLayout?.loadingView?.visibility = View.GONE
        // If a banner was selected before this load, the delivery-method dialog opens again so
        // that banner's flow can continue.
        if (bannerState?.selectedBanner != null) {
            showDeliveryMethodDialog()
        }
    }

    override fun showAddressError(errorMessage: String) {
        super<LandingView>.showAddressError(errorMessage)
        // After the base handling, every landing load runs again.
        resetScreen()

    }

    override fun hideEmptyState() {
        // Clears the address state, so showMyAddresses gets false, and restores the placeholder
        // text.
        addressSelected = false
        binding?.deliveryCard?.addressText?.text = resources.getString(R.string.add_delivery_address)
        val animation1 = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in)
        binding?.deliveryCard?.addressText?.startAnimation(animation1)

    }

    override fun showEmptyState() {
        super<LandingView>.showEmptyState()
        // Signs the user out, then reloads the screen.
        presenter.signOut()
        resetScreen()
    }

    override fun showProfile(profileDetail: ProfileDetail) {

    }

    override fun showHistory(response: HistoryResponse) {
        // A new adapter is created on each call. Tapping an order stores its id as itemLimit and
        // opens the delivery-method dialog, the same path as onOrderSelected.
        orderHistoryAdapter = HistoryOrderAdapter(false)

        val recyclerView = binding?.historyList
        recyclerView?.let {
            orderHistoryAdapter?.apply {
                orderSubject.doOnNext { order ->
                    orderState.itemLimit = order.id
                    showDeliveryMethodDialog()
                }.subscribe()
            }
            it.adapter = orderHistoryAdapter
        }
        binding?.historyContainer?.visibility = View.VISIBLE
        orderHistoryAdapter?.addAll(response.getOrdersHistory(requireContext()))
        val slideUpAnimation: Animation =
            AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_menu_half)
        // The history panel slides up while the mode selector slides right.
        binding?.historyContainer?.startAnimation(slideUpAnimation)
        val slideRightAnimation: Animation =
            AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_menu_half)
        binding?.motionLayout?.startAnimation(slideRightAnimation)
    }

    override fun showWarning(error: String) {
        // Warnings are shown only when error reporting is enabled in FeatureFlags.
        if (FeatureFlags.isErrorReportingEnabled()) {
            loadingController?.setOpenProfile(false)
            errorDialog?.showAlert(error, R.string.ok, null, null, null)
        }
    }

    override fun showEditAddress(myAddress: MyAddress) {
        // Marks the address as chosen so address navigation receives true.
        addressSelected = true
        applyAddress(myAddress)
    }

    override fun showRefreshComplete() {
        // Only compact devices switch to the tracker when a refresh completes.
        if (PriceFormatter.isCompactDevice()) {
            loadingController?.setOpenProfile(false)
            fragmentNavigator?.showTracker()
        }
    }

    override fun showCoupons(profileCouponResponse: ProfileCouponResponse) {
        super<LandingView>.showCoupons(profileCouponResponse)
        // With a null or empty coupon list the badge is not touched.
        if (profileCouponResponse.coupons != null && profileCouponResponse.coupons.size > 0) {
            setBadgeCount(profileCouponResponse.coupons.size)
        }
    }

    override fun navigateToLogin() {
        // Only the history panel is hidden.
        binding?.historyContainer?.visibility = View.GONE
    }

    private fun resetScreen() {
        // The loading view stays up until showBanners or hideBannerLoading hides it.
        binding?.loadingLayout?.loadingView?.visibility = View.VISIBLE
        if (loadingController?.isLoggedIn() == true) {
            // History loads only for a logged-in user, while banners, addresses, stores and
            // coupons always load.
            presenter.fetchHistory()
        }
        presenter.fetchBanners()
        presenter.fetchAddresses()
        presenter.fetchStores()
        presenter.fetchCoupons()
        // Earlier order choices are wiped on every reset.
        orderState.resetAll()
        // All three conditions must hold: a compact device, an active order and a pending reorder.
        if (PriceFormatter.isCompactDevice() && loadingController?.hasActiveOrder == true && hasPendingReorder) {
            presenter.fetchActiveOrder()
        }
    }

    private fun handleBanner(banner: Banner) {
        // Clears any chosen order so a banner flow is not sent as a reorder. Only banners with an
        // action open their link.
        orderState.itemLimit = null
        if (banner.action != null) {
            openBannerLink(banner.bannerLink)
        }
    }

    private fun openBannerLink(link: BannerLink) {
        // The link is always stored as the selected banner, but the toolbar is hidden and the
        // dialog opened only when link.isSet().
        bannerState?.setSelectedBanner(link)
        if (link.isSet()) {
            hideToolbar()
            showDeliveryMethodDialog()
        }
    }

    override fun showReorderResult(response: ReorderResponse, error: String) {
        val message =
            resources.getString(R.string.remove_error) + "\n" + error
        // The OK button dismisses the alert and still opens the menu with the response; the other
        // listener does nothing.
        errorDialog?.showAlert(
            message,
            R.string.ok,
            { dialog, _ ->
                dialog.dismiss()
                openMenuAfterReorder(response)
            },
            null,
            { _, _ -> }
        )
    }

    override fun showReorder(response: ReorderResponse) {
        openMenuAfterReorder(response)

    }

    private fun openMenuAfterReorder(response: ReorderResponse) {
        // The response is posted under key "51" before navigating; the fragment result API keeps
        // it until a listener for that key is started.
        setFragmentResult(
            "51",
            bundleOf("Open Menu" to response)
        )
        fragmentNavigator?.showMenu()
    }

    companion object {
        /**
         * Held in the companion object, so the value is shared by every instance of this fragment
         * for the life of the process.
         */
        private var hasPendingReorder = false
    }

}
