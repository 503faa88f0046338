/*
 * Stops each request with NoNetworkException when the ConnectivityManager reports no connection;
 * otherwise it passes the request on unchanged.
 */
package com.quavebex.dominos.io.interceptors

import app.connectivity.ConnectivityHelper
import android.net.ConnectivityManager
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class CheckConnectivityInterceptor(connMan: ConnectivityManager) : Interceptor {
    private val connectivityManager: ConnectivityManager = connMan

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!ConnectivityHelper.isConnected(connectivityManager)) {
            throw NoNetworkException()
        }

        return chain.proceed(chain.request())
    }

    /**
     * As an IOException, it reaches OkHttp callers like any other network I/O failure.
     */
    inner class NoNetworkException() : IOException()
}
