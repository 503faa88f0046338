// Stand-in for Adyen Checkout Android 5.x (not served: Maven Central here has only drop-in and ui-core at 5.20.0,
// without the modules they depend on). Same package and names as the SDK; only the members the app calls.
package com.adyen.checkout.core.internal.util

import java.util.Locale

object LocaleUtil {
    /** Parses an IETF BCP 47 tag such as "de-AT"; throws IllegalArgumentException when it names no language. */
    fun fromLanguageTag(tag: String): Locale {
        val locale = Locale.forLanguageTag(tag)
        require(locale.language.isNotEmpty() && locale.language != "und") { "Invalid locale tag: $tag" }
        return locale
    }
}
