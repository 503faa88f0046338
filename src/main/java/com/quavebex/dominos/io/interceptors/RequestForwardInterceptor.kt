/*
 * Rebuilds each request from the original with the same method and body, then passes it to the
 * next interceptor, so URL, headers and body reach the chain as they were.
 */
package com.quavebex.dominos.io.interceptors

import android.content.Context
import com.quavebex.dominos.io.network.ApiInterface
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class RequestForwardInterceptor(private val context: Context, private val apiInterface: ApiInterface) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val original = chain.request()

        val request = original
                .newBuilder()
                .method(original.method, original.body)
                .build()

        return chain.proceed(request)
    }
}
