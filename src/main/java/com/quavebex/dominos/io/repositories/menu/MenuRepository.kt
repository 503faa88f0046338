package com.quavebex.dominos.io.repositories.menu

import android.content.Context
import app.basket.MenuController
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository
import kotlinx.coroutines.coroutineScope

/**
 * Loads a store's menu. A loaded menu is handed to the MenuController, where the rest of the app
 * reads it; menu returns it from there.
 */
class MenuRepository(
    private val apiRepository: ApiInterface,
    private val menuController: MenuController
) : CoroutineRepository<MenuRequest, Menu>() {

    val menu: Menu
        get() = menuController.menu

    override suspend fun fetchData(context: Context, args: MenuRequest): Menu = coroutineScope {
        when (args) {
            is FetchMenuRequest -> apiRepository.getMenuAsync(args.storeId, args.deliveryMethod, args.time).await().let {
                when {
                    // Login prompts are returned and leave the kept menu as it was.
                    it.needsManualLogin || it.needsAutoLogin -> it
                    it.isSuccess -> {
                        menuController.setMenu(it)
                        it
                    }
                    else -> throw IllegalArgumentException(it.error?.visible ?: "Unknown")
                }
            }
        }
    }

}
