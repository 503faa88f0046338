/*
 * Shows stores as markers on a map inside an expandable bottom sheet, along with the user's
 * located position. onCreate adds a map fragment and asks for the map asynchronously. Its
 * callback, onMapReady, keeps the map, wires the info-window click and then draws stores: either
 * those already held in bannerState, or, if there are none, it asks the view model to load them. A
 * loaded response is put into bannerState and drawn from there, and each marker is kept in
 * markerStores with its store so that tapping its info window opens that store's hours. Location
 * updates from LocationProvider animate the camera and drop a marker.
 */
package com.quavebex.dominos.ui.main.profile.information.stores

import databinding.FragmentProfileInfoStoresBinding
import app.view2.createStyledSpannable
import util.StringUtils
import app.util.setThrottledClick
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.model.BitmapDescriptor
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.Marker
import com.huawei.hms.maps.model.MarkerOptions
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.address.stores.Store
import com.quavebex.dominos.io.models.address.stores.StoresResponse
import com.quavebex.dominos.ui.base.dialog.BaseBottomSheetDialogFragment
import w9.LocationProvider

class ProfileInfoStoresFragment: BaseBottomSheetDialogFragment<FragmentProfileInfoStoresBinding, ProfileInfoStoresView, ProfileInfoStoresViewModel>(),
    ProfileInfoStoresView, OnMapReadyCallback {
    private var map: HuaweiMap? = null
    private var locationProvider: LocationProvider? = null
    private val viewModel: ProfileInfoStoresViewModel by viewModel()
    override fun createPresenter() = viewModel
    /**
     * Links each drawn store marker to its store. It is filled only by addStoreMarker and read by
     * showStoreDetails, so markers not put here, such as picked-location ones, have no store.
     */
    private val markerStores: HashMap<Marker, Store> = hashMapOf()

    override fun shouldExpandOnDrag(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Map setup and store loading start only from the onMapReady callback this requests, so
        // map is already set whenever showStores runs.
        addMapFragment()
    }

    override fun onMapReady(googleMap: HuaweiMap) {
        this.map = googleMap
        setupMap()
        // Location tracking starts only once there is a map to move; the map button restarts it.
        observeLocation()
    }

    override fun onSheetViewCreated() {
        super.onSheetViewCreated()
        observeViewModel()
        setupButtons()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
            FragmentProfileInfoStoresBinding.inflate(inflater, container, false)

    /**
     * The stores go into bannerState before showStores is called, so that showStores can take them
     * from there and draw markers.
     */
    override fun showStoresResponse(stores: StoresResponse) {
        super.showStoresResponse(stores)
        navigateBack()
        bannerState?.addStores(stores.stores)
        showStores()
    }

    override fun showStoresError(error: String) {
        super.showStoresError(error)
        navigateBack()
        messenger?.showMessageDialog(error)
    }

    private fun observeViewModel() = with(viewModel) {
        // The data stream feeds errorLiveData, which handles both successful and error responses.
        // The network-state stream feeds storesLiveData, which drives loading and failure
        // handling.
        storeRepoLiveData.data.observe(this@ProfileInfoStoresFragment, errorLiveData)
        storeRepoLiveData.networkState.observe(this@ProfileInfoStoresFragment, storesLiveData)
    }

    private fun addMapFragment() {
        val fragment = SupportMapFragment.newInstance()
        childFragmentManager.beginTransaction().add(R.id.store_map, fragment).commit()
        fragment?.getMapAsync(this)
    }

    private fun showStores() {
        // Stores already loaded are drawn on the map, otherwise they are requested
        if (bannerState?.storesNotEmpty() == true) {
            bannerState?.stores?.forEach { store ->
                store?.run { addStoreMarker(this) }
            }
            return
        }
        // Reached only from setupMap or after a response, both after onMapReady has set map, so
        // the markers for the coming response have a map to go on.
        requestStores()
    }

    private fun requestStores() = viewModel.loadStores()

    private fun setupButtons() {
        binding?.closeButton?.setThrottledClick {
            dismiss()
        }
        binding?.mapBtn?.setThrottledClick {
            observeLocation()
        }
    }

    private fun setupMap() {
        map?.setOnInfoWindowClickListener { marker -> showStoreDetails(marker) }
        map?.uiSettings?.isMapToolbarEnabled = true
        map?.uiSettings?.isMyLocationButtonEnabled = true
        showStores()
    }

    private fun observeLocation() {
        // Any earlier provider is stopped first, so repeated map-button taps leave a single
        // provider emitting into this fragment.
        locationProvider?.stop()
        locationProvider = LocationProvider().apply {
            disposables.add(locationSubject.doOnNext { onLocationPicked(it) }.subscribe())
            disposables.add(errorSubject.doOnNext { showLocationError(it) }.subscribe())
            start(activity = requireActivity())
        }
    }

    override fun onDestroyView() {
        // Stops the current provider before the view goes away; observeLocation is what creates
        // it.
        locationProvider?.stop()
        super.onDestroyView()
    }

    private fun onLocationPicked(latLng: LatLng) {
        moveCamera(latLng)
        // Each pick adds another untitled marker, and these markers are not recorded in
        // markerStores.
        addPickedMarker(latLng)
    }

    private fun showLocationError(error: String) = messenger?.showSnackBar(resources.getString(R.string.location_not_found))

    private fun addPickedMarker(latLng: LatLng?) {
        map?.addMarker(latLng?.let { MarkerOptions().position(it) })
    }

    private fun moveCamera(latLng: LatLng) {
        // Animates to the point at a fixed zoom of 12.
        map?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,12F))
    }

    private fun addStoreMarker(store: Store) {
        // A store missing either coordinate, or for which getLatLnn gives null, is skipped and
        // gets no marker.
        val latitude: Double = store.latitude?.toDouble() ?: return
        val longitude: Double = store.longitude?.toDouble() ?: return
        val latLng = store.getLatLnn(latitude, longitude) ?: return
        // The title is the store name and full address joined by a space; it is the text of the
        // info window whose click opens showStoreDetails.
        val marker = map?.addMarker(MarkerOptions().position(latLng).title(store.storeName + " " + store.fullAddress).icon(createMarkerIcon(requireActivity(), R.drawable.ic_store_red) ))
        if (marker != null) {
            // Only markers the map actually created are recorded, so markerStores never holds a
            // store without a drawn marker.
            markerStores.put(marker, store)
        }
    }
    /**
     * Renders a drawable resource into an ARGB_8888 bitmap at the drawable's intrinsic size for
     * use as a marker icon; returns null when the resource cannot be loaded.
     */
    private fun createMarkerIcon(context: Context, drawableId: Int): BitmapDescriptor? {
        val drawable = ContextCompat.getDrawable(context, drawableId)
        if (drawable != null) {
            // Bounds must be set to the bitmap size before drawing, because a drawable paints only
            // within its bounds, which start out empty.
            drawable!!.setBounds(0, 0, drawable!!.intrinsicWidth, drawable!!.intrinsicHeight)
            val bitmap = Bitmap.createBitmap(drawable!!.intrinsicWidth, drawable!!.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable!!.draw(canvas)
            return BitmapDescriptorFactory.fromBitmap(bitmap)
        } else {
            return null
        }
    }

    private fun showStoreDetails(marker: Marker) {
        // store is null for a marker not in markerStores; the dialog then shows only the two
        // headings, each with an empty hours section.
        val store = markerStores.get(marker)
        val spannableString = SpannableStringBuilder()
        val opMessage = createStyledSpannable(resources.getString(R.string.delivery_hours), resources.getDimension(R.dimen.text_size_regular), Color.GRAY)
        val deliveryHours = store?.schedule?.delivery?.let { StringUtils.joinWithDelimiter("\n", it) }
        val atMessage = createStyledSpannable(resources.getString(R.string.carry_out_hours), resources.getDimension(R.dimen.text_size_regular), Color.GRAY)
        val carryOutHours = store?.schedule?.carryOut?.let { StringUtils.joinWithDelimiter("\n", it) }
        // Layout: gray delivery heading, newline, delivery lines, blank line, gray carry-out
        // heading, newline, carry-out lines. Each list is passed to joinWithDelimiter with a
        // newline, so a delivery list of two entries fills two lines under the first heading.
        val bottomSheetText = spannableString.apply { append(opMessage).append("\n").append(deliveryHours.orEmpty()).append("\n\n").append(atMessage).append("\n").append(carryOutHours.orEmpty()) }
        messenger?.showSpannableDialog(bottomSheetText)
    }
}
