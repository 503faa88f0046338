package app.session

import android.app.Activity
import app.prefs.AppPreferences

/**
 * The app session: it starts when the first activity is created in this process.
 */
class SessionManager {

    private var started = false

    /**
     * At the start of a session the in-app messages become due again (each is shown once per
     * session); every call then runs [onForceUpdate], which checks for a forced update.
     */
    fun initialize(appPreferences: AppPreferences, onForceUpdate: () -> Unit) {
        if (!started) {
            started = true
            appPreferences.resetInAppMessages()
        }
        onForceUpdate()
    }

    /** An order is being prepared: it is remembered as the active order. */
    fun startTracking(activity: Activity, appPreferences: AppPreferences?) {
        appPreferences?.setActiveOrder(true)
    }
}
