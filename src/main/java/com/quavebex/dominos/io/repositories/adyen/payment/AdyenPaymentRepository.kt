/*
 * Handles Adyen payment requests inside a coroutine scope. Only a cancel request is supported: its
 * raw body is posted and the response awaited.
 */
package com.quavebex.dominos.io.repositories.adyen.payment

import android.content.Context

import com.quavebex.dominos.io.models._base.BaseResponse
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository

import kotlinx.coroutines.coroutineScope

class AdyenPaymentRepository constructor(apiRepository: ApiInterface) : CoroutineRepository<AdyenPaymentRequest, BaseResponse>() {

    private val apiInterface = apiRepository

    protected override suspend fun fetchData(context: Context, request: AdyenPaymentRequest): BaseResponse = coroutineScope {
        when (request) {
            is AdyenCancelRequest -> {
                val response: BaseResponse = apiInterface.checkoutCancelAdyenAsync(request.requestBody).await()
                // Unlike the other repositories, this returns the response without checking
                // isSuccess, so callers must detect a failure themselves.
                response
            }
            else -> throw IllegalArgumentException("Illegal argument for AdyenCancelRepo")
        }
    }
}
