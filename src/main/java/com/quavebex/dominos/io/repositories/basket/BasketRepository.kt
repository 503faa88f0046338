package com.quavebex.dominos.io.repositories.basket

import android.content.Context
import app.basket.BasketController
import app.basket.MenuController
import com.quavebex.dominos.io.models.basket.Basket
import com.quavebex.dominos.io.models.basket.BasketResponse
import com.quavebex.dominos.io.models.basket.CalculatedResponse
import com.quavebex.dominos.io.models.basket.updateTransientInfo
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository
import kotlinx.coroutines.coroutineScope

/**
 * Basket calls. Calculate, save, add and update all price the basket through the calculate
 * endpoint; checkout places the order and upsell fetches the offer shown before it.
 */
class BasketRepository(
    private val apiRepository: ApiInterface,
    private val basketController: BasketController,
    private val menuController: MenuController
) : CoroutineRepository<BasketRequest, BasketResponse>() {

    override suspend fun fetchData(context: Context, args: BasketRequest): BasketResponse = coroutineScope {
        when (args) {
            is BasketCalculateRequest -> calculate(args.basket, true)
            is BasketSaveRequest -> calculate(args.basket, args.calculate)
            is BasketAddRequest -> calculate(args.basket, true)
            is BasketUpdateRequest -> calculate(args.basket, true)
            is BasketCheckoutRequest -> apiRepository.checkoutAsync(args.basket).await().let {
                // An order error is shown by the screen (as an alert when the customer must call
                // the store), so it is returned like the login prompts.
                if (it.needsManualLogin || it.needsAutoLogin || it.containsError || it.isSuccess) it
                else throw IllegalArgumentException(it.error?.visible ?: "Unknown")
            }
            is BasketUpSellRequest -> apiRepository.checkoutUpSellAsync(args.basket).await().let {
                if (it.needsManualLogin || it.needsAutoLogin || it.isSuccess) it
                else throw IllegalArgumentException(it.error?.visible ?: "Unknown")
            }
        }
    }

    /**
     * A successful calculation is applied when asked: the basket's items get their prices and
     * offer texts, and the controller keeps the response for the totals. Login prompts are
     * returned untouched; any other failure throws with its visible error text or "Unknown".
     */
    private suspend fun calculate(basket: Basket, apply: Boolean): CalculatedResponse {
        val response = apiRepository.calculateAsync(basket).await()
        return when {
            response.needsManualLogin || response.needsAutoLogin -> response
            response.isSuccess -> {
                if (apply) {
                    basket.updateTransientInfo(menuController.menu, response)
                    basketController.calculatedResponse = response
                }
                response
            }
            else -> throw IllegalArgumentException(response.error?.visible ?: "Unknown")
        }
    }

}
