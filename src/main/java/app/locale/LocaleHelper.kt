/*
 * Saves a chosen language in the default shared preferences and returns a Context whose
 * configuration uses that language. Each public entry point reads the saved language, falling back
 * to the current default language or to a value from the caller, and writes it back. It then
 * builds a configuration context with a language-plus-"AT" locale. The resources of that new
 * context are then reset to a language-only locale, which also becomes the final process default.
 */
package app.locale

import android.content.Context
import android.os.LocaleList

import androidx.preference.PreferenceManager

import java.util.Locale

object LocaleHelper {

    /**
     * Returns the stored value under the fixed key, or `language` if nothing is stored; gives null
     * when context is null.
     */
    private fun readLanguage(context: Context?, language: String): String? = context?.let {
        PreferenceManager.getDefaultSharedPreferences(it)
            .getString("LocaleController.dominos.austria", language)
    }

    private fun writeLanguage(context: Context?, language: String?) {
        val preferences = context?.let { PreferenceManager.getDefaultSharedPreferences(it) }
        val editor = preferences?.edit()
        editor?.putString("LocaleController.dominos.austria", language)
        editor?.apply()
    }

    @Suppress("deprecation")
    private fun applyLocale(context: Context?, language: String?): Context? {
        // Country is fixed to "AT", so language "de" yields the locale de_AT.
        val locale = Locale(language, "AT")
        Locale.setDefault(locale)

        val resources = context?.resources
        val configuration = resources?.configuration
        configuration?.setLocale(locale)
        configuration?.setLayoutDirection(locale)
        val updatedContext = configuration?.let { context?.createConfigurationContext(it) }

        // The new context's resources are updated again with the plain language locale
        updateResourcesLocale(updatedContext, language)

        return updatedContext
    }

    private fun updateResourcesLocale(context: Context?, language: String?): Context? {
        // No country here, so "de" becomes plain de; this runs last, so Locale.getDefault() ends
        // up language-only.
        val locale = Locale(language)
        Locale.setDefault(locale)

        val resources = context?.resources
        val configuration = resources?.configuration
        configuration?.setLocales(LocaleList(locale))
        configuration?.setLayoutDirection(locale)
        resources?.updateConfiguration(configuration, resources.displayMetrics)

        return context
    }

    fun getSavedLanguage(context: Context): String? {
        val defaultLanguage = Locale.getDefault().language
        return readLanguage(context, defaultLanguage)
    }

    /**
     * Also writes the saved language back, even when it is unchanged.
     */
    fun wrapContext(context: Context): Context? {
        val language = getSavedLanguage(context)
        return persistAndApplyLocale(context, language)
    }

    fun setLanguage(context: Context?, defaultLanguage: String): Context? {
        val language = readLanguage(context, defaultLanguage)
        return persistAndApplyLocale(context, language)
    }

    /**
     * Saves first, then returns the newly created configuration context rather than the one passed
     * in.
     */
    fun persistAndApplyLocale(context: Context?, language: String?): Context? {
        writeLanguage(context, language)
        return applyLocale(context, language)
    }

}
