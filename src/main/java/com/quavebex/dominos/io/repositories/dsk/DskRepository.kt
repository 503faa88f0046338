/*
 * Meant to turn an API reply into either a returned response or an exception by reading its status
 * flags. fetchData discards its argument and always calls execute with a null request.
 */
package com.quavebex.dominos.io.repositories.dsk

import android.content.Context
import com.quavebex.dominos.io.models.dsk.DskResponse
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository
import kotlinx.coroutines.coroutineScope

class DskRepository(apiRepository: ApiInterface) : CoroutineRepository<Any, Any?>() {

    //
    // data
    //
    @Suppress("PropertyName")
    private val api: ApiInterface = apiRepository

    //
    // live data
    //
    override suspend fun fetchData(context: Context, dataArgs: Any) = execute(context, null)

    //
    // utils
    //
    protected suspend fun execute(context: Context, request: DskRequest?): Any? {
        return coroutineScope {
            // no request type is handled, so every call ends here
            val response: DskResponse = when (request) {
                else -> throw NoWhenBranchMatchedException()
            }
            when {
                // Error-display and manual-login states return the response itself; this is
                // checked first, so a reply with both these and success flags is returned.
                response.showError || response.needsManualLogin -> response
                response.isSuccess || response.isTransactionPending -> throw NullPointerException()
                else -> throw IllegalArgumentException(response.error?.visible ?: "Unknown")
            }
        }
    }

}
