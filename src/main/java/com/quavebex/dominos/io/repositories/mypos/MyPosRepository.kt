/*
 * Runs the myPOS card calls (list, add, delete) and the payment verification through the API
 * client. Every answer passes one filter: login prompts, errors to show and success are returned,
 * and anything else throws. A pending transaction passes only for a verification request.
 */
package com.quavebex.dominos.io.repositories.mypos

import android.content.Context
import com.quavebex.dominos.io.models._base.BaseResponse
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository
import kotlinx.coroutines.coroutineScope

class MyPosRepository(private val apiRepository: ApiInterface) : CoroutineRepository<MyPosRequest, BaseResponse>() {

    override suspend fun fetchData(context: Context, args: MyPosRequest): BaseResponse = coroutineScope {
        // The when is exhaustive over the sealed MyPosRequest, so a new subtype won't compile
        // until it gets its call here.
        val response: BaseResponse = when (args) {
            is FetchMyPosCardsRequest -> apiRepository.getMyPosCardsAsync().await()
            is AddMyPosCardArgs -> apiRepository.addMyPosCardsAsync(args.request).await()
            is DeleteMyPosCardArgs -> apiRepository.deleteMyPosCardsAsync(args.request).await()
            is VerifyMyPosRequest -> apiRepository.verifyMyPosAsync(args.orderId, args.transactionId).await()
        }
        // A pending transaction is a result the caller polls again; login prompts, errors to show
        // and success are returned too. Anything else throws.
        if (response.needsManualLogin || response.needsAutoLogin || response.showError || response.isSuccess ||
            (args is VerifyMyPosRequest && response.isTransactionPending)) response
        else throw IllegalArgumentException(response.error?.visible ?: "Unknown")
    }

}
