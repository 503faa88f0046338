/*
 * Checks MenuController on a small hand-built menu. setMenu fills filter categories from product
 * tags. applyReorder turns a past order into basket lines through the BasketController it is
 * handed, and getStoreId picks the store for the order. The menu has a pizza category with product
 * 5 (specs 51 and 52, tagged veggie) and product 6 (spec 61), plus an empty veggie category marked
 * as a filter. The reorder carries only ids, so the product names expected in the basket come from
 * the menu set just before.
 */
package app.basket

import android.app.Application
import com.quavebex.dominos.io.models.history.ReorderProduct
import com.quavebex.dominos.io.models.history.ReorderResponse
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.models.menu.MenuCategory
import com.quavebex.dominos.io.models.menu.Product
import com.quavebex.dominos.io.models.menu.ProductTopping
import com.quavebex.dominos.io.models.menu.Spec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import user.UserController

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MenuControllerTest {
    private val menuController = MenuController()
    private val basketController = BasketController(menuController, UserController())

    /**
     * Builds a customizable product whose specs all cost 9.00, with topping t1 and the first spec
     * id as default; every other field is fixed, so products differ only by id, specs and tags.
     */
    private fun product(id: String, vararg specIds: String, tags: List<String> = emptyList()) = Product(
        id = id, name = "Pizza $id", customizable = true, maxToppings = null, exhausted = false,
        available = true, customiseMandatory = false, availableMessage = null, description = "",
        tag = null, filterTag = tags, upsell = null,
        specs = specIds.map { Spec(it, "9.00", "1.00", "p$it", false, true, false) },
        productToppings = listOf(ProductTopping("t1", "1")), imageUrl = "", defaultSpecId = specIds[0],
        modificationStamp = null, largeImageUrl = null, pizzaGroupId = null, selectedSpec = null,
        isHalf = false, originCategoryId = null, pizzaGroupName = null, groupId = null,
        isSelected = false, preSelected = false
    )

    private fun menu() = Menu(
        menuCategories = listOf(
            MenuCategory(id = "pizzas", name = "Pizzas", imageUrl = null, largeImageUrl = null,
                products = mutableListOf(product("5", "51", "52", tags = listOf("veggie")), product("6", "61"))),
            MenuCategory(id = "veggie", name = "Veggie", imageUrl = null, largeImageUrl = null, isFilter = true)
        )
    )

    @Test
    fun reorderPutsWholeAndHalfProductsBackInTheBasket() {
        menuController.setMenu(menu())
        basketController.softReset()
        // One topping list, reused for every product of both reorder entries.
        val extra = mutableListOf<ProductTopping?>(ProductTopping("t9", "1"))
        // The first entry orders product 5 in spec 52 twice; the second orders products 5 and 6 in
        // specs 51 and 61 once, and is expected back as a half-and-half line.
        val reorder = ReorderResponse(
            mutableListOf(
                ReorderProduct(mutableListOf(5), 2, null, mutableListOf(52), mutableListOf(extra)),
                ReorderProduct(mutableListOf(5, 6), 1, null, mutableListOf(51, 61), mutableListOf(extra, extra))
            ), null
        )
        val context = RuntimeEnvironment.getApplication()
        // applyReorder gets the basket controller and the menu controller passed explicitly, and
        // returns true once it has filled the basket.
        assertTrue(menuController.applyReorder(context, reorder, basketController, menuController))

        // Lines come back in reorder order: the single product first, the half-and-half line
        // second.
        val (whole, half) = basketController.basket.basketProducts!!
        assertEquals(listOf("52"), whole!!.ids)
        assertEquals("2", whole.quantity)
        assertEquals(listOf(extra), whole.toppings)
        assertEquals("Pizza 5", whole.productName)
        assertTrue(half!!.isHalfAndHalf)
        // A half-and-half line's name joins both product names with a slash.
        assertEquals("Pizza 5/Pizza 6", half.productName)
        // A missing reorder response gives false.
        assertEquals(false, menuController.applyReorder(context, null, basketController, menuController))
    }

    @Test
    fun filterCategoriesCollectTheTaggedProducts() {
        menuController.setMenu(menu())
        // Index 1 is the veggie filter category; setMenu has put product 5 into it because its
        // filterTag holds veggie, while the untagged product 6 stays out.
        val veggie = menuController.menu.menuCategories!![1]!!
        assertEquals(listOf("5"), veggie.products!!.map { it!!.id })
    }

    @Test
    fun storeComesFromTheAddressOrTheStoreAndTheTimeSlotStoreWins() {
        menuController.orderType = MenuController.OrderType.DELIVERY.method
        menuController.address = com.quavebex.dominos.io.models.address.MyAddress(storeId = "12")
        // Delivery with an address of store 12 and no time slot yields 12.
        assertEquals("12", menuController.getStoreId())
        menuController.storeTimeId = "15"
        // A time slot store set afterwards overrides the address's store.
        assertEquals("15", menuController.getStoreId())
        menuController.orderType = MenuController.OrderType.CARRYOUT.method
        menuController.storeTimeId = null
        // Carryout with no time slot and no store chosen in this test yields an empty id, not
        // null.
        assertEquals("", menuController.getStoreId())
    }
}
