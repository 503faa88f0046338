/*
 * Forwards events whose name contains "gps" to an implicit app-events logger, but only when a
 * single random draw made at class load enables it, which happens with roughly a 0.0001
 * probability.
 */
package analytics

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.InternalAppEventsLogger
import kotlin.random.Random

class AnalyticsLogger(context: Context) {
    private val eventTracker = InternalAppEventsLogger(context)

    fun logEvent(name: String?, params: Bundle?) {
        // A null name becomes an empty string, which never contains "gps", so it is dropped.
        if (gpsLoggingEnabled && name.orEmpty().isGpsEvent()) {
            eventTracker.logEventImplicitly(name, params)
        }
    }

    private fun String.isGpsEvent(): Boolean {
        return contains("gps")
    }

    companion object {
        // Decided once, when the class is loaded.
        private val gpsLoggingEnabled = Random.Default.nextDouble() <= 0.00010
    }
}
