package com.quavebex.dominos.ui.main.checkout

import android.Manifest
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.basket.Invoice
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.ui.main.App
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.checkoutUserInfo.CheckoutEditUserInfoFragment
import com.quavebex.dominos.ui.main.dialog.UpSellCheckoutDialog
import com.quavebex.dominos.ui.main.home.HomeFragment
import com.quavebex.dominos.ui.main.invoice.InvoiceAddEditFragment
import com.quavebex.dominos.ui.main.landing.LandingFragment
import com.quavebex.dominos.ui.main.menu.MenuFragment
import com.quavebex.dominos.ui.main.tracker.TrackerFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The basket reviewed in checkout, opened by the menu's basket bar (delivery) or the toolbar's cart (carry-out), its invoices, and cash orders placed from it. */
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

    /** The invoice form's save button, once its fields pass. */
    private fun App.saveInvoice() {
        Jobs.await("invoice valid") { view(R.id.submit_button).isEnabled }
        click(R.id.submit_button)
    }

    private fun App.selected(invoice: String) = row(R.id.invoice_recycler, invoice).findViewById<CheckBox>(R.id.invoice_check_box).isChecked

    @Test
    fun theSavedInvoiceIsSelectedOnesAreDeletedAddedAndEditedAndTheOrderCarriesTheSelectedOne() {
        val app = App.signedIn("ines@example.at")
        val api = Jobs.koin<ApiInterface>()
        runBlocking { api.addCustomerInvoiceAsync(Invoice(vat = "094014201", companyName = "Pizza Supplies AE", taxDept = "FAE Athinon",
            street = "Ermou", number = "10", city = "Athina", zip = "1056-300")).await() }
        app.checkout("Margherita", "Pepperoni")
        assertTrue(app.selected("094014201 - Pizza Supplies AE"))

        // Deleted in its form, the list is empty, and its text opens the form for a new one.
        app.click(app.row(R.id.invoice_recycler, "094014201 - Pizza Supplies AE").findViewById<View>(R.id.invoice_button))
        app.click(R.id.delete_button)
        app.click(R.id.no_invoice)
        // A postcode in another form is named as such.
        app.type(R.id.invoice_po_code_input, "2622100")
        Jobs.await("the postcode's error") { (app.view(R.id.invoice_po_code_input) as TextInputLayout).error == "Bitte gib eine gültige Postleitzahl an (1234-567)" }
        listOf(R.id.invoice_company_input to "Pizza Parts OE", R.id.invoice_vat_input to "123456783", R.id.invoice_tax_input to "DOY Patron",
            R.id.invoice_street_name_input to "Maizonos", R.id.invoice_no_input to "5", R.id.invoice_city_input to "Patra",
            R.id.invoice_po_code_input to "2622-100").forEach { (id, text) -> app.type(id, text) }
        app.saveInvoice()
        // The list reloads with it, selected, and the order carries it.
        assertTrue(app.selected("123456783 - Pizza Parts OE"))
        app.orderNow()
        app.await<UpSellCheckoutDialog>()
        app.click(R.id.cancel_button)
        val id = runBlocking { api.getCustomerInvoicesAsync().await() }.invoices!!.single()!!.invoiceId
        Jobs.await("order mailed with invoice $id") { Jobs.backend.mailbox("ines@example.at").last().contains("invoice_id=$id") }

        // Next time it is chosen again; a tap on its edit button opens one form, and edited it stays ticked.
        app.drawer(R.id.home_item)
        app.checkout("Margherita", "Pepperoni")
        app.click(app.row(R.id.invoice_recycler, "123456783 - Pizza Parts OE").findViewById<View>(R.id.invoice_button))
        assertEquals(1, app.fragments().count { it is InvoiceAddEditFragment })
        app.type(R.id.invoice_company_input, "Pizza Parts AE")
        app.saveInvoice()
        assertTrue(app.selected("123456783 - Pizza Parts AE"))
        // Deleted, it leaves the basket: the order goes through without it.
        app.click(app.row(R.id.invoice_recycler, "123456783 - Pizza Parts AE").findViewById<View>(R.id.invoice_button))
        app.click(R.id.delete_button)
        app.orderNow()
        app.await<UpSellCheckoutDialog>()
        app.click(R.id.cancel_button)
        Jobs.await("second order mailed") { Jobs.backend.mailbox("ines@example.at").count { it.startsWith("Your order") } == 2 }
        assertFalse(Jobs.backend.mailbox("ines@example.at").last().contains("invoice_id"))
    }

    @Test
    fun aGoodCouponLowersTheTotalAnExpiredOneSaysWhyAndAFreeDipShowsItsOldPrice() {
        val app = checkout("mira@example.at", "Margherita", "Pepperoni")
        app.click(R.id.coupon_toggle)
        app.type(R.id.coupon_input, "PIZZA20")
        app.click(R.id.add_coupon_button)
        app.awaitTotal("16.04")

        app.type(R.id.coupon_input, "SUMMER23")
        app.click(R.id.add_coupon_button)
        app.row(R.id.coupon_list, "The coupon SUMMER23 expired on 30/09/2023.")
        app.awaitTotal("16.04")

        // A coupon's free dip shows its old price beside the free one.
        app.type(R.id.coupon_input, "FREEDIP")
        app.click(R.id.add_coupon_button)
        val dip = app.row(R.id.basket_recycler, "Garlic Dip")
        assertEquals("0,00 €", dip.findViewById<TextView>(R.id.tv_current_price).text.toString())
        val oldPrice = dip.findViewById<TextView>(R.id.tv_old_price)
        assertTrue("old price shown", oldPrice.isShown)
        assertEquals("0,90 €", oldPrice.text.toString())
    }

    @Test
    fun theTermsAreAskedForAndTheDeliveryPhoneIsChangedAsTheAccountHasIt() {
        val app = checkout("nina@example.at", "Margherita", "Pepperoni")
        app.click(R.id.basket_button)
        assertEquals(app.activity.getString(R.string.checkout_terms_required), app.text(R.id.message_text))
        assertNull(app.viewOrNull(R.id.left_button))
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
        app.type(R.id.note_input, "Bitte klingeln")
        app.orderNow()
        app.await<UpSellCheckoutDialog>()
        assertEquals("Something sweet?", app.text(R.id.title_text))
        app.click(R.id.get_it_button)

        // The menu hears of the order (result 19): it empties the basket and opens Home.
        app.await<HomeFragment>()
        // 8.90, 10.90, the brownie for 1.99 with its coupon and the delivery bag; the note typed in checkout is its comment.
        Jobs.await("order mailed") { Jobs.backend.mailbox("paula@example.at").last().contains("total=21.99") }
        assertTrue(Jobs.backend.mailbox("paula@example.at").last().endsWith("order_comments=Bitte klingeln"))
        app.assertBasketEmpty()
    }

    @Test
    fun aCarryOutBasketOrderedFromTheToolbarsCartIsShownOnTheTracker() {
        shadowOf(Jobs.context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val app = App.signedIn("olga@example.at")
        app.click(R.id.order_button)
        app.await<LandingFragment>()
        // Landing's banner asks how to order: carry-out from Mariahilf (101), now.
        app.click(R.id.banner_image)
        app.click(R.id.carry_out)
        app.click(app.row(R.id.stores_list, "Wien Mariahilf"))
        app.click(R.id.continue_button)
        app.click(R.id.confirm)
        app.click(R.id.continue_button)
        app.await<MenuFragment>()
        app.tab("Pizzas")
        app.click(app.row(R.id.products_recycler, "Margherita").findViewById(R.id.button))
        app.click(app.view(R.id.add_basket_bar).findViewById(R.id.basket_button))
        // The menu hides its basket bar for carry-out: the toolbar's cart opens the basket.
        app.click(R.id.item_open_cart)
        app.await<CheckoutDialogFragment>()
        app.awaitTotal("8.90")
        app.orderNow()
        app.await<UpSellCheckoutDialog>()
        app.click(R.id.cancel_button)

        app.await<TrackerFragment>()
        assertTrue(Jobs.backend.mailbox("olga@example.at").last().contains("total=8.90"))
        Jobs.await("order shown") { app.text(R.id.order_number) == Jobs.mailedOrder("olga@example.at") }
        app.drawer(R.id.home_item)
        app.assertBasketEmpty()
    }
}
