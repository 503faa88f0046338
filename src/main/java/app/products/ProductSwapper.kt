package app.products

import android.content.Context
import app.prefs.AppPreferences
import com.quavebex.dominos.io.models.menu.BasketProduct
import com.quavebex.dominos.io.models.menu.InlineAddProduct
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.models.menu.Product
import com.quavebex.dominos.io.models.menu.Spec
import com.quavebex.dominos.io.models.menu.SwapProduct
import com.quavebex.dominos.io.models.menu.Topping
import com.quavebex.dominos.io.models.menu.findDefaultPan
import com.quavebex.dominos.io.models.menu.findProduct
import com.quavebex.dominos.io.models.menu.findTopDetails
import com.quavebex.dominos.io.models.menu.getCategoryByProductId
import com.quavebex.dominos.io.models.menu.hasUpSell

/**
 * The menu's up-sell offers for a product being added: a swap (another product offered in its
 * place, by the menu's rules on its category, product and pan/size and on what the basket already
 * holds) and an inline add (a topping offered on the product's details). An offer that is not
 * repetitive is shown once per menu loaded; a repetitive one every time.
 */
class ProductSwapper(private val appPreferences: AppPreferences) {

    private var trackedMenu: Menu? = null

    /** A menu shown anew: its offers start unshown, and so do the inline adds. */
    fun trackMenu(menu: Menu, menuOptions: Any?) {
        if (trackedMenu === menu) return
        trackedMenu = menu
        appPreferences.setInlineCounter(null)
    }

    /** The first swap offer whose rules match [product] and the basket, or null. */
    fun findSwapProduct(menu: Menu, product: Product, basketProducts: List<BasketProduct?>?): SwapProduct? {
        val categoryId = menu.getCategoryByProductId(product.id)?.id
        val panName = product.selectedSpec?.findDefaultPan(menu)?.pan
        return menu.upSell?.data?.firstOrNull { swap ->
            swap != null && hasUpSell(categoryId, product.id, panName, swap.rule?.cats, swap.rule?.prods, menu, false, basketProducts?.filterNotNull())
        }
    }

    /** How many times [swap] is still to be offered now: 1, or 0 once a one-time offer was shown. */
    fun getSwapCount(swap: SwapProduct?, context: Context?): Int = countSwap(swap)

    fun countSwapProducts(swap: SwapProduct?, appPreferences: AppPreferences?): Int = countSwap(swap)

    private fun countSwap(swap: SwapProduct?): Int {
        if (swap == null || swap.products.isNullOrEmpty()) return 0
        if (swap.isRepetitive) return 1
        if (swap.hasShowUp == true) return 0
        swap.hasShowUp = true
        return 1
    }

    /**
     * The spec the swapped-in product is added with: its spec on the pan and size of
     * [selectedSpec], else the first spec the offer names, else [fallback].
     */
    fun resolveSpec(menu: Menu, swapId: String?, product: Product, selectedSpec: Spec?, fallback: Spec): Spec {
        val swap = menu.upSell?.data?.firstOrNull { it?.id == swapId } ?: return fallback
        val offered = swap.products?.firstOrNull() ?: return fallback
        val swapped = menu.findProduct(offered.id) ?: return fallback
        return swapped.specs?.firstOrNull { it != null && it.pansizeId == selectedSpec?.pansizeId }
            ?: swapped.specs?.firstOrNull { it?.id in (offered.specs ?: emptyList()) }
            ?: fallback
    }

    /** The inline add the menu offers on [product]'s details, or null. */
    fun findInlineAddProduct(menu: Menu, product: Product): InlineAddProduct? {
        val categoryId = menu.getCategoryByProductId(product.id)?.id
        val panName = product.selectedSpec?.findDefaultPan(menu)?.pan
        return menu.upSell?.inline?.firstOrNull { inline ->
            inline != null && hasUpSell(categoryId, product.id, panName, inline.rule?.cats, inline.rule?.prods, menu, true)
        }
    }

    /** How many inline adds are still to be offered since the menu was shown: 1 until one was taken. */
    fun countInlineProducts(appPreferences: AppPreferences?): Int =
        if ((appPreferences ?: this.appPreferences).getInlineCounter() == "-1") 1 else 0

    /**
     * An inline-add topping the product already has: its menu details with one more portion, and
     * the inline add counted as taken.
     */
    fun mergeToppingDetails(menu: Menu, existing: Topping): Topping? {
        appPreferences.setInlineCounter("1")
        val category = menu.menuCategories?.firstOrNull { category -> category?.toppings?.any { it?.id == existing.id } == true }
        val details = category?.let { existing.findTopDetails(it) } ?: existing
        val quantity = (existing.quantityString?.toDoubleOrNull() ?: 0.0) + 1.0
        return details.copy(quantityString = String.format(java.util.Locale.US, "%.2f", quantity))
    }
}
