package config

import app.prefs.AppPreferences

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

    fun hasInAppMenuMessage(): Boolean = appPreferences.hasInAppMenuMessage

    fun setInAppMenuMessage(show: Boolean) = appPreferences.setInAppMenuMessage(show)
}
