/*
 * Drives CheckoutViewModel directly against the test backend, with a Calls recorder acting as its
 * CheckoutView, and checks what it reports for a small delivery basket. The helper attaches the
 * recorder's view and lifecycle, then hooks each flow's LiveData to the model's matching observer
 * on that owner, so backend answers arrive as recorded view calls. The test prepares an account,
 * an address and a menu, switches the Koin-held MenuController to delivery, and then calls
 * calculateBasket and createOrder in turn, reading each callback's argument from the recorder. The
 * backend starts once for the class, and Koin is stopped after every test.
 */
package com.quavebex.dominos.ui.main.checkout

import app.basket.MenuController
import com.quavebex.dominos.io.models.basket.CalculatedResponse
import com.quavebex.dominos.ui.main.Calls
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.Jobs.koin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Checkout's rules for a delivery: tips priced in, and no order below the store's minimum. */
@RunWith(RobolectricTestRunner::class)
class CheckoutViewModelTest {
    /**
     * The backend is started once for the whole class, while Koin is stopped after each test, so
     * each test resolves fresh instances.
     */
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
        // Attaching before any observe call means the first results already have a view to reach.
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
        // The basket flow's data feeds two observers, the basket result and the up-sell result, so
        // one basket answer reaches both.
        model.getBasketFlow().data.observe(owner, model.getUpSellResult())
        model.getAdyenCardsFlow().data.observe(owner, model.getAdyenPaymentMethodsResult())
        model.getAuthFlow().data.observe(owner, model.getAuthResult())
        return model to rec
    }

    @Test
    fun tipsArePricedAndOrdersBelowTheDeliveryMinimumAreRefused() {
        // The account, its address and the menu are created before checkout() resolves and
        // observes the model.
        Jobs.signUp("olga@example.at")
        val address = Jobs.addAddress()
        Jobs.carryOutMenu("101")
        val (model, rec) = checkout()

        // The controller comes from Koin, the same container as the view model, and is set to
        // delivery at the new address with storeTimeId cleared.
        val menus = koin<MenuController>()
        menus.orderType = MenuController.OrderType.DELIVERY.method
        menus.address = address
        menus.storeTimeId = null
        val small = Jobs.basket("1001").apply { tip = "2" }
        model.calculateBasket(small)
        rec.await("onBasketCalculated")
        val delivery = rec.arg<CalculatedResponse>("onBasketCalculated")
        // 8.90 for the pizza, 0.20 for the delivery bag and the 2.00 tip.
        assertEquals("11.10", delivery.basketTotal)
        // A total of 11.10 falls below the 12.00 minimum, so the createOrder call below has to be
        // refused.
        assertEquals("12.00", delivery.minimumTotal)

        model.createOrder(small)
        rec.await("onOrderError")
        assertTrue(rec.arg<String>("onOrderError").startsWith("The minimum order for delivery from Wien Mariahilf is €12.00"))
        // The refusal arrives only through onOrderError, and no onOrderCreated call is ever
        // recorded.
        assertTrue("onOrderCreated" !in rec.names())
    }
}
