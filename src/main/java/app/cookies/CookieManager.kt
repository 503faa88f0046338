/*
 * Owns one persistent cookie jar that stores cookies through an encrypting persistor, hands it to
 * callers, and can wipe both stored and in-memory cookies.
 */
package app.cookies

import android.content.Context
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache

class CookieManager(private val context: Context) {

    private val persistor: EncryptedCookiePersistor = EncryptedCookiePersistor(context)
    private var jar: PersistentCookieJar? = PersistentCookieJar(SetCookieCache(), persistor)

    /**
     * Clears the persistor's stored cookies first, then the jar's session cookies, then everything
     * the jar holds.
     */
    fun clearCookies() {
        persistor.clear()
        jar?.clearSession()
        jar?.clear()
    }

    val cookieJar: PersistentCookieJar get() {
        return jar ?: PersistentCookieJar(SetCookieCache(), EncryptedCookiePersistor(context))
    }
}
