/*
 * Shows a bottom sheet with a map of carry-out stores, the selected store's details, a locate
 * button and a continue button. Once the view exists, a map child fragment is added and later
 * calls back onMapReady. That callback keeps the map, sets its toolbar options, places store
 * markers, centres on the selected store and emits on mapReadySubject. Each fab tap starts a
 * LocationProvider whose fixes animate the camera and drop a marker, while its errors show a
 * snackbar. The continue button emits continueFlag, which survives recreation through the saved
 * bundle, and onDestroyView stops the provider and its subscriptions.
 */
package com.quavebex.dominos.ui.main.profile.maps

import databinding.FragmentCarryOutMapBinding

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.model.BitmapDescriptor
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MarkerOptions
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.address.stores.Store
import com.quavebex.dominos.ui.base.MvpView
import com.quavebex.dominos.ui.base.dialog.BaseBottomSheetDialogFragment

import app.basket.MenuController
import app.util.throttleFirstClick
import w9.LocationProvider

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CarryOutMapFragment(private val fromHome: Boolean = false) :
    BaseBottomSheetDialogFragment<FragmentCarryOutMapBinding, Any, CarryOutMapViewModel>(),
    MvpView,
    OnMapReadyCallback {

    private var map: HuaweiMap? = null
    /**
     * Seeded from fromHome, but a recreated fragment is built with the default false, so
     * onViewCreated restores the real value from the saved bundle.
     */
    private var continueFlag: Boolean = fromHome
    /**
     * Holds the subscriptions to the current LocationProvider's subjects; cleared on every fab tap
     * and in onDestroyView.
     */
    private val locationDisposables = CompositeDisposable()
    private var locationProvider: LocationProvider? = null
    /**
     * Emits continueFlag on each throttled continue tap for whoever shows this sheet.
     */
    val continueSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Emits true when the map becomes ready and again on every moveCameraTo call, so subscribers
     * can receive it several times.
     */
    val mapReadySubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Resolved through Koin and handed to the base class via createPresenter.
     */
    private val presenter: CarryOutMapViewModel by viewModel<CarryOutMapViewModel>()
    /**
     * Supplies the selected store used for the text fields and the initial camera position.
     */
    private val addressViewModel by inject<MenuController>()

    override fun createPresenter(): CarryOutMapViewModel {
        return presenter
    }

    override fun onSheetViewCreated() {
        super.onSheetViewCreated()
        prepareContent()
        bindStoreDetails()
        bindClickListeners()
    }

    /**
     * If the map is null, the later safe calls on it do nothing, yet mapReadySubject still emits.
     */
    override fun onMapReady(googleMap: HuaweiMap?) {
        this.map = googleMap
        configureMap()
        mapReadySubject.onNext(true)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCarryOutMapBinding {
        return FragmentCarryOutMapBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to the current flag when the key is absent.
        savedInstanceState?.let { continueFlag = it.getBoolean(KEY_FROM_HOME, continueFlag) }
        addMapFragment()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_FROM_HOME, continueFlag)
    }

    override fun onDestroyView() {
        locationDisposables.clear()
        locationProvider?.stop()
        super.onDestroyView()
    }


    private fun prepareContent() {
    }

    fun bindStoreDetails() {
        // With no selected store, each field is set to null text.
        binding?.storeName?.text = addressViewModel.store?.storeName
        binding?.distance?.text = addressViewModel.store?.getDistance()
        binding?.address?.text = addressViewModel.store?.fullAddress
    }

    private fun addMapFragment() {
        val mapFragment = SupportMapFragment.newInstance()
        childFragmentManager
            .beginTransaction()
            .add(R.id.mapView, mapFragment)
            .commit()

        // commit is asynchronous, so the map fragment may not be attached yet; the map arrives
        // later through onMapReady.
        mapFragment?.getMapAsync(this)
    }

    private fun bindClickListeners() {
        // Each tap stops the previous LocationProvider and starts a new one. A fix centres the
        // camera and drops a plain marker there.
        binding?.fab?.throttleFirstClick {
            observeViewModelEvents()
        }

        binding?.continueButton?.throttleFirstClick {
            continueSubject.onNext(continueFlag)
        }
    }

    private fun observeViewModelEvents() {
        // Dropping the old subscriptions and provider first means only the newest provider can
        // move the camera or add markers.
        locationDisposables.clear()
        locationProvider?.stop()
        locationProvider = LocationProvider().apply {
            locationDisposables.add(locationSubject.doOnNext(::onLocationSelected).subscribe())
            locationDisposables.add(errorSubject.doOnNext(::showFetchError).subscribe())
            start(requireActivity())
        }
    }

    private fun onLocationSelected(latLng: LatLng) {
        moveCameraTo(latLng)
        addMarkerAt(latLng)
    }

    private fun showFetchError(message: String) {
        messenger?.showSnackBar(resources.getString(R.string.text_could_not_fetch_live_store_location))
    }

    private fun addStoreMarkers() {
        // Null entries are skipped, and nothing is added when bannerState or its stores are null.
        bannerState?.stores?.forEach { store ->
            store?.let { addStoreMarker(it) }
        }
    }

    private fun addStoreMarker(store: Store) {
        // A marker is added only when both coordinates are non-null and getLatLnn returns a value.
        store.latitude?.toDouble()?.let { latitude ->
            store.longitude?.toDouble()?.let { longitude ->
                store.getLatLnn(latitude, longitude)

            }
        }?.let { latLng ->
            map?.addMarker(
                MarkerOptions()
                    .position(latLng)
                    .icon(createMarkerIcon(this.requireActivity(), R.drawable.ic_store_marker)))
        }
    }

    /**
     * Rasterises the drawable at its intrinsic size. For example, a 48x48 drawable becomes a 48x48
     * ARGB_8888 bitmap of 9216 bytes. Returns null if the resource cannot be loaded.
     */
    private fun createMarkerIcon(context: Context, vectorResId: Int): BitmapDescriptor? {
        val vectorDrawable = ContextCompat.getDrawable(context, vectorResId)
        vectorDrawable ?: return null

        // draw paints into the drawable's bounds, so without this call nothing would appear on the
        // bitmap.
        vectorDrawable.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)

        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    private fun configureMap() {
        map?.uiSettings?.isMapToolbarEnabled = true
        map?.uiSettings?.isMyLocationButtonEnabled = false
        // Markers are placed before the camera moves to the selected store.
        addStoreMarkers()
        moveCameraToStore()
    }

    // Centers map on a Huawei location
    private fun moveCameraTo(latLng: LatLng?) {
        // Zoom level 15. A null position skips the move but still emits mapReadySubject.
        latLng?.let { map?.animateCamera(CameraUpdateFactory.newLatLngZoom(it, 15f)) }
        mapReadySubject.onNext(true)
    }


    // Adds marker to Huawei map
    private fun addMarkerAt(latLng: LatLng?) {
        // Uses the default marker, not the store icon.
        map?.addMarker(
            latLng?.let {
                MarkerOptions()
                    .position(it)
            }
        )
    }

    // Move camera to the selected store's latitude and longitude
    fun moveCameraToStore() =
        moveCameraTo(addressViewModel.store?.latitude?.toDouble()?.let { latitude ->
            addressViewModel.store?.longitude?.toDouble()?.let { LatLng(latitude, it) }
        })

    private companion object {
        // Bundle key for continueFlag.
        const val KEY_FROM_HOME = "from_home"
    }
}
