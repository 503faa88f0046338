/*
 * Fetches store times for a carry-out or delivery store and, on success, copies them onto the menu
 * controller's current store. fetchData casts its untyped args to MainArgs, then fetchStoreTimes
 * picks the API call by subtype, awaits the reply and checks it.
 */
package com.quavebex.dominos.io.repositories.main

import android.content.Context
import app.basket.MenuController
import com.quavebex.dominos.io.models.address.stores.StoresTimeResponse
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository
import kotlinx.coroutines.coroutineScope

class StoreTimesAction(private val apiRepository: ApiInterface, private val menuController: MenuController) : CoroutineRepository<Any?, Any?>() {
    override suspend fun fetchData(context: Context, args : Any?): Any? {
        // Any value that is not a MainArgs fails here with a cast exception.
        return fetchStoreTimes(context, args as MainArgs)
    }

    protected suspend fun fetchStoreTimes(context: Context, args: MainArgs): StoresTimeResponse = coroutineScope {

        val asyncTimes = when (args) {
            is CarryOutArgs -> {
                apiRepository.getCarryOutStoreTimesAsync(args.storeId)
            }
            is DeliveryArgs -> {
                apiRepository.getDeliveryStoreTimesAsync(args.storeId, args.addressId)
            }
            else -> throw IllegalArgumentException("Illegal argument for MainArgs")
        }

        val answer = asyncTimes.await()

        // A manual-login reply returns first, so it skips the error checks and leaves store data
        // unchanged.
        if (answer.needsManualLogin) {
            answer
        } else if (answer.showError) {
            throw IllegalArgumentException(answer.visible ?: answer.error?.visible ?: "Unknown")
        } else if (!answer.isSuccess) {
            throw IllegalArgumentException(answer.error?.visible ?: "Unknown")
        } else {
            // Null fields become an empty list and an empty message, and nothing is written when
            // there is no current store.
            menuController.store?.storesTimes = answer.storesTime ?: arrayListOf()
            menuController.store?.attentionMessage = answer.attention ?: ""
            answer
        }
    }
}
