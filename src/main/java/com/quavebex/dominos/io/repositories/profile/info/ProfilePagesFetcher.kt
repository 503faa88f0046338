/*
 * Fetches profile pages through the API within the coroutine repository base. The awaited response
 * is returned when it succeeded or asks for manual or automatic login; any other response throws.
 */
package com.quavebex.dominos.io.repositories.profile.info

import android.content.Context
import com.quavebex.dominos.io.models.profile.PagesResponse
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository
import kotlinx.coroutines.coroutineScope

class ProfilePagesFetcher(private val apiRepository: ApiInterface) : CoroutineRepository<ProfileInfoRequest, PagesResponse>() {

    override suspend fun fetchData(context: Context, args: ProfileInfoRequest): PagesResponse {
        return coroutineScope {
            when (args) {
                is ProfilePagesArgs -> {
                    apiRepository.getPagesAsync().await().let {
                        // A login-needed response counts as a result, not an error. Failures throw
                        // with the error's visible text, or Unknown when error is null.
                        if (it.needsManualLogin || it.needsAutoLogin || it.isSuccess) it else throw IllegalArgumentException(it.error?.visible ?: "Unknown")
                    }
                }
            }
        }
    }

}
