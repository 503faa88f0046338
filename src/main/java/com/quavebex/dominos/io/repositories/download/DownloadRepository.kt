/*
 * Fetches a file through the API's download call and returns the raw Retrofit response. fetchData
 * casts its untyped argument to DownloadRequest, and downloadResponse picks the API call by
 * request subtype and suspends until the reply arrives.
 */
package com.quavebex.dominos.io.repositories.download

import android.content.Context
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository
import kotlinx.coroutines.coroutineScope
import okhttp3.ResponseBody
import retrofit2.Response

class DownloadRepository(apiRepository: ApiInterface) : CoroutineRepository<Any, Any?>() {

    //
    // data
    //
    @Suppress("PropertyName")
    private val api: ApiInterface = apiRepository

    //
    //	sub
    //
    override suspend fun fetchData(context: Context, dataParam: Any): Any? {
        return downloadResponse(
            context,
            dataParam as DownloadRequest
        )
    }

    //
    // utils
    //
    protected suspend fun downloadResponse(
        context: Context,
        request: DownloadRequest
    ): Response<ResponseBody> {
        return coroutineScope {
            // No status check is made here, so a non-2xx reply is still returned as a Response for
            // the caller to inspect.
            when (request) {
                is DownloadArgs -> api.download(request.url).await()
            }
        }
    }

}
