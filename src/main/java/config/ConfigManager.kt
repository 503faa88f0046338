package config

import app.prefs.AppPreferences
import logging.AppLog

/**
 * The screen being shown and the in-app menu message switch.
 */
class ConfigManager(private val appPreferences: AppPreferences) {

    private var currentScreen: String? = null
    private var title: String? = null

    fun trackScreen(screenName: String?) {
        currentScreen = screenName
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    /** Records a completed social sign-in with its provider type and the screen it came from. */
    fun logSocialLogin(type: String) {
        AppLog.log("login", "social sign-in: $type on $currentScreen")
    }

    fun hasInAppMenuMessage(): Boolean = appPreferences.hasInAppMenuMessage

    fun setInAppMenuMessage(show: Boolean) = appPreferences.setInAppMenuMessage(show)
}
