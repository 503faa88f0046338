/*
 * Binds SbisRequest to the coroutine repository base, but fetchData sends nothing to the API:
 * every call throws NoWhenBranchMatchedException inside coroutineScope, whatever the arguments.
 */
package com.quavebex.dominos.io.repositories.sbis

import android.content.Context
import com.quavebex.dominos.io.models._base.BaseResponse
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository
import kotlinx.coroutines.coroutineScope

class SbisRequestRepository(private val apiRepository: ApiInterface) : CoroutineRepository<SbisRequest, BaseResponse>() {

    override suspend fun fetchData(context: Context, args: SbisRequest): BaseResponse {
        return coroutineScope {
            // No SBIS request type is handled here
            throw NoWhenBranchMatchedException()
        }
    }

}
