package com.quavebex.dominos.io.repositories

import android.app.Application
import com.quavebex.dominos.io.models.basket.CalculatedResponse
import com.quavebex.dominos.io.models.history.HistoryResponse
import com.quavebex.dominos.io.models.history.ReorderRequest
import com.quavebex.dominos.io.models.history.ReorderResponse
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.repositories.basket.BasketCalculateRequest
import com.quavebex.dominos.io.repositories.basket.BasketRepository
import com.quavebex.dominos.io.repositories.history.HistoryRepository
import com.quavebex.dominos.io.repositories.history.LastOrdersRequest
import com.quavebex.dominos.io.repositories.history.ReorderArgs
import com.quavebex.dominos.io.repositories.menu.FetchMenuRequest
import com.quavebex.dominos.io.repositories.menu.MenuRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Ordering: a store's menu, pricing a basket, history and reorder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderRepositoriesTest {
    private val shop = Shop()

    @After
    fun stop() = shop.stop()

    @Test
    fun deliveryMenuOfAStoreIsLoadedAndKept() {
        val menu = shop.result<Menu>(MenuRepository(shop.api, shop.menus), FetchMenuRequest("101", "delivery", "NOW"))

        val pizzas = menu.menuCategories!!.first { it?.id == "1" }!!.products!!.map { it!!.id }
        assertTrue("1001" in pizzas)
        assertFalse("carry-out only", "1006" in pizzas)
        assertTrue(menu.tips != null)
        assertSame(menu, shop.menus.menu)
    }

    @Test
    fun basketWithTwoPizzasAndACouponIsPricedToItsTotal() {
        shop.carryOutMenu("101")
        // Margherita 8.90 + ham 1.00 and Pepperoni 10.90, both 20% off with PIZZA20.
        val basket = shop.basket(shop.line("1001", "203"), shop.line("1002"), coupons = listOf("PIZZA20"))

        val priced = shop.result<CalculatedResponse>(BasketRepository(shop.api, shop.baskets, shop.menus), BasketCalculateRequest(basket))

        assertEquals("16.64", priced.basketTotal)
        assertEquals("PIZZA20", priced.validCoupons!!.single()!!.code)
        assertNull(priced.validCoupons!!.single()!!.couponError)
        assertEquals(listOf("7.92", "8.72"), basket.basketProducts!!.map { it!!.newPrice })
        assertSame(priced, shop.baskets.calculatedResponse)
    }

    @Test
    fun historyListsTheOrderAndReorderElsewhereReportsWhatExpired() {
        shop.signUp("gina@example.at")
        shop.carryOutMenu("101")
        val order = shop.checkout(shop.line("1004"), shop.line("1001"))
        val history = HistoryRepository(shop.api)

        val past = shop.result<HistoryResponse>(history, LastOrdersRequest()).orderHistories!!.single()!!
        assertEquals(order.orderId, past.id.toString())
        assertEquals(2, past.products!!.size)
        // Floridsdorf doesn't make the Chicken BBQ.
        val again = shop.result<ReorderResponse>(history, ReorderArgs(ReorderRequest("103", "carryout", order.orderId!!, "NOW")))

        assertEquals(listOf(10011), again.products!!.single().specs)
        assertTrue(again.expire!!.products!!.single().startsWith("Chicken BBQ"))
    }
}
