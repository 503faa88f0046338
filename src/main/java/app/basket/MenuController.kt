/*
 * Holds the order setup: the order type as a string, the delivery address or chosen store, the
 * time slot with its store time id, the reorder flag, the current selection and swap data. setMenu
 * sorts the incoming menu, assigns it, and only then fills filter products from this controller.
 * getStoreId combines the order type, address, store and time id into one store id. applyReorder
 * turns a reorder response into basket products by looking each id up in the current menu, so the
 * menu must be loaded first.
 */
package app.basket

import android.content.Context
import com.quavebex.dominos.io.models.address.MyAddress
import com.quavebex.dominos.io.models.address.stores.Store
import com.quavebex.dominos.io.models.address.stores.StoreTime
import com.quavebex.dominos.io.models.basket.Invoice
import com.quavebex.dominos.io.models.basket.SwapDeliveryMethod
import com.quavebex.dominos.io.models.basket.addProduct
import com.quavebex.dominos.io.models.history.ReorderResponse
import com.quavebex.dominos.io.models.menu.BasketProduct
import com.quavebex.dominos.io.models.menu.Combo
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.models.menu.Product
import com.quavebex.dominos.io.models.menu.fillFilterProducts
import com.quavebex.dominos.io.models.menu.findDefaultPan
import com.quavebex.dominos.io.models.menu.findSelectedCombined
import com.quavebex.dominos.io.models.menu.findSelectedSpec
import com.quavebex.dominos.io.models.menu.getCategoryByProductId
import com.quavebex.dominos.io.models.menu.sortProductAndToppings

class MenuController {
    /**
     * orderType holds one of these method strings rather than the enum itself, and isDelivery and
     * isCarryout compare against them.
     */
    enum class OrderType(val method: String) {
        NONE(""), DELIVERY("delivery"), CARRYOUT("carryout")
    }

    // order type
    var orderType: String = OrderType.CARRYOUT.method

    // order type info
    var address: MyAddress? = null
    var store: Store? = null
    var storeTimeId: String? = null
    var items: List<Product>? = ArrayList()
    var invoices: List<Invoice>? = null

    /**
     * "NOW" is the default slot; resetTimeSlot restores it, and applyStoreTime falls back to it
     * when the store time has no time.
     */
    var timeSlot: String = "NOW"

    var menu: Menu = Menu()
        private set

    var isReorderInProgress: Boolean = false

    var selectedProduct: Product? = null
    var selectedCombo: Combo? = null
    var itemLimit: Int? = null
    var swapMethod: SwapDeliveryMethod? = null
    /**
     * Only resetSwap touches it, setting it back to null.
     */
    private var swapCount: Int? = null

    fun setMenu(menu: Menu) {
        // Sorting comes first, so the filter products filled below are built from the sorted menu
        // that was just assigned.
        menu.sortProductAndToppings()
        this.menu = menu
        fillFilterProducts(this)
    }


    /**
     * reset everything, including the menu
     */
    fun resetAll() {
        // The menu becomes an empty Menu, and the order type returns to carryout rather than NONE.
        menu = Menu()
        resetOrderType()
        clearStore()
        resetTimeSlot()
        clearAddress()
        clearItems()
        clearReorderFlag()
        resetSwap()
    }

    fun clearItems() {
        items = ArrayList()
    }

    fun clearAddress() {
        this.address = null
    }

    private fun clearStore() {
        store = null
    }

    fun resetTimeSlot() {
        timeSlot = "NOW"
        storeTimeId = null
    }

    fun applyStoreTime(storeTime: StoreTime) {
        timeSlot = storeTime.time ?: "NOW"
        storeTimeId = storeTime.id
    }

    fun resetSwap() {
        swapMethod = null
        swapCount = null
    }

    fun clearReorderFlag() {
        isReorderInProgress = false
    }


    private fun resetOrderType() {
        orderType = OrderType.CARRYOUT.method
    }

    fun isDelivery(): Boolean = orderType == OrderType.DELIVERY.method


    // store of the address for delivery, else the selected store;
    // a differing non-empty storeTimeId takes precedence
    fun getStoreId(): String {
        // The address's store is used for delivery and the selected store otherwise. For example,
        // delivery with address storeId "12" and storeTimeId "15" returns "15"; with storeTimeId
        // null or empty it returns "12".
        val storeId = if (isDelivery()) address?.storeId ?: "" else store?.id ?: ""
        return if (!storeTimeId.isNullOrEmpty() && storeId != storeTimeId) storeTimeId ?: "" else storeId
    }

    /**
     * Compares only the first store time with timeSlot; a null or empty storesTimes list gives
     * null, which is not equal to the non-null timeSlot, so the result is false.
     */
    fun isTimeSlotAvailable() = (store?.storesTimes?.takeIf { it.isNotEmpty() }?.get(
        0
    )?.time).equals(timeSlot)

    /**
     * True only when compos exists and has at least one entry.
     */
    fun hasCombos() = menu.combos != null && menu.combos?.compos != null && (menu.combos?.compos?.size ?: 0) > 0

    fun hasFilter() = menu.filter != null

    fun hasSettings() = menu.settings != null


    /**
     * Requires the half section to exist and to have a non-empty product list.
     */
    fun hasHalfProducts() = menu.half != null && !menu.half?.products.isNullOrEmpty()

    fun isCarryout() = orderType == OrderType.CARRYOUT.method


    /**
     * apply reorder products to basket
     */
    fun applyReorder(
        context: Context, response: ReorderResponse?, basketController: BasketController,
        menuController: MenuController
    ): Boolean {
        // Returns false only for a null response; any non-null response returns true, even when it
        // has no products.
        response?.let { it ->
            basketController.basket.let { _ ->
                it.products?.forEach { product ->
                    val products = ArrayList<Product>()
                    // ids, specs and toppings are read as parallel lists by position. A single id
                    // is a whole product; several ids are halves that make up one product.
                    product?.ids?.forEachIndexed { index, id ->
                        val productId = id
                        val menuCategory =
                            menuController.menu.getCategoryByProductId(productId.toString())
                        // When the id is not in the menu, menuProduct is null, the text fields
                        // become empty strings and specs is null.
                        val menuProduct = menuCategory?.products?.find { it?.id == productId.toString() }
                        val specId = product.specs?.get(index)
                        // Keeps only the menu spec whose id matches the response's spec at the
                        // same index; no match yields null, so selectedSpec is null.
                        val specs = if (menuProduct != null) {
                            menuProduct.specs?.filter {
                                (it?.id ?: "") == (product.specs?.get(index)?.toString().orEmpty())
                            }?.takeIf { it.isNotEmpty() }?.toList()
                        } else {
                            null
                        }
                        val productDto = Product(
                            id = productId.toString(),
                            name = menuProduct?.name.orEmpty(),
                            description = menuProduct?.description.orEmpty(),
                            defaultSpecId = menuProduct?.defaultSpecId.orEmpty(),
                            imageUrl = menuProduct?.imageUrl.orEmpty(),
                            specs = specs,
                            selectedSpec = specs?.get(0),
                            selectedToppings = product.toppings[index],
                            productToppings = menuProduct?.productToppings
                        )
                        // The spec is resolved in three steps: the default pan of the chosen spec,
                        // then its combined entry, then the spec that findSelectedSpec picks for
                        // the product.
                        val defaultPan =
                            productDto.selectedSpec?.findDefaultPan(menuController.menu)
                        val combined = defaultPan?.findSelectedCombined(menuController.menu)
                        val selectedSpec = productDto.findSelectedSpec(combined)
                        //adding half product
                        products.add(productDto)
                        // A whole product is added at once, using toppings[0] and the response
                        // quantity converted to a string.
                        if (product.ids.size == 1) {
                            //adding basket product
                            basketController.basket.addProduct(
                                context,
                                BasketProduct(
                                    productDto,
                                    selectedSpec, product.toppings[0], menuController.menu
                                ).also {
                                    it.quantity = product.quantity.toString()
                                }
                            )
                        } else if (product.ids.size == index + 1) {
                            //adding basket product
                            basketController.basket.addProduct(
                                context, BasketProduct(
                                    products[0], products[1], selectedSpec,
                                    menu
                                )
                            )
                        }
                    }
                }
            }
            return true
        } ?: return false
    }

}
