package com.quavebex.dominos.ui.main.checkout

import android.view.View
import com.quavebex.dominos.R
import com.quavebex.dominos.ui.main.App
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.checkoutUserInfo.CheckoutEditUserInfoFragment
import com.quavebex.dominos.ui.main.dialog.UpSellCheckoutDialog
import com.quavebex.dominos.ui.main.tracker.TrackerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The basket reviewed in checkout, opened by Home's cart button, and a cash order placed from it (issue 20). */
@RunWith(RobolectricTestRunner::class)
class CheckoutJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Jobs.startBackend()
    }

    @After
    fun tearDown() = stopKoin()

    private fun checkout(email: String, vararg productIds: String) = App.signedIn(email).apply { checkout(*productIds) }

    private fun App.awaitTotal(total: String) = Jobs.await("total $total in ${text(R.id.total_text)}") { text(R.id.total_text).startsWith(total) }

    /** Ticks the terms and confirms "Order now". */
    private fun App.orderNow() {
        click(R.id.check_box)
        click(R.id.basket_button)
        assertEquals(activity.getString(R.string.checkout_proceed_message), text(R.id.message_text))
        click(R.id.right_button)
    }

    @Test
    fun quantitiesAndARemovedLineArePriced() {
        val app = checkout("lena@example.at", "1001", "1002")
        app.awaitTotal("19.80")

        app.click(app.rows(R.id.basket_recycler, 2)[0].findViewById<View>(R.id.quantity_increment))
        app.awaitTotal("28.70")
        // Down from one asks first, then the line goes.
        app.click(app.rows(R.id.basket_recycler, 2)[1].findViewById<View>(R.id.quantity_decrement))
        assertEquals(app.activity.getString(R.string.confirmation_message), app.text(R.id.message_text))
        app.click(R.id.right_button)
        app.awaitTotal("17.80")
        assertEquals(listOf("Margherita"), app.texts(R.id.basket_recycler, R.id.tv_pizza_name, 1))
        assertEquals(listOf("2"), app.texts(R.id.basket_recycler, R.id.quantity_value, 1))
    }

    @Test
    fun aGoodCouponLowersTheTotalAndAnExpiredOneSaysWhy() {
        val app = checkout("mira@example.at", "1001", "1002")
        app.click(R.id.coupon_toggle)
        app.type(R.id.coupon_input, "PIZZA20")
        app.click(R.id.add_coupon_button)
        app.awaitTotal("15.84")

        app.type(R.id.coupon_input, "SUMMER23")
        app.click(R.id.add_coupon_button)
        app.row(R.id.coupon_list, "The coupon SUMMER23 expired on 30/09/2023.")
        app.awaitTotal("15.84")
    }

    @Test
    fun theTermsAreAskedForAndTheContactPhoneIsChangedAsTheAccountHasIt() {
        val app = checkout("nina@example.at", "1001", "1002")
        app.click(R.id.basket_button)
        assertEquals(app.activity.getString(R.string.checkout_terms_required), app.text(R.id.message_text))
        app.click(R.id.right_button)

        app.click(R.id.change_button)
        app.await<CheckoutEditUserInfoFragment>()
        app.type(R.id.phone_input, "+43 660 7654321")
        app.click(R.id.save_button)
        Jobs.await("contact shown") { app.shown<CheckoutEditUserInfoFragment>() == null && app.text(R.id.info_text).contains("+43 660 7654321") }
        app.orderNow()
        app.await<UpSellCheckoutDialog>()
    }

    @Test
    fun aCashOrderWithTheOfferDeclinedIsPlacedAndShownOnTheTracker() {
        val app = checkout("olga@example.at", "1001", "1002")
        app.orderNow()
        app.await<UpSellCheckoutDialog>()
        app.click(R.id.cancel_button)

        app.await<TrackerFragment>()
        assertTrue(Jobs.backend.mailbox("olga@example.at").last().contains("total=19.80"))
        Jobs.await("order shown") { app.text(R.id.order_number) == Jobs.mailedOrder("olga@example.at") }
        // The basket starts afresh.
        app.drawer(R.id.home_item)
        app.click(R.id.cart_button)
        app.await<CheckoutDialogFragment>()
        app.rows(R.id.basket_recycler, 0)
    }

    @Test
    fun theAcceptedOfferJoinsTheOrder() {
        val app = checkout("paula@example.at", "1001")
        app.orderNow()
        app.await<UpSellCheckoutDialog>()
        assertEquals("Something sweet?", app.text(R.id.title_text))
        app.click(R.id.get_it_button)

        app.await<TrackerFragment>()
        app.click(R.id.toggle_items_button)
        assertEquals(listOf("Margherita", "Chocolate Brownie"), app.texts(R.id.items_list, R.id.title_text, 2))
        // 8.90 and the brownie for 1.99 with its coupon.
        assertTrue(Jobs.backend.mailbox("paula@example.at").last().contains("total=10.89"))
    }
}
