/*
 * Fetches order-tracking data from the API for two kinds of tracker request and returns the
 * response only when it can be used, throwing otherwise. fetchData casts the untyped request and
 * passes it to loadOrder, which picks the endpoint by the request's subtype.
 */
package com.quavebex.dominos.io.repositories.tracker

import android.content.Context

import com.quavebex.dominos.io.models._base.BaseResponse
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository

class TrackerRepository(private val api: ApiInterface) : CoroutineRepository<Any?, Any?>() {

    override suspend fun fetchData(context: Context, request: Any?): Any? {
        // A request that is null or not a TrackerLoadRequest fails here with a ClassCastException.
        return loadOrder(context, request as TrackerLoadRequest)
    }

    protected suspend fun loadOrder(context: Context, request: TrackerLoadRequest): BaseResponse {
        return when (request) {
            is TrackerOrderFetch -> {
                val response = api.getOrderStatusAsync().await()
                // A status fetch also accepts "no order" as a usable outcome, which the
                // active-orders fetch does not; any other reply throws with its visible error
                // text, or "Unknown" when there is none.
                if (response.needsManualLogin || response.needsAutoLogin || response.noOrder || response.isSuccess) {
                    return response
                } else {
                    throw IllegalArgumentException(response.error?.visible ?: "Unknown")
                }
            }
            is TrackerActiveFetch -> {
                val response = api.getActiveOrdersAsync().await()
                if (response.needsManualLogin || response.needsAutoLogin || response.isSuccess) {
                    return response
                } else {
                    throw IllegalArgumentException(response.error?.visible ?: "Unknown")
                }
            }
        }
    }
}
