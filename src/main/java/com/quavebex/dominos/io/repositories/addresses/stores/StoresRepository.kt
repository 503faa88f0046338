/*
 * Fetches store data from the API for three kinds of request, awaiting each call inside a
 * coroutine scope. The response is returned only when it reports success. Otherwise the method
 * throws IllegalArgumentException with the error's visible text, or "Unknown" when there is none.
 */
package com.quavebex.dominos.io.repositories.addresses.stores

import android.content.Context

import com.quavebex.dominos.io.models._base.BaseResponse
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository

import kotlinx.coroutines.coroutineScope

class StoresRepository constructor(apiRepository: ApiInterface) : CoroutineRepository<StoresRequest, BaseResponse>() {

    private val apiInterface = apiRepository

    protected override suspend fun fetchData(context: Context, request: StoresRequest): BaseResponse = coroutineScope {
        // This when is used as a value and has no else, so its three cases must cover every
        // StoresRequest subtype; any new subtype needs its own branch here.
        val response: BaseResponse = when (request) {
            is VersionRequest -> {
                apiInterface.getStoresAsync(request.version).await()
            }
            is StoreMessagesRequest -> {
                apiInterface.getStoreMessagesAsync().await()
            }
            is StoreIdRequest -> {
                apiInterface.getStoresMessagesAsync(request.storeId).await()
            }
        }
        when {
            response.isSuccess -> response
            else -> throw IllegalArgumentException(
                response.error?.visible ?: "Unknown"
            )
        }
    }
}
