package com.quavebex.dominos.ui.main.checkout

import app.basket.MenuController
import com.quavebex.dominos.io.models.basket.CalculatedResponse
import com.quavebex.dominos.io.models.basket.CreatedOrder
import com.quavebex.dominos.io.models.basket.UpSellCheckOutResponse
import com.quavebex.dominos.ui.main.Calls
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.Jobs.koin
import com.quavebex.dominos.io.models.tracker.Order
import com.quavebex.dominos.ui.main.tracker.TrackerView
import com.quavebex.dominos.ui.main.tracker.TrackerViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Checkout: pricing the basket, the checkout upsell and placing a cash order. */
@RunWith(RobolectricTestRunner::class)
class CheckoutViewModelTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Jobs.startBackend()
    }

    @After
    fun tearDown() = stopKoin()

    /** The view model with a recording view, observed as CheckoutDialogFragment.observeViewModel does. */
    private fun checkout(): Pair<CheckoutViewModel, Calls<CheckoutView>> {
        val model = koin<CheckoutViewModel>()
        val rec = Calls(CheckoutView::class.java)
        model.attachView(rec.view, rec.owner.lifecycle)
        val owner = rec.owner
        model.getBasketFlow().data.observe(owner, model.getBasketResult())
        model.getBasketFlow().networkState.observe(owner, model.getBasketState())
        model.getProfileDetailFlow().data.observe(owner, model.getProfileDetailResult())
        model.getCouponFlow().data.observe(owner, model.getCouponResult())
        model.getInvoicesFlow().data.observe(owner, model.getInvoicesResult())
        model.getInvoicesFlow().networkState.observe(owner, model.getInvoicesState())
        model.getConsentFlow().data.observe(owner, model.getConsentResult())
        model.getMenuFlow().data.observe(owner, model.getMenuResult())
        model.getBasketFlow().data.observe(owner, model.getUpSellResult())
        model.getAdyenCardsFlow().data.observe(owner, model.getAdyenPaymentMethodsResult())
        model.getAuthFlow().data.observe(owner, model.getAuthResult())
        return model to rec
    }

    @Test
    fun cashOrderIsPricedThenPlacedAndTheTrackerReportsIt() {
        Jobs.signUp("nora@example.at")
        Jobs.carryOutMenu("101")
        val (model, rec) = checkout()

        model.calculateBasket(Jobs.basket("1001", "1002"))
        rec.await("onBasketCalculated")
        assertEquals("19.80", rec.arg<CalculatedResponse>("onBasketCalculated").basketTotal)

        rec.calls.clear()
        model.createOrder(Jobs.basket("1001", "1002"))
        rec.await("hideLoading")
        // The view stops while the order is sent, gets the order, then is ready again.
        assertEquals(listOf("onViewStopped", "hideKeyboard", "onOrderCreated", "onViewReady", "hideLoading"), rec.names())
        val order = rec.arg<CreatedOrder>("onOrderCreated")
        assertEquals("Wien Mariahilf", order.storeName)

        val tracker = koin<TrackerViewModel>()
        val screen = Calls(TrackerView::class.java)
        tracker.attachView(screen.view, screen.owner.lifecycle)
        tracker.getTrackerState().data.observe(screen.owner, tracker.getOrderObserver())
        tracker.fetchOrders(true)
        screen.await("showOrder")
        assertEquals(order.orderId, screen.arg<Order>("showOrder").orderNum)
    }

    @Test
    fun pricingAppliesCouponsAndTipsAndOrdersBelowTheDeliveryMinimumAreRefused() {
        Jobs.signUp("olga@example.at")
        val address = Jobs.addAddress()
        Jobs.carryOutMenu("101")
        val (model, rec) = checkout()

        model.calculateBasket(Jobs.basket("1001", "1002", coupons = listOf("PIZZA20", "SUMMER23")))
        rec.await("onBasketCalculated")
        val priced = rec.arg<CalculatedResponse>("onBasketCalculated")
        assertEquals("15.84", priced.basketTotal)
        val (good, expired) = priced.validCoupons!!.map { it!! }
        assertEquals("PIZZA20", good.code)
        assertNull(good.couponError)
        assertEquals("SUMMER23", expired.code)
        assertNotNull(expired.couponError)

        val menus = koin<MenuController>()
        menus.orderType = MenuController.OrderType.DELIVERY.method
        menus.address = address
        menus.storeTimeId = null
        val small = Jobs.basket("1001").apply { tip = "2" }
        model.calculateBasket(small)
        rec.await("onBasketCalculated", 2)
        val delivery = rec.arg<CalculatedResponse>("onBasketCalculated")
        // 8.90 for the pizza, 0.20 for the delivery bag and the 2.00 tip.
        assertEquals("11.10", delivery.basketTotal)
        assertEquals("12.00", delivery.minimumTotal)

        model.createOrder(small)
        rec.await("onOrderError")
        assertTrue(rec.arg<String>("onOrderError").startsWith("The minimum order for delivery from Wien Mariahilf is €12.00"))
        assertTrue("onOrderCreated" !in rec.names())
    }

    @Test
    fun upsellIsOfferedForABasketWithoutDessertAndNotForOneWithIt() {
        Jobs.signUp("paula@example.at")
        Jobs.carryOutMenu("101")
        val (model, rec) = checkout()

        model.createUpSellOrder(Jobs.basket("1001"))
        rec.await("onUpSellCheckOutLoaded")
        val offer = rec.arg<UpSellCheckOutResponse>("onUpSellCheckOutLoaded")
        assertEquals("Something sweet?", offer.upSellCheckOut!!.title)
        assertEquals("1", offer.usedCounter)

        model.createUpSellOrder(Jobs.basket("1001", "4001"))
        rec.await("onUpSellCheckOutLoaded", 2)
        assertNull(rec.arg<UpSellCheckOutResponse>("onUpSellCheckOutLoaded").upSellCheckOut)
        assertTrue("onOrderCreated" !in rec.names())
    }
}
