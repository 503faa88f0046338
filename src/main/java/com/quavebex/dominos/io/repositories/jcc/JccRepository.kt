package com.quavebex.dominos.io.repositories.jcc

import android.content.Context
import com.quavebex.dominos.io.models.jcc.JccResponse
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository
import kotlinx.coroutines.coroutineScope

class JccRepository(private val apiRepository: ApiInterface) : CoroutineRepository<JccRequest, JccResponse>() {

    override suspend fun fetchData(context: Context, args: JccRequest): JccResponse = coroutineScope {
        when (args) {
            is JccStatusRequest -> apiRepository.verifyJCCAsync(args.orderId).await().let {
                // A pending payment is a result the caller polls again; login prompts, errors to
                // show and success are returned too. Anything else throws.
                if (it.needsManualLogin || it.needsAutoLogin || it.showError || it.isSuccess || it.isJccTransactionPending) it
                else throw IllegalArgumentException(it.error?.visible ?: "Unknown")
            }
        }
    }

}
