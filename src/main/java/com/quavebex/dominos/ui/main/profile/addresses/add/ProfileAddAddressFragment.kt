/*
 * Lets the user pick an address on a map or through typed place search, then reports the chosen
 * address and whether a store serves it. onCreate adds the map fragment and starts a location
 * search; once the map is ready, camera-idle events send the camera target to the view model for
 * reverse lookup, and the result reaches showAddresses, which replaces the held address. Typed
 * text is debounced into place-suggestion queries, and a chosen suggestion's details arrive in
 * applySelectedAddress. The mapStatus value drives most panel visibility, applied only while the
 * fragment is at least started. Two public subjects emit the address on confirmation and when a
 * store is found.
 */
package com.quavebex.dominos.ui.main.profile.addresses.add

import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import databinding.FragmentProfileAddAddressBinding
import decoration.LineDividerDecoration
import app.locale.LocaleHelper
import app.places.PlaceSearchManager
import app.util.setThrottledClick
import w9.LocationProvider
import suggestions.SuggestionAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import com.google.android.material.textfield.TextInputEditText
import com.huawei.agconnect.AGConnectOptionsBuilder
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MarkerOptions
import com.huawei.hms.site.api.model.Site
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.autoComplete.Address
import com.quavebex.dominos.io.models.huawei.LocationDataRequest
import com.quavebex.dominos.io.models.huawei.LocationRequest
import com.quavebex.dominos.io.models.profile.ProfileStoreCoordRequest
import com.quavebex.dominos.io.models.profile.StoreByCoords
import com.quavebex.dominos.ui.base.dialog.BaseBottomSheetDialogFragment
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

class ProfileAddAddressFragment : BaseBottomSheetDialogFragment<FragmentProfileAddAddressBinding, AddAddressView, AddAddressViewModel>(),
    OnMapReadyCallback, HuaweiMap.OnCameraIdleListener, HuaweiMap.OnMapLongClickListener, HuaweiMap.OnMapClickListener, AddAddressView {

    /**
     * Each state picks a visibility layout in applyMapStatus. START, CAMERA_MOVING and
     * FIND_LOC_MANUALLY have no branch of their own and fall to the else case, which only shows
     * the search results panel.
     */
    enum class MapStatus(val value: Int) {
        START(1),
        LOADING(2),
        CAMERA_MOVING(3),
        LONG_CLICK(4),
        SEARCH(5),
        SEARCH_EMPTY(6),
        SEARCH_EMPTY_FIND_MANUALLY(7),
        SELECT_PLACE(8),
        FIND_LOC_MANUALLY(9),
        LOC_ME(10)
    }

    private val viewModel: AddAddressViewModel by viewModel()

    private val placesManager = PlaceSearchManager()
    /**
     * Receives the loading flag after each handled query. Its subscriber clears suggestions and
     * hides the loader only when the value is true, then resets loading to false.
     */
    private val queryChanges: PublishSubject<Boolean> = PublishSubject.create()
    private var loading = false
    /**
     * True once a suggestion's details or a reverse lookup result has been applied. While true,
     * typed text starts no suggestion fetch. Any touch on the search field sets it back to false.
     */
    private var placeSelected = false
    /**
     * Gates onCameraIdle: the camera target is sent for reverse lookup only while this is true. A
     * plain map tap and showAddresses turn it off; locating, long-press and suggestion selection
     * turn it on.
     */
    private var followCamera = true
    private var map: HuaweiMap? = null
    private var locationProvider: LocationProvider? = null
    private var searchAdapter: SuggestionAdapter? = null
    /**
     * Replaced by applySelectedAddress and showAddresses; emitted by both public subjects and used
     * for the store check.
     */
    private var address: Address = Address()
    private var mapStatus = MapStatus.START

    /**
     * Public outputs for the host: this one fires from showStoreCoords when the result reports a
     * store, and addressConfirmedSubject fires from the confirm button.
     */
    val storeFoundSubject: PublishSubject<Address> = PublishSubject.create()
    val addressConfirmedSubject: PublishSubject<Address> = PublishSubject.create()


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProfileAddAddressBinding {
        return FragmentProfileAddAddressBinding.inflate(inflater, container, false)
    }

    override fun createPresenter(): AddAddressViewModel {
        return viewModel
    }

    override fun onViewReady() {
        super<BaseBottomSheetDialogFragment>.onViewReady()
        observeViewModel()
        setupContent()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding?.locateButton?.setThrottledClick {
            createPresenter().requestLocationPermissions(requireActivity())
        }

        binding?.confirmButton?.setThrottledClick {
            confirmAddress()
        }

        binding?.checkStoreButton?.setThrottledClick {
            checkStoreForAddress()
        }
    }

    /**
     * Clears the field and suggestions and hides the keyboard before emitting. Unlike the store
     * check, it emits the held address without checking hasAddress().
     */
    private fun confirmAddress() {
        clearSearchText()
        searchAdapter?.clear()
        binding?.rootLayout?.let { hideKeyboardFor(it) }
        addressConfirmedSubject.onNext(address)
    }

    /**
     * Does nothing unless the held address hasAddress(). Only lat and lng are sent, and the answer
     * comes back through the profile address flow observed in observeViewModel.
     */
    private fun checkStoreForAddress() {
        if (address.hasAddress()) {
            createPresenter().submitStoreCoords(ProfileStoreCoordRequest(address.lat, address.lng))
        }
    }

    override fun shouldExpandOnDrag(): Boolean = true

    /**
     * Runs after getMapAsync in addMapFragment. Until then map is null, so marker and camera calls
     * made earlier are skipped by their safe calls.
     */
    override fun onMapReady(p0: HuaweiMap?) {
        this.map = p0
        setupMap()
    }

    /**
     * The idle listener registered here is later removed and re-added by restoreCameraListeners
     * after each programmatic camera move.
     */
    private fun setupMap() {
        setMapStatus(MapStatus.LOADING)
        map?.uiSettings?.isMapToolbarEnabled = true
        map?.uiSettings?.isMyLocationButtonEnabled = false
        map?.run {
            setOnCameraIdleListener(this@ProfileAddAddressFragment)
            setOnMapLongClickListener(this@ProfileAddAddressFragment)
            setOnMapClickListener(this@ProfileAddAddressFragment)
        }
    }

    private fun bindSearchInput() {
        queryChanges
            .doOnNext { handleLoadingResult(it) }
            .doOnError(::ignoreError)
            .subscribe()

        // textChanges emits the current text on subscribe, so an empty field yields an empty query
        // after 500 ms and sets SEARCH_EMPTY. Typing "pi" then "piz" quickly gives one query for
        // "piz"; retyping the same text after a pause gives none.
        binding?.searchInput?.let { searchView ->
            disposables.add(
                RxTextView.textChanges(searchView)
                    .map { it.toString() }
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe { query ->
                        handleSearchQuery(query)
                    }
            )

            // Returns false from handleSearchTouch, so the field still receives the touch for
            // normal editing.
            searchView.setOnTouchListener { _, event ->
                handleSearchTouch(searchView, event)
            }
        }


    }

    private fun handleLoadingResult(isCompleted: Boolean) {
        if (isCompleted) {
            searchAdapter?.clear()
            setLoadingVisible(false)
        }
        loading = false
    }

    private fun ignoreError(throwable: Throwable) = Unit

    /**
     * Skipping the fetch while placeSelected keeps text written by displayFullAddress after a
     * selection from starting a new search. Empty text clears suggestions instead.
     */
    private fun handleSearchQuery(query: String?) {
        if (query.orEmpty().isNotEmpty()) {
            if (!placeSelected) {
                setMapStatus(MapStatus.SEARCH)
                placesManager.fetchQuerySuggestions(query.orEmpty())
            }
        } else {
            searchAdapter?.clear()
            setMapStatus(MapStatus.SEARCH_EMPTY)
        }
        queryChanges.onNext(loading)
    }

    // A tap on the trailing drawable puts the full address back into the field.
    private fun handleSearchTouch(searchView: TextInputEditText, event: MotionEvent): Boolean {
        // Any touch clears the flag, not just a tap on the icon, so the next debounced text can
        // fetch suggestions again.
        placeSelected = false
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Index 2 is the right-hand drawable. For a 600 px wide field and a 48 px icon, a
            // press at x ≥ 552 counts as a hit.
            searchView.compoundDrawables[2]?.bounds?.width()?.let { width ->
                if (event.x >= searchView.width - width) {
                    displayFullAddress()
                }
            }
        }
        return false
    }

    private fun setupContent() {
        bindSearchInput()
        setupSuggestionList()
        if (address.hasAddress()) {
            setAddressCardVisible(true)
            displayFullAddress()
        }
    }


    /**
     * Called for each fix the provider emits. Zoom 16 is wider than the 18 used for picked places.
     * findMeByCoords is passed on to onLocationSelected.
     */
    private fun handleLocateResult(findMeByCoords: Boolean, attachMe: LatLng) {
        followCamera = true
        setMapStatus(MapStatus.LOC_ME)
        moveCamera(attachMe, 16f)
        if (findMeByCoords) onLocationSelected(attachMe)
    }

    /**
     * The suggestion list, my-location row and loader are shown or hidden together.
     */
    private fun setMapViewsVisible(isVisible: Boolean) {
        binding?.suggestionsList?.isVisible = isVisible
        setMyLocationVisible(isVisible)
        setLoadingVisible(isVisible)
    }

    private fun setLoadingVisible(isVisible: Boolean) {
        binding?.loadingLayout?.root?.isVisible = isVisible
    }

    private fun setMyLocationVisible(isVisible: Boolean) {
        binding?.myLocationLayout?.isVisible = isVisible
    }

    /**
     * Stops any earlier provider before replacing it, so only one feeds fixes. Fixes and errors
     * are subscribed into disposables.
     */
    private fun searchCurrentLocation(findMeByCoords: Boolean) {
        locationProvider?.stop()
        locationProvider = LocationProvider().apply {
            disposables.add(locationSubject.doOnNext { handleLocateResult(findMeByCoords, it) }.subscribe())
            disposables.add(errorSubject.doOnNext(::showSearchError).subscribe())
            start(requireActivity())
        }
    }

    /**
     * Stops location updates when the view goes away.
     */
    override fun onDestroyView() {
        locationProvider?.stop()
        super.onDestroyView()
    }

    /**
     * Shows a fixed localized message; the provider's errorMessage text is not displayed.
     */
    private fun showSearchError(errorMessage: String) {
        messenger?.showMessage(getString(R.string.location_error_message))
    }

    /**
     * Ties reverse lookup results, store-by-coordinates results with their network state, and auth
     * results to their observers, scoped to this fragment's lifecycle.
     */
    private fun observeViewModel() {
        viewModel.run {
            viewModel.getHuaweiFlow().data.observe(this@ProfileAddAddressFragment, addressesResult)
            viewModel.getProfileAddressFlow().run {
                data.observe(this@ProfileAddAddressFragment, storeCoordsResult)
                networkState.observe(this@ProfileAddAddressFragment, loadState)
            }

            viewModel.getAuthFlow().data.observe(this@ProfileAddAddressFragment, authResult)
        }


    }

    /**
     * The place manager emits suggestion lists to handleSearchSites and a resolved place's address
     * to applySelectedAddress.
     */
    private fun observeSearchResults() {
        placesManager.run {
            sitesSubject.doOnNext(::handleSearchSites).subscribe()
            addressSubject.doOnNext(::applySelectedAddress).subscribe()
        }
    }

    /**
     * A non-empty list keeps SEARCH. An empty one clears the adapter and switches to
     * SEARCH_EMPTY_FIND_MANUALLY, which shows the my-location row and hides the loader.
     */
    private fun handleSearchSites(sites: List<Site>) {
        val siteList = arrayListOf<Site>().apply {
            sites.forEach(::add)
        }

        searchAdapter?.setItems(siteList)

        if (siteList.size > 0) {
            setMapStatus(MapStatus.SEARCH)
        } else {
            searchAdapter?.clear()
            setMapStatus(MapStatus.SEARCH_EMPTY_FIND_MANUALLY)
        }
    }

    /**
     * With followCamera set, the animation to zoom 18 ends in onCameraIdle. That sends a reverse
     * lookup for the new centre, and its result replaces address again in showAddresses.
     */
    private fun applySelectedAddress(addressSelected: Address) {
        setMapStatus(MapStatus.SELECT_PLACE)
        placeSelected = true
        followCamera = true
        address = addressSelected
        searchAdapter?.clear()
        binding?.rootLayout?.let { hideKeyboardFor(it) }
        address.latlng?.let { moveCamera(it, 18f) }
    }

    /**
     * Only initialises the place search service with the host activity. It runs in onCreate,
     * before any query can be typed.
     */
    private fun requestLocationPermission() {
        placesManager.initSearchService(requireActivity())
    }

    /**
     * The map fragment goes into the f_bottom_sheet_map container, and getMapAsync later calls
     * onMapReady on this fragment.
     */
    private fun addMapFragment() {
        val mapFragment: SupportMapFragment = SupportMapFragment.newInstance()
        childFragmentManager.beginTransaction().add(R.id.f_bottom_sheet_map, mapFragment).commit()
        mapFragment.getMapAsync(this)
    }

    /**
     * A null location shows a toast and leaves marker and camera unchanged. Otherwise the one
     * marker is replaced and the camera animates. The move listener fires on the first move event
     * and removes itself, so it runs once per call.
     */
    private fun moveCamera(loc: LatLng?, zoomLevel: Float) {
        if (loc == null) {
            Toast.makeText(context, R.string.no_location_found, Toast.LENGTH_LONG).show()
            return
        }
        addMarker(loc)
        map?.let { gmap ->
            gmap.animateCamera(CameraUpdateFactory.newLatLngZoom(loc, zoomLevel))
            gmap.setOnCameraMoveListener { restoreCameraListeners(gmap) }
        }
    }

    /**
     * Re-registers this fragment as idle listener and clears the one-shot move listener set in
     * moveCamera.
     */
    private fun restoreCameraListeners(it: HuaweiMap?) {
        it?.setOnCameraIdleListener(null)
        it?.setOnCameraIdleListener(this)
        it?.setOnCameraMoveListener(null)
    }

    private fun notifyStoreFound() {
        storeFoundSubject.onNext(address)
    }

    /**
     * clearMap removes everything on the map, so at most the one new marker remains.
     */
    private fun addMarker(loc: LatLng?) {
        clearMap()
        map?.addMarker(loc?.let { MarkerOptions().position(it) })
    }

    private fun clearMap() {
        map?.clear()
    }

    private fun setLocateButtonVisible(isVisible: Boolean) {
        binding?.locateButton?.isVisible = isVisible
    }

    /**
     * The locate button follows the results panel, so callers wanting it hidden must hide it
     * afterwards, as showSelectedPlaceState does.
     */
    private fun setSearchResultsVisible(isVisible: Boolean) {
        binding?.searchResultsLayout?.isVisible = isVisible
        setLocateButtonVisible(isVisible)
        setListVisible(isVisible)
    }

    private fun setListVisible(isVisible: Boolean) {
    }

    private fun setAddressCardVisible(isVisible: Boolean) {
        binding?.addressCard?.isVisible = isVisible
    }

    private fun clearSearchText() {
        binding?.let {
            it.searchInput.setText("")
        }
    }

    private fun showLoadingState() {
        setSearchResultsVisible(true)
        setMapViewsVisible(false)
    }

    /**
     * The order matters: setSearchResultsVisible(true) shows the locate button, and the last step
     * hides it again.
     */
    private fun showSelectedPlaceState() {
        setSearchResultsVisible(true)
        setAddressCardVisible(true)
        setMapViewsVisible(false)
        setLocateButtonVisible(false)
    }

    private fun showSearchState() {
        setSearchResultsVisible(false)
        setAddressCardVisible(false)
        setMapViewsVisible(true)
    }

    /**
     * The keyboard is hidden on every idle. The saved language defaults to "en" when none is
     * stored. The key read from the app's options is URL-encoded before it is passed on.
     */
    override fun onCameraIdle() {
        binding?.rootLayout?.let { hideKeyboardFor(it) }

        if (followCamera) {
            map?.let { map ->
                viewModel.requestLocation(
                    request = LocationRequest(
                        location = LocationDataRequest(
                            lat = map.cameraPosition.target.latitude,
                            lng = map.cameraPosition.target.longitude
                        ),
                        language = LocaleHelper.getSavedLanguage(requireContext()) ?: "en",
                        returnPoi = true
                    ),
                    apiKey = URLEncoder.encode(
                        AGConnectOptionsBuilder().build(
                            context,
                        ).getString("client/api_key"), "UTF-8"
                    )
                )
            }
        }
    }

    /**
     * Runs before the view exists. The LOC_ME status set by requestLocation changes no views yet,
     * because applyMapStatus needs the STARTED state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addMapFragment()
        requestLocationPermission()
        requestLocation(true)
    }

    private fun requestLocation(findMeByCoords: Boolean) {
        setMapStatus(MapStatus.LOC_ME)
        searchCurrentLocation(findMeByCoords)
    }

    /**
     * After a tap, later pans do not trigger reverse lookups until something sets followCamera
     * again.
     */
    override fun onMapClick(p0: LatLng?) {
        followCamera = false
    }

    /**
     * followCamera is set before the move, so the idle after the zoom-18 animation looks up the
     * pressed point.
     */
    override fun onMapLongClick(latlng: LatLng?) {
        latlng?.let {
            followCamera = true
            setMapStatus(MapStatus.LONG_CLICK)
            moveCamera(it, 18f)
            onLocationSelected(it)
        }
    }

    /**
     * The status is stored even when applyMapStatus skips the view changes because the lifecycle
     * is not yet started.
     */
    private fun setMapStatus(status: MapStatus) {
        mapStatus = status
        applyMapStatus()
    }

    private fun onLocationSelected(latLng: LatLng) {
    }

    private fun applyMapStatus() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            when (mapStatus) {
                MapStatus.LOADING -> showLoadingState()
                MapStatus.LOC_ME -> {
                    showLoadingState()
                    setAddressCardVisible(true)
                }
                MapStatus.SEARCH_EMPTY -> showLoadingState()
                MapStatus.SEARCH -> showSearchState()
                MapStatus.SELECT_PLACE -> {
                    showSelectedPlaceState()
                }
                MapStatus.LONG_CLICK -> {
                    setSearchResultsVisible(true)
                    setAddressCardVisible(true)
                    setMapViewsVisible(false)
                }
                MapStatus.SEARCH_EMPTY_FIND_MANUALLY -> {
                    setSearchResultsVisible(true)
                    setMyLocationVisible(true)
                    setLoadingVisible(false)
                }
                else -> {
                    setSearchResultsVisible(true)
                }
            }
        }
    }

    /**
     * Compares by the numeric value, so it is true only in SELECT_PLACE.
     */
    fun isPlaceSelected(): Boolean = MapStatus.SELECT_PLACE.value == mapStatus.value

    /**
     * Setting the text triggers the debounced query stream. handleSearchQuery ignores it while
     * placeSelected is true.
     */
    private fun displayFullAddress() {
        binding?.searchInput?.setText(address.fulladdress)
    }

    /**
     * The place manager's subjects are subscribed before the adapter exists; sites arriving
     * earlier are dropped by the adapter's safe calls.
     */
    private fun setupSuggestionList() {
        observeSearchResults()
        searchAdapter = SuggestionAdapter().apply {
            siteSelections().doOnNext(::handleSiteSelected).doOnError(::ignoreLoadError).subscribe()
        }
        binding?.suggestionsList?.run {
            val dividerColor = ContextCompat.getColor(context, R.color.divider)
            adapter = searchAdapter
            addItemDecoration(LineDividerDecoration(context, dividerColor, 1f))
        }
    }

    /**
     * Both parts of the selection go unchanged to searchPlaceDetails. followCamera is set so the
     * resulting camera move ends in a reverse lookup.
     */
    private fun handleSiteSelected(selection: Pair<String, String>) {
        followCamera = true
        placesManager.searchPlaceDetails(selection.first, selection.second)
    }

    private fun ignoreLoadError(throwable: Throwable) = Unit

    override fun showError(error: String) {
        super<BaseBottomSheetDialogFragment>.showError(error)
        messenger?.showMessage(error)
    }

    /**
     * Starts a new location search with findMeByCoords true; the pass value is not consulted.
     */
    override fun onBiometricChecked(pass: Boolean) {
        requestLocation(true)
    }

    /**
     * Only the first site is used; a null or empty list passes null. placeSelected stays true, so
     * the address text shown next starts no search. followCamera is turned off, so the lookup
     * result causes no further lookup.
     */
    override fun showAddresses(addresses: List<Site>?) {
        placeSelected = true
        followCamera = false
        address = Address(addresses?.firstOrNull(), address, isPlaceSelected())
        displayFullAddress()
    }

    /**
     * The base handling always runs; store-found listeners hear of it only when getHasStore() is
     * true.
     */
    override fun showStoreCoords(storeByCoords: StoreByCoords) {
        super.showStoreCoords(storeByCoords)
        if (storeByCoords.getHasStore()) notifyStoreFound()
    }


}
