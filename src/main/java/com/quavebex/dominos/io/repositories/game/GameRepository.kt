/*
 * Submits a game code to the API and decides whether the reply is returned or thrown. fetchData
 * casts its argument to PlayGameRequest, so any other type fails with a ClassCastException before
 * playGame runs.
 */
package com.quavebex.dominos.io.repositories.game

import android.content.Context
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository
import kotlinx.coroutines.coroutineScope

class GameRepository(apiRepository: ApiInterface) : CoroutineRepository<Any, Any?>() {

    //
    // data
    //
    @Suppress("PropertyName")
    private val api: ApiInterface = apiRepository

    //
    // live repository
    //
    override suspend fun fetchData(context: Context, dataParam: Any): Any? {
        return playGame(context, dataParam as PlayGameRequest)
    }

    //
    // sub liveData
    //
    protected suspend fun playGame(context: Context, request: PlayGameRequest?): Any {
        return coroutineScope {
            when (request) {
                is GameArgs -> {
                    val response = api.playGameAsync(request.body).await()
                    // Error, manual-login, auto-login and success replies all come back unchanged
                    // for the caller to act on; only a reply with none of these flags becomes an
                    // IllegalArgumentException with the visible error text or "Unknown".
                    when {
                        response.containsError -> response
                        response.needsManualLogin -> response
                        response.needsAutoLogin -> response
                        response.isSuccess -> response
                        else -> throw IllegalArgumentException(response.error?.visible ?: "Unknown")
                    }
                }
                else -> throw IllegalArgumentException("Illegal argument for GameArg")
            }
        }
    }

}
