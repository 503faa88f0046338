/*
 * Loads the last orders or places a reorder through the API, returning the reply only when it
 * reports success. fetchData casts its argument to HistoryRequest, and fetchHistory chooses the
 * call by subtype and suspends on it.
 */
package com.quavebex.dominos.io.repositories.history

import android.content.Context
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository
import kotlinx.coroutines.coroutineScope

class HistoryRepository(apiRepository: ApiInterface) : CoroutineRepository<Any, Any?>() {

    //
    // data
    //
    @Suppress("PropertyName")
    private val api: ApiInterface = apiRepository

    //
    // live data
    //

    override suspend fun fetchData(context: Context, dataParam: Any): Any? {
        return fetchHistory(context, dataParam as HistoryRequest)
    }

    //
    // private live data
    //
    protected suspend fun fetchHistory(context: Context, request: HistoryRequest): Any {
        return coroutineScope {
            val response = when (request) {
                is LastOrdersRequest -> api.getLastOrders().await()
                is ReorderArgs -> api.reorder(request.reorderRequest).await()
                else -> throw IllegalArgumentException("Illegal argument for HistoryArgs")
            }
            // Any reply not flagged as success becomes an IllegalArgumentException carrying the
            // server's visible error text, or "Unknown" when that is absent.
            if (response.isSuccess) response else throw IllegalArgumentException(response.error?.visible ?: "Unknown")
        }
    }

}
