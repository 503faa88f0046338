package com.quavebex.dominos.io.repositories.libra

import android.content.Context
import com.quavebex.dominos.io.models.libra.LibraResponse
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository
import kotlinx.coroutines.coroutineScope

class LibraRepository(private val apiRepository: ApiInterface) : CoroutineRepository<LibraRequest, LibraResponse>() {

    override suspend fun fetchData(context: Context, args: LibraRequest): LibraResponse = coroutineScope {
        when (args) {
            is LibraVerifyRequest -> apiRepository.verifyGatewayAsync(args.request).await().let {
                // Login prompts, errors to show and success are returned; anything else throws
                // with its visible error text or "Unknown".
                if (it.needsManualLogin || it.needsAutoLogin || it.showError || it.isSuccess) it
                else throw IllegalArgumentException(it.error?.visible ?: "Unknown")
            }
        }
    }

}
