// Stand-in for PersistentCookieJar (com.franmontiel:PersistentCookieJar), which Maven Central does not serve.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

/** A CookieJar whose cookies can be cleared. */
public interface ClearableCookieJar extends CookieJar {

    /** Forgets the session cookies, keeping the persisted ones. */
    void clearSession();

    /** Forgets every cookie, persisted ones too. */
    void clear();
}
