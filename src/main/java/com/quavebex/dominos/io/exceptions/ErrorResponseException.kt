/*
 * Wraps a Retrofit HttpException and parses its error body as an ErrorResponse JSON to keep a
 * status and a message; if parsing fails, the failure is logged and both stay null.
 */
package com.quavebex.dominos.io.exceptions

import logging.AppLog
import android.content.Context
import com.google.gson.Gson
import com.quavebex.dominos.io.models._base.ErrorResponse
import retrofit2.HttpException

class ErrorResponseException(exception: HttpException) : HttpException(exception.response()) {
    private var statusResponse: String? = null
    private var messageResponse: String? = null

    init {
        try {
            val gson = Gson()
            // Reading the error body with string() consumes it.
            val type = gson.fromJson(response()?.errorBody()?.string(), ErrorResponse::class.java)
            statusResponse = type.status
            messageResponse = type.error
        } catch (e: Exception) {
            AppLog.logException(e)
        }
    }

    fun getErrorMessage(context: Context): String? {
        return messageResponse
    }
}
