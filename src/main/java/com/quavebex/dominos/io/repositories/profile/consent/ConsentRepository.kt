/*
 * Fetches consent data: fetchData casts its argument to ConsentArgs, and runConsent sends the case
 * string of a ConsentCaseArgs to getConsentAsync, awaits the response and returns it only when it
 * reports success.
 */
package com.quavebex.dominos.io.repositories.profile.consent

import android.content.Context
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository
import kotlinx.coroutines.coroutineScope

class ConsentRepository(private val apiRepository: ApiInterface) : CoroutineRepository<Any?, Any?>() {

    override suspend fun fetchData(context: Context, args: Any?): Any? {
        return runConsent(context, args as ConsentArgs?)
    }

    protected suspend fun runConsent(context: Context, args: ConsentArgs?): Any? {
        return coroutineScope {

            // Null, or any ConsentArgs that is not ConsentCaseArgs, reaches the else branch and
            // throws.
            when(args){
                is ConsentCaseArgs -> {
                    apiRepository.getConsentAsync(args.case).await().let {
                        if (it.isSuccess){
                            return@let it
                        } else {
                            // A failure surfaces as IllegalArgumentException carrying the server's
                            // visible error text, or Unknown when there is none.
                            throw java.lang.IllegalArgumentException(it.error?.visible ?: "Unknown")
                        }
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }


}
