/*
 * Adds fixed client headers to every outgoing request: device and service type picked by a feature
 * flag, app version, country, saved language and the device's time zone id. Sandbox builds also
 * send a Sandbox header, and the listed build variants add an endPointVersion header.
 */
package com.quavebex.dominos.io.interceptors

import app.util.FeatureFlags
import android.content.Context
import app.locale.LocaleHelper
import java.io.IOException
import java.util.TimeZone
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(private val context: Context) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val original = chain.request()

        // Language falls back to "de" when none is saved; header() replaces any header of the same
        // name instead of adding another.
        val requestBuilder = original

                .newBuilder()
                .header("Device", if (FeatureFlags.isHuawei()) "Huawei" else "Android")
                .header("Service", if (FeatureFlags.isHuawei()) "hms" else "gms")
                .header("Version", "1.0.33")
                .header("Country", "Austria")
                .header("Language", LocaleHelper.getSavedLanguage(context) ?: "de")
                .header("Timezone", TimeZone.getDefault().id)

        if (FeatureFlags.isAppSandbox()) {
            requestBuilder.header("Sandbox", "true")
        }

        // Any one of the eight variant flags is enough to send endpoint version 3.2.
        if (FeatureFlags.isFirstVariant() || FeatureFlags.isSecondVariant() || FeatureFlags.isThirdVariant() ||
                FeatureFlags.isFourthVariant() || FeatureFlags.isFifthVariant() || FeatureFlags.isSixthVariant() ||
                FeatureFlags.isSeventhVariant() || FeatureFlags.isEighthVariant()) {
            requestBuilder.header("endPointVersion", "3.2")
        }

        // Method and body are copied from the original request.
        val request = requestBuilder
                .method(original.method, original.body)
                .build()

        return chain.proceed(request)
    }
}
