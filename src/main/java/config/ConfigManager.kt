package config

import app.basket.BasketController
import app.prefs.AppPreferences
import com.quavebex.dominos.io.models.basket.basketSize
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.models.menu.Product
import com.quavebex.dominos.io.models.menu.findCategory
import logging.AppLog

/**
 * The screen being shown, the in-app menu message switch and the product events of the menu
 * (written to the app log).
 */
class ConfigManager(private val appPreferences: AppPreferences) {

    private var currentScreen: String? = null
    private var title: String? = null

    fun trackScreen(screenName: String?) {
        currentScreen = screenName
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    /** Records a completed social sign-in with its provider type and the screen it came from. */
    fun logSocialLogin(type: String) {
        AppLog.log("login", "social sign-in: $type on $currentScreen")
    }

    fun hasInAppMenuMessage(): Boolean = appPreferences.hasInAppMenuMessage

    fun setInAppMenuMessage(show: Boolean) = appPreferences.setInAppMenuMessage(show)

    /** A product's details were shown, from its category of the menu. */
    fun logProductView(product: Product, menu: Menu) {
        AppLog.log("view_item", "${product.id} ${product.name} in ${product.findCategory(menu)?.name} on $currentScreen")
    }

    /** A product was put in the basket; isPriceProduct tells whether it was added at its own price. */
    fun logAddToBasket(product: Product, menu: Menu, isPriceProduct: Boolean) {
        AppLog.log("add_to_cart", "${product.id} ${product.name} in ${product.findCategory(menu)?.name} priced=$isPriceProduct")
    }

    /** An order was placed: its id, items and total as calculated. */
    fun logOrder(basketController: BasketController, orderId: String) {
        AppLog.log("purchase", "$orderId items=${basketController.basket.basketSize} total=${basketController.calculatedResponse?.basketTotal}")
    }
}
