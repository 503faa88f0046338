/*
 * Sends Adyen card requests to the API, either to fetch payment methods or to delete a card, and
 * awaits each call inside a coroutine scope. A payment-methods response is passed on when it asks
 * for a manual or automatic login, or when it succeeds. A delete response is passed on only when
 * it succeeds. Any other response throws IllegalArgumentException with the error's visible text,
 * or "Unknown".
 */
package com.quavebex.dominos.io.repositories.adyen.cards

import android.content.Context

import com.quavebex.dominos.io.models._base.BaseResponse
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository

import kotlinx.coroutines.coroutineScope

import retrofit2.await

class AdyenCardsRepository constructor(apiRepository: ApiInterface) : CoroutineRepository<AdyenCardsRequest, BaseResponse>() {

    private val apiInterface = apiRepository

    protected override suspend fun fetchData(context: Context, request: AdyenCardsRequest): BaseResponse = coroutineScope {
        when (request) {
            is AdyenPaymentMethodsRequest -> {
                val response: BaseResponse =
                    apiInterface.getAdyenPaymentMethodsAsync(
                        "false",
                        request.adyenCardRequest.storeId,
                        request.adyenCardRequest
                    ).await()
                when {
                    // Login-needed responses are returned before the success check, so callers
                    // must inspect these flags rather than treat every returned response as a
                    // success.
                    response.needsManualLogin -> response
                    response.needsAutoLogin -> response
                    response.isSuccess -> response
                    else -> throw IllegalArgumentException(
                        response.error?.visible ?: "Unknown"
                    )
                }
            }
            is DeleteAdyenCardRequest -> {
                // Passes "false" and an empty store id, unlike the payment-methods call, which
                // takes the store id from the request.
                val response: BaseResponse = apiInterface.deleteAdyenCardAsync("false", "", request.deleteaAyenCardRequest).await()
                when {
                    response.isSuccess -> response
                    else -> throw IllegalArgumentException(
                        response.error?.visible ?: "Unknown"
                    )
                }
            }
            else -> throw IllegalArgumentException("Illegal argument for AdyenCardsRepo")
        }
    }
}
