/*
 * Gets one high-accuracy device position through the HMS fused location client and emits it as a
 * LatLng on locationSubject, or emits an empty string on errorSubject when GPS is off. start must
 * run first, since it creates the client that requestLocation uses; stop unregisters any pending
 * callback.
 */
package w9

import android.content.Context
import android.location.LocationManager
import android.os.Looper
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import com.huawei.hms.maps.model.LatLng
import io.reactivex.subjects.PublishSubject
import java.util.Locale

class LocationProvider {

    /**
     * Null until start runs; every call on it is null-safe, so nothing is requested without it.
     */
    private var client: FusedLocationProviderClient? = null
    private var callback: LocationCallback? = null

    val errorSubject: PublishSubject<String> = PublishSubject.create<String>()
    val locationSubject: PublishSubject<LatLng> = PublishSubject.create<LatLng>()

    private fun requestLocation(context: Context) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        // A missing LocationManager also counts as disabled, because the null-safe check then
        // yields null, not true.
        if (manager?.isProviderEnabled(LocationManager.GPS_PROVIDER) != true) {
            errorSubject.onNext("")
            return
        }

        // Single high-accuracy fix
        val request = LocationRequest.create().apply {
            setCountryCode("AT".lowercase(Locale.getDefault()))
            setLanguage("de".lowercase(Locale.getDefault()))
            setNumUpdates(1)
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }

        val callback = object: LocationCallback() {
            override fun onLocationResult(result: LocationResult?) {
                result?.lastLocation?.also {
                    locationSubject.onNext(LatLng(it.latitude, it.longitude))
                    // The callback unregisters itself after the first fix, but a result without
                    // lastLocation leaves it registered.
                    this@LocationProvider.client?.removeLocationUpdates(this)
                }
            }
        }

        // Kept so stop can cancel the request before any fix arrives.
        this.callback = callback
        client?.requestLocationUpdates(request, callback, Looper.getMainLooper())
    }

    fun start(activity: Context) {
        client = LocationServices.getFusedLocationProviderClient(activity)
        requestLocation(activity)
    }

    fun stop() {
        callback?.let { client?.removeLocationUpdates(it) }
        callback = null
    }
}
