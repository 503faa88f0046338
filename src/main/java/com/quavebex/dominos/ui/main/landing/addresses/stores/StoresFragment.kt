/*
 * Shows a bottom sheet listing stores and lets the user pick one for carry-out. After
 * onSheetViewCreated wires the clicks, the list and the view-model observers, loaded stores arrive
 * in showStores. They are listed sorted by whatever distance they already hold, and then a
 * location lookup starts; each location fix recomputes the distances and re-sorts the list with
 * distances shown. Tapping a store shows the loader and opens a child carry-out map. The map's
 * continue event sets a carry-out order and either opens the menu or returns the store as a
 * fragment result, then closes the sheet.
 */
package com.quavebex.dominos.ui.main.landing.addresses.stores

import adapters.StoresAdapter
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.basket.MenuController
import com.huawei.hms.maps.model.LatLng
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.address.stores.Store
import com.quavebex.dominos.ui.base.dialog.BaseBottomSheetDialogFragment
import com.quavebex.dominos.ui.main.profile.maps.CarryOutMapFragment
import databinding.FragmentStoresBinding
import w9.LocationProvider
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.setThrottledClick

/**
 * fromHome picks the title, is passed to the carry-out map and is copied into
 * menuController.isReorderInProgress; it is a var so onCreate can restore it.
 */
class StoresFragment(private var fromHome : Boolean = false) :
    BaseBottomSheetDialogFragment<FragmentStoresBinding, StoresView, StoresViewModel>(), StoresView {

    private val viewModel: StoresViewModel by viewModel()

    private val menuController: MenuController by inject()

    /**
     * Holds the last list given to showStores; updateDistances writes into these same Store
     * objects, and submitSortedStores sorts a copy of the list.
     */
    private var stores: List<Store?>? = null

    private val storesAdapter by lazy {
        StoresAdapter()
    }

    /**
     * Built on first use, after onCreate has restored fromHome, and then reused, so a second tap
     * refreshes the visible map instead of adding it again.
     */
    private val carryOutMapFragment by lazy { CarryOutMapFragment(fromHome) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before super.onCreate because a recreated fragment is built through the default
        // constructor, where fromHome is false.
        savedInstanceState?.let { fromHome = it.getBoolean(KEY_FROM_HOME, fromHome) }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_FROM_HOME, fromHome)
    }

    private companion object {
        const val KEY_FROM_HOME = "fromHome"
    }

    /**
     * Returns the straight-line distance between the store and the location, rounded to whole
     * kilometres.
     */
    private fun distanceInKm(store: Store?, location: LatLng?): Float {
        val results = FloatArray(3)
        val latitude = store?.latitude
        val longitude = store?.longitude
        if (latitude != null && longitude != null && location != null) {
            Location.distanceBetween(
                latitude,
                longitude,
                location.latitude,
                location.longitude,
                results
            )
            // Converts metres to kilometres and rounds with round-half-even: 2499 m gives 2.0,
            // 2500 m gives 2.0 and 3500 m gives 4.0.
            return Math.rint((results[0]/1000).toDouble()).toFloat()
        }
        // Missing coordinates or a missing location give 0, which sorts that store ahead of every
        // measured one.
        return 0f
    }

    private fun onStoreSelected(store: Store) {
        // Banner state is updated before the parent receives the chosen store in the result
        // bundle.
        bannerState?.setSelectedStore(store)
        setFragmentResult("6", bundleOf("Store Selection" to store))
    }

    private fun observeLocation() {

        LocationProvider(
        )
            .apply {
                // Each location fix re-sorts the list with distances shown; an error keeps the
                // plain order and shows a snackbar instead.
                locationSubject.doOnNext { handleLocation(it) }.subscribe()
                errorSubject.doOnNext { handleError(it) }.subscribe()
                start(requireActivity())
            }
    }

    private fun handleLocation(location: LatLng) {
        updateDistances(location)
    }

    private fun handleError(error: String) {
        submitSortedStores(false)
        messenger?.showSnackBar(resources.getString(R.string.err_location))
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentStoresBinding {
        return FragmentStoresBinding.inflate(inflater, container, false)
    }

    override fun createPresenter(): StoresViewModel {
        return viewModel
    }

    override fun onBiometricChecked(pass: Boolean) {
       // This starts the store load; the result returns through the observers that
       // observeViewModel registers.
       createPresenter().loadStores()
    }

    override fun onSheetViewCreated() {
        super.onSheetViewCreated()
        getBinding()?.titleView?.text=getString(if (fromHome) R.string.title_find_your_nearest_store else R.string.title_our_stores)
        setupClickListeners()
        setupRecycler()
        observeViewModel()
    }

    private fun observeViewModel() {
        val presenter = createPresenter()
        // Repository data goes to handleStoresResponse, which ends in showStores, and network
        // state goes to handleState for the loader and errors.
        with(presenter.getStoreSource()) {
            data.observe(this@StoresFragment, presenter.storesResponseState)
            networkState.observe(this@StoresFragment, presenter.resultState)
        }
        presenter.requestLocationPermissions(requireActivity())
    }

    private fun showCarryOutMap(store: Store) {
        // The store and reorder flag go into menuController before the map opens, so the map and
        // handleCarryOutSelection read them from there.
        menuController.store = store
        menuController.isReorderInProgress = fromHome
        // The first tap attaches the map and subscribes to its events; later taps only rebind the
        // details and move the camera.
        if (!carryOutMapFragment.isVisible) {
            loader?.showCarryOutMap(
                childFragmentManager,
                carryOutMapFragment,
                R.id.carryOutMapContainer
            )
            observeCarryOutMap()
        } else {
            carryOutMapFragment.apply {
                bindStoreDetails()
                moveCameraToStore()
            }
        }
    }

    private fun submitSortedStores(showDistance: Boolean) {
        val stores = stores ?: return

        if (stores.isEmpty()) return

        // compareValues puts null distances first; null stores compare by a null distance, and
        // filterNotNull drops them after sorting.
        val sortedStores = stores.sortedWith(Comparator<Store?> { a, b ->
            compareValues(
                a?.distance,
                b?.distance
            )
        }).filterNotNull().toMutableList()
        storesAdapter.apply {
            StoresAdapter.setDistancesVisible(showDistance)
            submitList(sortedStores)
        }
    }

    private fun observeCarryOutMap() {
        carryOutMapFragment.apply {
            // continueSubject emits whether to go straight to the menu; in both cases the order
            // type becomes carry-out and the sheet is dismissed.
            continueSubject.doOnNext { handleCarryOutSelection(this, it) }.subscribe()
            mapReadySubject.doOnNext { disableCancel(it) }.subscribe()
        }
    }

    private fun handleCarryOutSelection(
        carryOut: CarryOutMapFragment,
        proceedToOrder: Boolean
    ) {
        menuController.orderType = MenuController.OrderType.CARRYOUT.method
        if (proceedToOrder) {
            carryOut.loader?.showMenu()
        } else {
            menuController.store?.let {
                onStoreSelected(it)
            }
        }
        dismiss()
    }

    private fun disableCancel(disable: Boolean) {
        onLocationPermissionChecked(false)
    }

    private fun setupClickListeners() {
        with(getBinding()) {
            this?.closeButton?.setThrottledClick { dismissOnClick() }
            this?.hideStoresButton?.setThrottledClick { hideStoresOnClick() }
        }
    }

    private fun dismissOnClick() {
        dismiss()
    }

    private fun hideStoresOnClick() {
        // Hides the loader and the map content and shows the list again.
        updateLoadingState(false)
    }

    private fun setupRecycler() {
        getBinding()?.storesList?.adapter = storesAdapter
        storesAdapter.itemClicks
            .doOnNext { handleStoreSelected(it) }
            .subscribe()
    }

    private fun handleStoreSelected(store: Store) {
        // The list is hidden behind the loader before the map for the tapped store is shown.
        onLocationPermissionChecked(true)
        updateLoadingState(true)
        showCarryOutMap(store)
    }

    override fun showStores(stores: List<Store>) {
        super.showStores(stores)
        // Hides the empty state before the list is shown.
        getBinding()?.emptyStateBinding?.root?.visibility = View.GONE
        this.stores = stores
        // The first submit uses whatever distances the stores already carry, and then location
        // starts so that updateDistances can re-sort once a fix arrives.
        submitSortedStores(false)
        observeLocation()
    }

    private fun updateLoadingState(showLoader: Boolean) {
        with(getBinding()) {
            // true shows the loader, the hide button and the content and hides the list; false
            // reverses all four, and the hide button is enabled in both cases.
            this?.loadingView?.visibility = if (showLoader) View.VISIBLE else View.GONE
            this?.hideStoresButton?.visibility = if (showLoader) View.VISIBLE else View.GONE
            this?.hideStoresButton?.isEnabled = true
            this?.contentView?.visibility = if (showLoader) View.VISIBLE else View.GONE
            setListVisible(!showLoader)
        }
    }

    private fun setListVisible(visible: Boolean) {
        getBinding()?.storesList?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updateDistances(location: LatLng) {
        stores?.forEach { store ->
            if (store != null) {
                val distanceKm = distanceInKm(store, location)
                // Writes into the Store object in place, so every later sort of stores uses this
                // value.
                store.distance = distanceKm
            }
        }
        submitSortedStores(true)
    }


}
