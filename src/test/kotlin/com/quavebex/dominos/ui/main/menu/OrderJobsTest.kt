/*
 * Runs the ordering flow through the whole app against the test backend. It goes from Home and the
 * landing screen to a store's menu, product sheets, deals, half-and-half pizzas, swaps and
 * reorders. Each test checks what the screens show and what ends up in BasketController and
 * MenuController. Customers, addresses and past orders are created on the backend before
 * App.start. Helpers such as landing, menu and ordered build the starting points, and the App
 * extensions read tabs, totals and sheets. Every delivery total checked includes a 0,20 € delivery
 * bag.
 */
package com.quavebex.dominos.ui.main.menu

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.viewpager2.widget.ViewPager2
import app.basket.BasketController
import app.basket.MenuController
import com.google.android.material.tabs.TabLayout
import com.quavebex.dominos.R
import com.quavebex.dominos.io.repositories.basket.BasketCheckoutRequest
import com.quavebex.dominos.io.repositories.basket.BasketRepository
import com.quavebex.dominos.ui.main.App
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.Jobs.koin
import com.quavebex.dominos.ui.main.auth.signIn.SignInFragment
import com.quavebex.dominos.ui.main.checkout.CheckoutDialogFragment
import com.quavebex.dominos.ui.main.dialog.FiltersBottomDialog
import com.quavebex.dominos.ui.main.dialog.GenericBottomDialog
import com.quavebex.dominos.ui.main.dialog.UpSellDialog
import com.quavebex.dominos.ui.main.home.HomeFragment
import com.quavebex.dominos.ui.main.landing.LandingFragment
import com.quavebex.dominos.ui.main.landing.addresses.stores.StoresFragment
import com.quavebex.dominos.ui.main.product.ProductDetailsDialogFragment
import com.quavebex.dominos.ui.main.productGroup.ProductGroupFragment
import com.quavebex.dominos.ui.main.profile.history.ProfileHistoryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The order flow from the start: Home, the store, the menu, a product, the basket. */
@RunWith(RobolectricTestRunner::class)
class OrderJobsTest {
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

    /** The category tabs of the menu shown. */
    private fun App.tabs(): List<String> {
        // Each tab must carry a custom view with a title TextView, or the !! fails the test. The
        // list follows tab order, with index 0 first.
        val tabs = view(R.id.tab_layout) as TabLayout
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<android.widget.TextView>(R.id.title).text.toString() }
    }

    /** Signs [email] up, saves an address near Mariahilf (101), signs in on Home and taps its order button. */
    private fun landing(email: String): App {
        // The account and its address are created on the backend before the app starts, so the
        // landing screen can find the saved address once the user is signed in.
        Jobs.signUp(email)
        Jobs.addAddress()
        val app = App.start()
        app.signIn(email)
        app.click(R.id.order_button)
        app.await<LandingFragment>()
        return app
    }

    /** Taps the menu's tab [title]. */
    private fun App.tab(title: String) {
        // A title that is not among the tabs gives index -1. getTabAt returns null for it, and the
        // !! fails the test.
        val tabs = view(R.id.tab_layout) as TabLayout
        click(tabs.getTabAt(tabs().indexOf(title))!!.view)
    }

    @Test
    fun homeShowsTheBannersWithTheirPicturesAndABannerAsksAGuestToSignIn() {
        val app = App.start()
        val pager = app.view(R.id.banner_pager) as ViewPager2
        // Two banners are expected. The adapter is null or short until they load, so the wait
        // keeps polling.
        Jobs.await("banners") { pager.adapter?.itemCount == 2 }
        val picture = app.view(R.id.banner_image) as ImageView
        assertEquals("2 Pizzen für 17,90 €", picture.contentDescription)
        // The content description is checked at once, but the drawable is checked only after
        // waiting, since it can still be null.
        Jobs.await("banner picture") { picture.drawable != null }
        assertTrue(picture.drawable is BitmapDrawable)

        app.click(picture)
        app.await<SignInFragment>()
    }

    @Test
    fun homesCartAsksAGuestToSignIn() {
        val app = App.start()
        app.click(R.id.cart_button)
        app.await<SignInFragment>()
        assertEquals(null, app.shown<CheckoutDialogFragment>())
    }

    /** Signed in with a saved address, delivery now: store 101's menu, on its tab [tab]. */
    private fun menu(email: String, tab: String): App {
        // The address text is awaited because the saved address can arrive after the landing
        // screen shows.
        val app = landing(email)
        Jobs.await("saved address") { app.text(R.id.address_text).contains("Mariahilfer") }
        // With delivery chosen, reorder_button is the button that opens the menu here.
        app.click(R.id.delivery_button)
        app.click(R.id.reorder_button)
        app.await<MenuFragment>()
        // The tabs are built once the menu loads, and tab(title) needs them to find its index.
        Jobs.await("menu tabs") { app.tabs().isNotEmpty() }
        app.tab(tab)
        return app
    }

    /** Waits for the menu's basket bar to show the total [expected]. */
    private fun App.total(expected: String) =
        Jobs.await("basket total $expected") { (viewOrNull(R.id.basket_total_text) as android.widget.TextView?)?.text?.toString() == expected }

    /** The sheet shows no "Weiter", the basket bar's button that nothing on a half-and-half or deal sheet handles. */
    private fun App.assertNoContinue() {
        // findViewsWithText searches the whole tree from the root view by text. Only shown matches
        // count, so a hidden basket bar does not fail the check.
        val found = arrayListOf<View>()
        view(R.id.add_button).rootView.findViewsWithText(found, activity.getString(R.string.continue_i), View.FIND_VIEWS_WITH_TEXT)
        assertEquals(emptyList<View>(), found.filter { it.isShown })
    }

    /** Picks [product] in the product list sheet a selection opened. */
    private fun App.pick(product: String) = click(row(R.id.products_recycler, product).findViewById(R.id.button))

    /** Opens the deal chosen in its group's sheet and picks [products], one a step. */
    private fun App.fillDeal(vararg products: String) {
        // The deal opens through the sheet's button labelled with the select_deals_group string.
        click(find(activity.getString(R.string.select_deals_group)))
        await<com.quavebex.dominos.ui.main.deals.DealsDialogFragment>()
        val steps = view(R.id.steps_recycler) as androidx.recyclerview.widget.RecyclerView
        products.forEachIndexed { step, product ->
            steps.scrollToPosition(step)  // the user scrolls to the step
            // The RecyclerView lays out rows lazily. After scrolling, the step's view holder stays
            // null until it is laid out, so it is awaited before the tap.
            Jobs.await("step ${step + 1}") { steps.findViewHolderForAdapterPosition(step) != null }
            // Each step's select button opens the product list, where pick chooses that step's
            // product. The products must therefore be given in step order.
            click(steps.findViewHolderForAdapterPosition(step)!!.itemView.findViewById(R.id.btn_select_product))
            pick(product)
        }
    }

    @Test
    fun aDealChosenInItsGroupIsFilledStepByStepAndPricedAsOneLine() {
        val app = menu("deal@example.at", "Deals")
        // The Deals tab shows the group as one row, and tapping it opens the group's sheet.
        app.click(app.row(R.id.recycler_view, "Deals"))
        app.fillDeal("Margherita", "Pepperoni")
        app.assertNoContinue()
        app.click(R.id.add_button)
        // The deal's own 17.90 and the delivery bag.
        app.total("Gesamt: 18,10 €")
        // The deal sits in the basket as one combo, not as loose lines. It is offer 501, with one
        // product list per step, in step order.
        val combo = koin<BasketController>().basket.comboObjects!!.single()!!
        assertEquals("501", combo.offerId)
        assertEquals(listOf(listOf("10011"), listOf("10021")), combo.basketProducts!!.map { it!!.ids })

        // The group's other deal, chosen on its own row.
        app.click(app.row(R.id.recycler_view, "Deals"))
        // Pizza Menu is chosen through its own select button, which has to be visible in the
        // combos list.
        val choose = app.row(R.id.combos_list, "Pizza Menu").findViewById<View>(R.id.select_button)
        assertTrue(choose.isShown)
        app.click(choose)
        app.fillDeal("Margherita", "Garlic Bread", "Cola 0.5 l")
        app.click(R.id.add_button)
        // The total grows from 18,10 to 33,00 €. The second deal therefore adds 14,90 €, and the
        // delivery bag is counted once.
        app.total("Gesamt: 33,00 €")
        assertEquals("502", koin<BasketController>().basket.comboObjects!!.last()!!.offerId)
        // Opened again, the group ticks its first deal alone.
        app.click(app.row(R.id.recycler_view, "Deals"))
        // rows with 2 expects exactly two deals in the group, and only the first is checked.
        assertEquals(listOf(true, false), app.rows(R.id.combos_list, 2).map { it.findViewById<RadioButton>(R.id.select_button).isChecked })
    }

    @Test
    fun aHalfAndHalfPizzaIsOneLineOfTwoHalvesPricedByTheShop() {
        val app = menu("half@example.at", "Pizzas")
        // Each half has its own select button that opens the product list. The first half gets
        // Margherita and the second Pepperoni.
        app.click(R.id.half_and_half_card)
        listOf(R.id.first_half to "Margherita", R.id.second_half to "Pepperoni").forEach { (half, pizza) ->
            app.click(app.view(half).findViewById(R.id.select_button))
            app.pick(pizza)
        }
        app.assertNoContinue()
        app.click(R.id.add_button)
        // The dearer half (Pepperoni, 10.90) and the delivery bag.
        app.total("Gesamt: 11,10 €")
        // Both halves form one basket line holding two ids, first half first.
        assertEquals(listOf("10011", "10021"), koin<BasketController>().basket.basketProducts!!.single()!!.ids)
    }

    @Test
    fun aLandingBannerForCarryOutFromTheStoreMapLaterOpensThatStoresMenuForTheChosenTime() {
        shadowOf(Jobs.context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val app = landing("carry@example.at")
        // A banner asks how to order: carry-out opens the store list.
        app.click(R.id.banner_image)
        app.click(R.id.carry_out)
        // Picking Wien Floridsdorf and then continuing and confirming leads to the store's time
        // picker. MenuController later holds this store as 103.
        app.click(app.row(R.id.stores_list, "Wien Floridsdorf"))
        app.click(R.id.continue_button)
        app.click(R.id.confirm)
        val picker = app.view(R.id.time_picker) as com.quavebex.dominos.custom.viewgroup.timepicker.TimePickerSelectionView
        // Tapping the picker opens a popup window whose list holds the store's times. The list
        // fills later, so at least two rows are awaited.
        app.click(picker)
        val times = shadowOf(Jobs.context).latestPopupWindow.contentView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.items_list)
        Jobs.await("the store's times") { times.childCount > 1 }
        // Row 1 is the second time offered. The last assertion checks that the picker's text for
        // it is not NOW.
        app.click(times.getChildAt(1).findViewById(R.id.option_text))
        // The picker's text is read right after the choice, so it can be compared with
        // MenuController's time slot.
        val later = picker.getPickerText().toString()
        app.click(R.id.continue_button)

        app.await<MenuFragment>()
        val order = koin<MenuController>()
        // The order has to be carry-out from store 103, at exactly the chosen time.
        assertEquals("103", order.getStoreId())
        assertTrue(order.isCarryout())
        assertEquals(later, order.timeSlot)
        assertTrue(later, later != "NOW")
    }

    @Test
    fun deliveryNowToTheSavedAddressOpensItsStoresMenuWhereACustomisedPizzaIsPricedByTheShop() {
        val app = landing("lena@example.at")
        Jobs.await("saved address") { app.text(R.id.address_text).contains("Mariahilfer") }
        app.click(R.id.delivery_button)
        app.click(R.id.reorder_button)

        app.await<MenuFragment>()
        Jobs.await("menu tabs") { app.tabs().isNotEmpty() }
        assertEquals("101", koin<MenuController>().getStoreId())
        assertTrue(koin<MenuController>().isDelivery())
        app.tab("Pizzas")
        app.click(app.row(R.id.products_recycler, "Margherita").findViewById(R.id.button))

        app.await<ProductDetailsDialogFragment>()
        // Each size once, and the chosen size's crusts in the dough row.
        assertEquals(listOf("Medium", "Large"), app.texts(R.id.sizes_recycler, R.id.size_name, 2))
        // Large is picked in the list, and size_button confirms it before the dough row is used.
        app.click(app.row(R.id.sizes_recycler, "Large"))
        app.click(R.id.size_button)
        app.click(app.row(R.id.dough_recycler, "Thin & Crispy"))
        // Ham is found by its text and added as an extra. The basket bar's button then puts the
        // pizza in the basket.
        app.click(app.find("Ham"))
        app.click(app.view(R.id.add_basket_bar).findViewById(R.id.basket_button))
        // The total view is awaited until it exists, and its text is then checked at once.
        Jobs.await("basket priced") { app.viewOrNull(R.id.basket_total_text) != null }
        // Large thin Margherita 11.90, extra ham 1.50 and the delivery bag 0.20, as the shop adds them up.
        assertEquals("Gesamt: 13,60 €", app.text(R.id.basket_total_text))
        // The customised pizza is a single basket line with one id.
        assertEquals(listOf("10014"), koin<BasketController>().basket.basketProducts!!.single()!!.ids)
    }

    /** A customer with a saved address and a past order (a Large Chicken BBQ and a Margherita), signed in on Home. */
    private fun ordered(email: String): App {
        Jobs.signUp(email)
        Jobs.addAddress()
        // The past order is placed through BasketRepository at store 101's carry-out menu before
        // the app starts. It is therefore already in the customer's history when Home loads.
        Jobs.carryOutMenu("101")
        Jobs.load(koin<BasketRepository>(), BasketCheckoutRequest(Jobs.basket("1004", "1001")))
        return App.start().apply { signIn(email) }
    }

    /** The past order, tapped, is delivered now to the saved address: its lines fill the basket of the menu. */
    private fun App.reorderedForDelivery() {
        // Delivery is chosen first, then the saved address from the list, before reorder_button
        // opens the menu.
        click(R.id.delivery)
        click(row(R.id.addresses_list, "Mariahilfer Straße 100, 1060 Wien"))
        click(R.id.reorder_button)
        await<MenuFragment>()
        // 14.90 and 8.90 and the delivery bag.
        total("Gesamt: 24,00 €")
        // Both lines come back in the order of the past basket, with one id each.
        assertEquals(listOf(listOf("10043"), listOf("10011")), koin<BasketController>().basket.basketProducts!!.map { it!!.ids })
    }

    @Test
    fun aPastOrderOnLandingIsOrderedAgain() {
        val app = ordered("rene@example.at")
        app.click(R.id.order_button)
        app.await<LandingFragment>()
        // The history list must hold exactly one row, the order placed in ordered.
        app.click(app.rows(R.id.history_list, 1)[0])
        app.reorderedForDelivery()
    }

    @Test
    fun aPastOrderInTheProfilesHistoryIsOrderedAgainFromLanding() {
        val app = ordered("rosa@example.at")
        // The account item opens straight onto the profile's history. Tapping the order there
        // returns to landing with it.
        app.drawer(R.id.account_item)
        app.await<ProfileHistoryFragment>()
        app.click(app.rows(R.id.recycler_view, 1)[0])
        app.await<LandingFragment>()
        app.reorderedForDelivery()
    }

    @Test
    fun theMenuShowsTheStoresNoticeAndFiltersACategoryByItsTags() {
        val app = menu("browse@example.at", "Sides")
        assertEquals("You can now pay by card at the door in most of our stores.", app.text(R.id.banner_text))
        // The filter sheet lists the category's tags, exactly two here: Vegetarian, then Spicy.
        app.click(R.id.filter_button)
        app.await<FiltersBottomDialog>()
        assertEquals(listOf("Vegetarian", "Spicy"), app.texts(R.id.recycler_view, R.id.filter_text, 2))
        // The tap goes to the Spicy row's filter text. Applying the filter leaves Chicken Wings as
        // the only side.
        app.click(app.row(R.id.recycler_view, "Spicy").findViewById(R.id.filter_text))
        app.click(R.id.filter_apply_button)
        Jobs.await("spicy sides") { app.texts(R.id.products_recycler, R.id.name, 1) == listOf("Chicken Wings") }
        // Looking the indicator up requires it to be present once a filter is applied.
        app.view(R.id.filter_indicator)
    }

    @Test
    fun theMenusSearchListsTheProductsNamedAsTypedAndBackReturnsToTheMenu() {
        val app = menu("search@example.at", "Pizzas")
        app.click(R.id.item_search)
        // Typing marg narrows the products list so that Margherita is among its rows.
        app.type(R.id.search_input, "marg")
        app.click(app.row(R.id.products_recycler, "Margherita").findViewById(R.id.button))
        app.await<ProductDetailsDialogFragment>()
        assertEquals("Margherita", app.text(R.id.product_name))
        app.click(R.id.close_button)
        Jobs.await("sheet closed") { app.shown<ProductDetailsDialogFragment>() == null }
        app.type(R.id.search_input, "xyz")
        // rows with 0 expects no product to match xyz.
        app.rows(R.id.products_recycler, 0)

        // Back leaves the search. The tabs are looked up again, and the search input has to be
        // gone.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.view(R.id.tab_layout)
        assertEquals(null, app.viewOrNull(R.id.search_input))
    }

    @Test
    fun aProductGroupsTileOpensItsSheetAndTheProductChosenThereGoesIntoTheBasket() {
        val app = menu("group@example.at", "Drinks")
        app.click(app.row(R.id.products_recycler, "Soft drinks").findViewById(R.id.button))
        app.await<ProductGroupFragment>()
        assertEquals("Soft drinks", app.text(R.id.title))
        // The cheapest comes first, chosen; the user picks the cola.
        assertEquals(listOf("Mineral water 0.5 l", "Cola 0.5 l"), app.texts(R.id.products_recycler, R.id.product_name, 2))
        // The tap lands on the cola's own select control, which moves the choice away from the
        // cheapest product.
        app.click(app.row(R.id.products_recycler, "Cola 0.5 l").findViewById(R.id.product_select))
        app.click(R.id.add_button)
        // The cola and the delivery bag.
        app.total("Gesamt: 3,10 €")
        // The group's product enters the basket as one line with the cola's id.
        assertEquals(listOf(listOf("30011")), koin<BasketController>().basket.basketProducts!!.map { it!!.ids })

        // Leaving with a basket asks first: "Abbrechen" keeps the basket and the menu, the other button empties it and leaves.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.await<GenericBottomDialog>()
        assertEquals("Abbrechen", app.text(R.id.left_button))
        app.click(R.id.left_button)
        Jobs.await("question closed") { app.shown<GenericBottomDialog>() == null }
        // After Abbrechen, the menu must still be shown and the basket must not be empty.
        assertTrue(app.shown<MenuFragment>() != null && !koin<BasketController>().basket.basketProducts.isNullOrEmpty())
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.await<GenericBottomDialog>()
        app.click(R.id.right_button)
        Jobs.await("menu left") { app.shown<MenuFragment>() == null }
        // Leaving through the right button empties the basket, so basketProducts is null or empty.
        assertTrue(koin<BasketController>().basket.basketProducts.isNullOrEmpty())
    }

    @Test
    fun theSwapOfferedForGarlicBreadPutsChickenWingsInTheBasketInstead() {
        val app = menu("swap@example.at", "Sides")
        app.click(app.row(R.id.products_recycler, "Garlic Bread").findViewById(R.id.button))
        // Garlic Bread's button opens an up-sell sheet instead of adding the bread.
        app.await<UpSellDialog>()
        assertEquals("Chicken wings instead?", app.text(R.id.title_text))
        app.click(R.id.get_it_button)
        // The wings and the delivery bag.
        app.total("Gesamt: 6,10 €")
        // Only the wings are in the basket; the bread was not added alongside them.
        assertEquals(listOf(listOf("20021")), koin<BasketController>().basket.basketProducts!!.map { it!!.ids })
    }

    /** Taps the landing's switch [toggle]; it moves as the screen is drawn frame by frame (which Robolectric doesn't do by itself) until [button] shows and it rests. */
    private fun App.switchTo(toggle: Int, button: Int) {
        // The whole window is drawn into an offscreen bitmap of its own size. Each draw during the
        // wait moves MotionLayout's transition on by a frame.
        val screen = activity.window.decorView
        val frame = Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888))
        val switch = view(R.id.motion_layout) as MotionLayout
        click(toggle)
        Jobs.await("${activity.resources.getResourceEntryName(button)} shown") {
            screen.draw(frame)
            // The wait ends only when the target button exists and the progress rests at 0 or 1,
            // an end of the transition rather than a point mid-animation.
            viewOrNull(button) != null && switch.progress.let { it == 0f || it == 1f }
        }
    }

    @Test
    fun landingsSwitchTappedMovesToCarryOutAndBackToDelivery() {
        val app = landing("switch@example.at")
        // The welcome coupon marks the drawer's menu item.
        Jobs.await("the coupon's mark") { app.activity.findViewById<android.widget.TextView>(R.id.menu_item).compoundDrawablesRelative[0] != null }
        app.switchTo(R.id.carryout_toggle, R.id.carryout_button)
        // Each switch sets MenuController's order type, which is read once the motion has come to
        // rest.
        assertTrue(koin<MenuController>().isCarryout())
        app.switchTo(R.id.delivery_toggle, R.id.delivery_button)
        assertTrue(koin<MenuController>().isDelivery())
    }

    @Test
    fun aCarryOutStorePickedFromTheListStaysPickedAfterTheNextLocationFix() {
        shadowOf(Jobs.context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The phone is near Mariahilf (101), the nearest store; the user picks Landstraße (102).
        System.setProperty("hms.location", "48.1962,16.3402")
        try {
            val app = landing("picked@example.at")
            app.switchTo(R.id.carryout_toggle, R.id.carryout_button)
            app.click(R.id.carryout_card)
            app.click(app.row(R.id.stores_list, "Wien Landstraße"))
            app.click(R.id.continue_button)
            // The card has to show the picked store's address before the choice is confirmed.
            Jobs.await("the picked store on the card") { app.text(R.id.address_text) == "Landstraßer Hauptstraße 60, 1030 Wien" }
            app.click(R.id.confirm)
            app.click(R.id.continue_button)
            app.await<MenuFragment>()

            // Back on the landing, the stores load again and the phone's position is found again.
            val notices = Jobs.backend.answered("api/store/notifications")
            app.activity.onBackPressedDispatcher.onBackPressed()
            app.await<LandingFragment>()
            Jobs.await("the stores loaded") { Jobs.backend.answered("api/store/notifications") > notices }
            // Switching to carry-out again after the new location fix has to keep Landstraße
            // rather than the nearer Mariahilf store.
            app.switchTo(R.id.carryout_toggle, R.id.carryout_button)
            app.click(R.id.carryout_button)
            app.click(R.id.confirm)
            app.click(R.id.continue_button)
            app.await<MenuFragment>()
            // The menu is Landstraße's: its notice comes first.
            assertEquals("Jalapeños are sold out today at Wien Landstraße.", app.text(R.id.banner_text).lines().first())
        } finally { System.clearProperty("hms.location") }
    }

    @Test
    fun homesMenuButtonLeadsThroughTheStoreListAndMapToThatStoresMenu() {
        shadowOf(Jobs.context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val app = App.start()
        // The phone is turned: Home is restored with the new activity.
        app.activity.recreate()
        app.await<HomeFragment>()
        app.click(R.id.menu_button)
        app.await<StoresFragment>()
        // Tapping the store row shows its name on the map card.
        app.click(app.row(R.id.stores_list, "Wien Landstraße"))
        assertEquals("Wien Landstraße", app.text(R.id.store_name))
        app.click(R.id.continue_button)

        app.await<MenuFragment>()
        // The wait is for all five tabs, and their titles are then compared in order.
        Jobs.await("menu tabs") { app.tabs().size == 5 }
        assertEquals(listOf("Deals", "Pizzas", "Sides", "Drinks", "Desserts"), app.tabs())
        assertEquals("102", koin<MenuController>().getStoreId())
        // Opening the menu from Home's store list sets carry-out as the order type.
        assertEquals(MenuController.OrderType.CARRYOUT.method, koin<MenuController>().orderType)
    }
}
