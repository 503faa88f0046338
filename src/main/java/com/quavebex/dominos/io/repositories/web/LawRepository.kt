/*
 * Loads laws from the API for a LawQuery request and returns the response only when it reports
 * success. fetchData casts the untyped request to LawRequest. Any other LawRequest subtype ends in
 * NoWhenBranchMatchedException, and a failed response throws IllegalArgumentException with its
 * visible error or "Unknown".
 */
package com.quavebex.dominos.io.repositories.web

import android.content.Context

import com.quavebex.dominos.io.models._base.BaseResponse
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository

class LawRepository(private val api: ApiInterface) : CoroutineRepository<Any?, Any?>() {

    override suspend fun fetchData(context: Context, request: Any?): Any? {
        return loadLaws(context, request as LawRequest)
    }

    protected suspend fun loadLaws(context: Context, request: LawRequest): BaseResponse {
        if (request is LawQuery) {
            val response = api.getLawsAsync(request.law).await()
            if (response.isSuccess) {
                return response
            } else {
                throw IllegalArgumentException(response.error?.visible ?: "Unknown")
            }
        } else {
            throw NoWhenBranchMatchedException()
        }
    }

}
