/*
 * Checks the basket's local rules with real controllers under Robolectric. Lines are added through
 * addProduct, and equal lines merge. The request body from createBasket carries only exposed
 * fields. A calculation result is written back onto the lines by position, and coupons toggle on
 * and off. BasketController is built on the same MenuController, so order type, address and time
 * slot set on menuController show up in the request body. The helpers pizza and line build minimal
 * products with one spec, so lines differ only where a test wants them to.
 */
package app.basket

import android.app.Application
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.quavebex.dominos.io.models.address.MyAddress
import com.quavebex.dominos.io.models.basket.CalculatedBasketProduct
import com.quavebex.dominos.io.models.basket.CalculatedResponse
import com.quavebex.dominos.io.models.basket.DependentProduct
import com.quavebex.dominos.io.models.basket.ExtraProduct
import com.quavebex.dominos.io.models.basket.addProduct
import com.quavebex.dominos.io.models.basket.basketSize
import com.quavebex.dominos.io.models.basket.updateTransientInfo
import com.quavebex.dominos.io.models.menu.BasketProduct
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.models.menu.Product
import com.quavebex.dominos.io.models.menu.ProductTopping
import com.quavebex.dominos.io.models.menu.Spec
import com.quavebex.dominos.io.models.profile.Coupon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import user.UserController

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BasketTest {
    /**
     * Robolectric's application context, which addProduct takes alongside each line.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val menuController = MenuController()
    private val basketController = BasketController(menuController, UserController())

    /**
     * Builds a product with exactly one spec, so besides the product id only the spec id and the
     * toppings can tell two lines apart.
     */
    private fun pizza(id: String, specId: String) = Product().apply {
        this.id = id
        name = "Pizza $id"
        specs = listOf(Spec(specId, "8.50", "1.00", "p1", true, true, false))
    }

    private fun line(product: Product, vararg toppings: ProductTopping) =
        BasketProduct(product, toppings.toList())

    @Test
    fun deliveryBasketMergesEqualLinesAndSendsOnlyItsWireFields() {
        // Delivery to address a1, whose store is 12, with time slot store 15; the body below
        // expects store_id 15, so the time slot's store wins over the address's.
        menuController.orderType = MenuController.OrderType.DELIVERY.method
        menuController.address = MyAddress(id = "a1", storeId = "12")
        menuController.storeTimeId = "15"
        // SAVE10 and a coupon with a null code are both toggled on, yet the wire list later holds
        // only SAVE10.
        basketController.toggleCoupon(Coupon("SAVE10"))
        basketController.toggleCoupon(Coupon(null))
        // The basket is read after rebuildBasket, so the lines below go into the rebuilt basket.
        basketController.rebuildBasket()
        val basket = basketController.basket

        val cheese = ProductTopping("t1", "1")
        val ham = ProductTopping("t2", "1")
        basket.addProduct(context, line(pizza("1", "s1"), cheese, ham))
        // Same product, spec and toppings as the line before, only in the other order, so the test
        // expects it to merge into that line instead of adding a new one.
        basket.addProduct(context, line(pizza("1", "s1"), ham, cheese))
        basket.addProduct(context, line(pizza("2", "s2")))

        // Worked count: cheese+ham and ham+cheese merge into one line of quantity 2 and pizza 2
        // stays its own line, so there are 2 lines and basketSize is 2 + 1 = 3.
        assertEquals(2, basket.basketProducts!!.size)
        assertEquals("2", basket.basketProducts!![0]!!.quantity)
        assertEquals(3, basket.basketSize)

        // Only fields marked @Expose are serialized, so client-side fields of a line such as
        // products and newPrice must be absent from its spec entry.
        val gson = GsonBuilder().apply { excludeFieldsWithoutExposeAnnotation() }.create()
        val json = JsonParser.parseString(gson.toJson(basketController.createBasket())).asJsonObject
        assertEquals("delivery", json["delivery_method"].asString)
        assertEquals("15", json["store_id"].asString)
        assertEquals("a1", json["address_id"].asString)
        assertEquals(listOf("SAVE10"), json["coupons"].asJsonArray.map { it.asString })
        val first = json["specs"].asJsonArray[0].asJsonObject
        assertEquals("s1", first["ids"].asJsonArray[0].asString)
        assertEquals("2", first["quantity"].asString)
        // toppings is a list of lists; the merged line's first topping is t1 because the first
        // added line listed cheese first.
        assertEquals("t1", first["toppings"].asJsonArray[0].asJsonArray[0].asJsonObject["id"].asString)
        assertFalse(first.has("products") || first.has("newPrice"))
    }

    @Test
    fun linesWithOtherToppingsOrSpecsStaySeparate() {
        // softReset leaves the basket empty, so the three lines below are counted on their own.
        basketController.softReset()
        val basket = basketController.basket
        basket.addProduct(context, line(pizza("1", "s1"), ProductTopping("t1", "1")))
        // The same topping id with a different second value, and then a different spec, each make
        // a new line, so all three keep quantity 1.
        basket.addProduct(context, line(pizza("1", "s1"), ProductTopping("t1", "2")))
        basket.addProduct(context, line(pizza("1", "s9"), ProductTopping("t1", "1")))
        assertEquals(listOf("1", "1", "1"), basket.basketProducts!!.map { it!!.quantity })
        // Three lines make the basket neither empty nor a single item.
        assertTrue(!basketController.isBasketEmpty() && !basketController.hasSingleItem())
    }

    @Test
    fun calculationPricesTheLinesByPositionAndKeepsDependentItems() {
        basketController.softReset()
        val basket = basketController.basket
        basket.addProduct(context, line(pizza("1", "s1")))
        basket.addProduct(context, line(pizza("2", "s2")))
        val extra = DependentProduct(id = "d1")
        // Calculated products are matched to basket lines by position: the first line gets 7.00
        // and the second gets 9.00, while the Menu passed in is empty.
        basket.updateTransientInfo(
            Menu(), CalculatedResponse(
                calculatedBasketProducts = listOf(
                    CalculatedBasketProduct(currentPrice = "7.00", oldPrice = "8.50"),
                    CalculatedBasketProduct(currentPrice = "9.00", oldPrice = "9.00")
                ),
                dependentItems = mutableListOf(extra)
            )
        )
        val (first, second) = basket.basketProducts!!
        assertEquals("7.00", first!!.newPrice)
        // showOldPrice follows from the old price differing from the current one: 8.50 against
        // 7.00 shows it, and 9.00 against 9.00 does not.
        assertTrue(first.showOldPrice)
        assertFalse(second!!.showOldPrice)
        // Dependent items of the response are kept on the basket itself.
        assertEquals(listOf(extra), basket.dependentItems)
    }

    @Test
    fun extrasFromTheLastCalculationCountAsContentAndCouponsToggle() {
        basketController.softReset()
        assertTrue(basketController.isBasketEmpty())
        // A basket with no lines still counts as not empty when the last calculated response holds
        // extra products.
        basketController.calculatedResponse = CalculatedResponse(extraProducts = mutableListOf(ExtraProduct(id = "e1")))
        assertFalse(basketController.isBasketEmpty())

        val coupon = Coupon("C1")
        basketController.toggleCoupon(coupon)
        // Toggling the same coupon twice removes it again and leaves an empty list, not null.
        basketController.toggleCoupon(coupon)
        assertEquals(emptyList<Coupon?>(), basketController.coupons)
    }
}
