/*
 * Keeps OkHttp cookies in shared preferences, but runs each cookie's value through CookieCrypto on
 * the way in and out. saveAll rebuilds every cookie with an encrypted value and hands that list to
 * the parent persistor. loadAll reads the parent's cookies and rebuilds them with decrypted
 * values. Every other attribute is copied unchanged, so the two rebuild blocks must stay mirrored
 * or cookies will change shape across a save and load.
 */
package app.cookies

import android.content.Context
import app.crypto.CookieCrypto
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import okhttp3.Cookie

class EncryptedCookiePersistor(private val context: Context) : SharedPrefsCookiePersistor(context) {

    /**
     * A null collection saves an empty list; a null element inside a non-null collection throws at
     * the !! below.
     */
    override fun saveAll(collection: Collection<Cookie?>?) {
        val encryptedCookies: MutableList<Cookie> = java.util.ArrayList()
        if (collection != null) {
            for (cookie in collection) {
                val encryptedCookieBuilder = Cookie.Builder()
                    .name(cookie!!.name)
                    .value(CookieCrypto.encrypt(cookie.value))
                    .domain(cookie.domain)
                    .expiresAt(cookie.expiresAt)
                // hostOnlyDomain replaces the domain set above and marks the cookie host-only;
                // without it the cookie would also match subdomains.
                if (cookie.hostOnly)
                    encryptedCookieBuilder.hostOnlyDomain(cookie.domain)
                if (cookie.secure)
                    encryptedCookieBuilder.secure()
                // Path is copied on every cookie, because the builder otherwise falls back to its
                // own default path.
                encryptedCookieBuilder.path(cookie.path)
                if (cookie.httpOnly)
                    encryptedCookieBuilder.httpOnly()
                val encryptedCookie = encryptedCookieBuilder.build()
                encryptedCookies.add(encryptedCookie)
            }
        }
        super.saveAll(encryptedCookies)
    }

    override fun loadAll(): List<Cookie> {
        val encryptedCookies: MutableList<Cookie> = java.util.ArrayList()
        // A null result from the parent is treated like an empty store, so an empty list is
        // returned.
        val storedCookies: List<Cookie>? = super.loadAll()
        if (storedCookies != null) {
            for (encryptedCookie in storedCookies) {
                val cookieBuilder = Cookie.Builder()
                    .name(encryptedCookie.name)
                    .value(CookieCrypto.decrypt(encryptedCookie.value))
                    .domain(encryptedCookie.domain)
                    .expiresAt(encryptedCookie.expiresAt)
                if (encryptedCookie.hostOnly)
                    cookieBuilder.hostOnlyDomain(encryptedCookie.domain)
                if (encryptedCookie.secure)
                    cookieBuilder.secure()
                cookieBuilder.path(encryptedCookie.path)
                if (encryptedCookie.httpOnly)
                    cookieBuilder.httpOnly()
                val cookie = cookieBuilder.build()
                encryptedCookies.add(cookie)
            }
        }
        return encryptedCookies
    }

}
