/*
 * Registers the device through the API within the coroutine repository base. A RegisterDeviceArgs
 * request is sent and awaited. The response is returned when it succeeded or asks for manual or
 * automatic login; otherwise it throws.
 */
package com.quavebex.dominos.io.repositories.push

import android.content.Context
import com.quavebex.dominos.io.models._base.BaseResponse
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository
import kotlinx.coroutines.coroutineScope

class RegisterDeviceRepository(private val apiRepository: ApiInterface) : CoroutineRepository<PushRequest, BaseResponse>() {

    override suspend fun fetchData(context: Context, args: PushRequest): BaseResponse {
        return coroutineScope {
            when (args) {
                is RegisterDeviceArgs -> {
                    // The explicit cast matches the type already narrowed by the is branch.
                    apiRepository
                        .registerDeviceAsync((args as RegisterDeviceArgs).getRegisterDeviceRequest())
                        .await()
                        .let {
                            // Login-needed responses pass through as results. Other failures throw
                            // with the visible error text, or Unknown when error is null.
                            if (it.needsManualLogin || it.needsAutoLogin || it.isSuccess) it
                            else
                                throw IllegalArgumentException(it.error?.visible ?: "Unknown")
                        }
                }
            }
        }
    }

}
