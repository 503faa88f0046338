/*
 * Loads the home screen banners through the API client. fetchBanners passes the request to the
 * inherited loadData, and getBannersResponse hands back the inherited response. fetchData awaits
 * getBannersAsync and keeps only a successful answer.
 */
package com.quavebex.dominos.io.repositories.banners

import android.content.Context
import app.task.RepoResponse
import com.quavebex.dominos.io.models.banners.BannersResponse
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository
import kotlinx.coroutines.coroutineScope

class BannersRepository(private val apiRepository: ApiInterface) :
    CoroutineRepository<BannersRequest, BannersResponse>() {

    fun fetchBanners(context: Context, request: BannersRequest) = loadData(context, request)

    fun getBannersResponse(): RepoResponse = response

    override suspend fun fetchData(context: Context, args: BannersRequest): BannersResponse = coroutineScope {
        // The request carries nothing, so args is never read here; the deferred call is awaited
        // inside coroutineScope.
        apiRepository.getBannersAsync().await().let {
            // Banners need no session, so only success is returned; anything else throws with its
            // visible error text or "Unknown".
            if (it.isSuccess) it else throw IllegalArgumentException(it.error?.visible ?: "Unknown")
        }
    }

}
