package com.quavebex.dominos.ui.main.checkout

import android.view.View
import com.quavebex.dominos.R
import com.quavebex.dominos.ui.main.App
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.checkoutUserInfo.CheckoutEditUserInfoFragment
import com.quavebex.dominos.ui.main.dialog.UpSellCheckoutDialog
import com.quavebex.dominos.ui.main.home.HomeFragment
import com.quavebex.dominos.ui.main.tracker.TrackerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The basket reviewed in checkout, opened by the menu's basket bar (delivery) or Home's cart button (carry-out), and cash orders placed from it (issue 20). */
@RunWith(RobolectricTestRunner::class)
class CheckoutJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Jobs.startBackend()
    }

    @After
    fun tearDown() {
        App.stop()
        stopKoin()
    }

    private fun checkout(email: String, vararg pizzas: String) = App.signedIn(email).apply { checkout(*pizzas) }

    private fun App.awaitTotal(total: String) = Jobs.await("total $total in ${text(R.id.total_text)}") { text(R.id.total_text).startsWith(total) }

    /** Ticks the terms and confirms "Order now". */
    private fun App.orderNow() {
        click(R.id.check_box)
        click(R.id.basket_button)
        assertEquals(activity.getString(R.string.checkout_proceed_message), text(R.id.message_text))
        click(R.id.right_button)
    }

    /** Home's cart button opens the basket: it is empty. */
    private fun App.assertBasketEmpty() {
        click(R.id.cart_button)
        await<CheckoutDialogFragment>()
        rows(R.id.basket_recycler, 0)
    }

    @Test
    fun quantitiesAndARemovedLineArePriced() {
        val app = checkout("lena@example.at", "Margherita", "Pepperoni")
        // 8.90 and 10.90, with the delivery bag.
        app.awaitTotal("20.00")

        app.click(app.rows(R.id.basket_recycler, 3)[0].findViewById<View>(R.id.quantity_increment))
        app.awaitTotal("28.90")
        // Down from one asks first: "Abbrechen" keeps the line, "OK" removes it.
        app.click(app.rows(R.id.basket_recycler, 3)[1].findViewById<View>(R.id.quantity_decrement))
        assertEquals(app.activity.getString(R.string.confirmation_message), app.text(R.id.message_text))
        app.click(app.find("Abbrechen"))
        assertEquals(listOf("Margherita", "Pepperoni", "Delivery bag"), app.texts(R.id.basket_recycler, R.id.tv_pizza_name, 3))
        app.click(app.rows(R.id.basket_recycler, 3)[1].findViewById<View>(R.id.quantity_decrement))
        app.click(app.find("OK"))
        app.awaitTotal("18.00")
        assertEquals(listOf("Margherita", "Delivery bag"), app.texts(R.id.basket_recycler, R.id.tv_pizza_name, 2))
        assertEquals(listOf("2", "1"), app.texts(R.id.basket_recycler, R.id.quantity_value, 2))
    }

    @Test
    fun aGoodCouponLowersTheTotalAndAnExpiredOneSaysWhy() {
        val app = checkout("mira@example.at", "Margherita", "Pepperoni")
        app.click(R.id.coupon_toggle)
        app.type(R.id.coupon_input, "PIZZA20")
        app.click(R.id.add_coupon_button)
        app.awaitTotal("16.04")

        app.type(R.id.coupon_input, "SUMMER23")
        app.click(R.id.add_coupon_button)
        app.row(R.id.coupon_list, "The coupon SUMMER23 expired on 30/09/2023.")
        app.awaitTotal("16.04")
    }

    @Test
    fun theTermsAreAskedForAndTheDeliveryPhoneIsChangedAsTheAccountHasIt() {
        val app = checkout("nina@example.at", "Margherita", "Pepperoni")
        app.click(R.id.basket_button)
        assertEquals(app.activity.getString(R.string.checkout_terms_required), app.text(R.id.message_text))
        app.click(R.id.right_button)

        app.click(R.id.change_button)
        app.await<CheckoutEditUserInfoFragment>()
        app.type(R.id.phone_input, "+43 660 7654321")
        app.click(R.id.save_button)
        Jobs.await("contact saved") { app.shown<CheckoutEditUserInfoFragment>() == null }
        // For a delivery the phone is the address's: the form shows it again.
        app.click(R.id.change_button)
        assertEquals("+43 660 7654321", app.text(R.id.phone_input))
        app.click(R.id.close_button)
        app.orderNow()
        app.await<UpSellCheckoutDialog>()
    }

    @Test
    fun theAcceptedOfferJoinsTheOrderWhichEndsOnHomeWithTheBasketEmptied() {
        val app = checkout("paula@example.at", "Margherita", "Pepperoni")
        app.orderNow()
        app.await<UpSellCheckoutDialog>()
        assertEquals("Something sweet?", app.text(R.id.title_text))
        app.click(R.id.get_it_button)

        // The menu hears of the order (result 19): it empties the basket and opens Home.
        app.await<HomeFragment>()
        // 8.90, 10.90, the brownie for 1.99 with its coupon and the delivery bag.
        Jobs.await("order mailed") { Jobs.backend.mailbox("paula@example.at").last().contains("total=21.99") }
        app.assertBasketEmpty()
    }

    @Test
    fun aCarryOutBasketOrderedFromHomesCartButtonIsShownOnTheTracker() {
        val app = App.signedIn("olga@example.at")
        // Home clears the order's store each time it shows (HomeFragment.onViewInit), so a basket built in the
        // carry-out menu reaches Home's cart without one: the order is set up here, on Home, by the app's controllers.
        Jobs.carryOutMenu("101")
        Jobs.basket("1001", "1002")
        app.click(R.id.cart_button)
        app.await<CheckoutDialogFragment>()
        app.orderNow()
        app.await<UpSellCheckoutDialog>()
        app.click(R.id.cancel_button)

        app.await<TrackerFragment>()
        assertTrue(Jobs.backend.mailbox("olga@example.at").last().contains("total=19.80"))
        Jobs.await("order shown") { app.text(R.id.order_number) == Jobs.mailedOrder("olga@example.at") }
        app.drawer(R.id.home_item)
        app.assertBasketEmpty()
    }
}
