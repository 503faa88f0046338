/*
 * Repository whose fetchData casts its argument to CardArgs and hands it to runRequest, which runs
 * inside a coroutineScope; it holds an ApiInterface but calls nothing on it.
 */
package com.quavebex.dominos.io.repositories.profile.card

import android.content.Context
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository
import kotlinx.coroutines.coroutineScope

class CardRepository(private val apiRepository: ApiInterface): CoroutineRepository<Any?, Any?>(){

    override suspend fun fetchData(context: Context, args: Any?): Any? {
        // A non-null argument that is not CardArgs fails this cast with ClassCastException.
        return runRequest(context, args as CardArgs?)
    }

    protected suspend fun runRequest(context: Context, args: CardArgs?): Any? {
        return coroutineScope {
            // No card request case is handled, so every call fails
            throw NoWhenBranchMatchedException()
        }
    }



}
