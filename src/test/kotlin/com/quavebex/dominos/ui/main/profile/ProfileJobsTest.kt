/*
 * Exercises the profile screens end to end under Robolectric against a backend started once for
 * the class. profile signs the user up, starts the app, signs in through the sheet, opens the
 * drawer's account item and selects a tab. From there each test works one area: addresses by
 * search and by map position, details and account deletion, kept cards, coupons and the info tab,
 * or a session renewal. The tests act through the App helpers and read state back through
 * Jobs.backend or the ApiInterface from Koin. stopKoin after every test resets the dependency
 * graph, and every test uses its own email.
 */
package com.quavebex.dominos.ui.main.profile

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Environment
import android.view.View
import java.io.File
import java.time.Duration
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import app.cookies.CookieManager
import app.prefs.AppPreferences
import okhttp3.HttpUrl.Companion.toHttpUrl
import kotlinx.coroutines.runBlocking
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.adyen.payment.AdyenMakePaymentRequest
import com.quavebex.dominos.io.models.adyen.payment.AdyenPaymentMethod
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories.adyen.payment.AdyenPaymentApiImpl
import com.quavebex.dominos.ui.main.home.HomeFragment
import com.quavebex.dominos.ui.main.App
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.profile.addresses.ProfileAddressesFragment
import com.quavebex.dominos.ui.main.profile.addresses.detail.ProfileDetailAddressFragment
import com.quavebex.dominos.ui.main.profile.base.ProfileFragment
import com.quavebex.dominos.ui.main.profile.history.ProfileHistoryFragment
import com.quavebex.dominos.ui.main.profile.information.ProfileInfoFragment
import com.quavebex.dominos.ui.main.profile.information.stores.ProfileInfoStoresFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/** The profile's tabs from the drawer's account item, for a customer signed in through the sign-in sheet. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Jobs.startBackend()
    }

    @After
    fun tearDown() = stopKoin()

    /** Signed in through the sheet, the profile opened from the drawer on its tab [tab]. */
    private fun profile(email: String, tab: Int = 0): App {
        // The account must exist on the backend first; signIn only signs into it.
        Jobs.signUp(email)
        return App.start().apply {
            // ProfileFragment must be shown before tab_layout can be found.
            signIn(email); drawer(R.id.account_item); await<ProfileFragment>()
            (view(R.id.tab_layout) as TabLayout).getTabAt(tab)!!.select()
            // Lets the pager settle on the chosen tab before tests look for that tab's fragment.
            Jobs.idle()
        }
    }

    @Test
    fun theAccountItemOpensTheProfileTabs() {
        val app = profile("tabs@example.com")
        assertEquals("Mein Profil", app.activity.supportActionBar!!.title)
        val tabs = app.view(R.id.tab_layout) as TabLayout
        // The tests use tab 0 for history, 1 for coupons, 2 for details, 4 for cards, 5 for info
        // and 6 for addresses.
        assertEquals(7, tabs.tabCount)
        app.await<ProfileHistoryFragment>()
        tabs.getTabAt(5)!!.select()
        // Selecting a tab moves the ViewPager2 to the same index.
        assertEquals(5, (app.view(R.id.view_pager) as ViewPager2).currentItem)
        app.await<ProfileInfoFragment>()
    }

    @Test
    fun addressesAreAddedBySearchEditedAndDeleted() {
        val app = profile("addresses@example.com", tab = 6)
        app.await<ProfileAddressesFragment>()
        // A new account has no addresses, so the empty state shows.
        assertTrue(app.view(R.id.empty_state).isShown)
        // Waits for count rows and returns their friendly names in list order.
        fun names(count: Int) = app.rows(R.id.address_list, count).map { it.findViewById<TextView>(R.id.friendly_name).text.toString() }

        fun add(place: String, name: String) {
            app.click(R.id.add_button)
            app.type(R.id.search_input, place)
            // Real time passes before the suggestions are read, and exactly one suggestion is
            // expected afterwards.
            Thread.sleep(600)
            // single fails unless the search gives exactly one suggestion.
            app.click(app.rows(R.id.suggestions_list, 1).single())
            app.click(R.id.check_store_button)
            app.await<ProfileDetailAddressFragment>()
            app.type(R.id.phone_input, "0660123456")
            app.type(R.id.name_input, name)
            app.click(R.id.save_button)
        }
        // With an empty name, saving must stop on the name field.
        add("Stephansdom", "")
        // A nameless address is refused on its field.
        Jobs.await("name refused") { (app.view(R.id.name_input) as TextInputLayout).error != null }
        // Saving again checks the fields anew, leaving no watchers of the last check behind.
        fun nameWatchers() = shadowOf((app.view(R.id.name_input) as TextInputLayout).editText).watchers.size
        // If the second save leaves the same number of watchers, each check removes the ones it
        // added.
        val watchers = nameWatchers()
        app.click(R.id.save_button)
        assertEquals(watchers, nameWatchers())
        app.type(R.id.name_input, "Büro")
        app.click(R.id.save_button)
        // names(1) waits for one row, so this also checks that the corrected save went through.
        assertEquals(listOf("Büro"), names(1))
        add("Riesenrad", "Zuhause")
        assertEquals(listOf("Büro", "Zuhause"), names(2))

        // Opens the second address's detail to rename it.
        app.click(app.rows(R.id.address_list, 2)[1])
        app.await<ProfileDetailAddressFragment>()
        app.type(R.id.name_input, "Daheim")
        app.click(R.id.save_button)
        // Waited for rather than asserted, because the list refreshes after the save.
        Jobs.await("renamed") { names(2) == listOf("Büro", "Daheim") }

        // Trash on the first row, then confirm in the dialog, so only the renamed address is left.
        app.click(app.rows(R.id.address_list, 2)[0].findViewById<View>(R.id.trash_button))
        app.click(R.id.right_button)
        assertEquals(listOf("Daheim"), names(1))
    }

    @Test
    fun anAddressIsAddedByTheMapsPosition() {
        val app = profile("map@example.com", tab = 6)
        // "Find me" moves the map to the phone's position; its reverse geocode names the place there.
        System.setProperty("hms.location", "48.1962,16.3402")
        try {
            app.click(R.id.add_button)
            // The map sheet must have been laid out with a height before "Find me" is used.
            assertTrue(app.view(R.id.f_bottom_sheet_map).height > 0)
            // Location permissions are granted only now, just before "Find me" is pressed.
            shadowOf(Jobs.context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            app.click(R.id.locate_button)
            // endsWith, since the field may hold text before the address.
            Jobs.await("the place found") { app.text(R.id.search_input).endsWith("Mariahilfer Straße 120, 1070 Wien, Österreich") }
        } finally { System.clearProperty("hms.location") }
        app.click(R.id.check_store_button)
        app.await<ProfileDetailAddressFragment>()
        val fields = listOf(R.id.name_input, R.id.phone_input, R.id.street_input, R.id.number_input, R.id.textView2, R.id.area_input,
            R.id.postal_code_input, R.id.floor_input, R.id.name_of_door_bell_input, R.id.delivery_instructions_input).map(app::view)
        // Builds each field's on-screen box from its position and size.
        val boxes = fields.map { v -> IntArray(2).also(v::getLocationOnScreen).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        // No field may be empty or overlap another; on failure the message lists the boxes.
        assertTrue(boxes.toString(), boxes.none { it.isEmpty } && boxes.all { a -> boxes.none { it !== a && Rect.intersects(it, a) } })
        // The detail form is filled from the found place with street, number, city and postal
        // code.
        assertEquals(listOf("Mariahilfer Straße", "120", "Wien", "1070"), listOf(R.id.street_input, R.id.number_input, R.id.area_input, R.id.postal_code_input).map(app::text))
        app.type(R.id.phone_input, "0660123456")
        app.type(R.id.name_input, "Werkstatt")
        app.click(R.id.save_button)
        assertEquals(listOf("Werkstatt"), app.texts(R.id.address_list, R.id.friendly_name, 1))
        // Reads the saved address back through the API; single fails unless exactly one was
        // stored.
        val saved = runBlocking { Jobs.koin<ApiInterface>().getMyAddressesAsync().await() }.addresses!!.single()!!
        assertEquals(listOf("Werkstatt", "Mariahilfer Straße", "120", "1070"), listOf(saved.friendlyName, saved.street, saved.number, saved.postalCode))
    }

    @Test
    fun detailsWithConsentsAndCountryCodeAreSavedAndTheAccountDeleted() {
        val email = "details@example.com"
        val app = profile(email, tab = 2)
        // Waits until the loaded details fill the form.
        Jobs.await("details shown") { app.text(R.id.first_name_input) == "Anna" }
        // The stored country code shows as flag, dial code and arrow.
        assertEquals("🇦🇹 +43 ▼", app.text(R.id.country_code_text))
        // Letters in the phone field are refused with a message dialog, which is dismissed next.
        app.type(R.id.phone_input, "call me")
        app.click(R.id.save_button)
        assertEquals("Please enter a valid phone number.", app.text(R.id.message))
        app.click(R.id.positive_button)

        // Flips the first of three consent switches; the saved gdpr newsletter flag then reads
        // true.
        app.click(app.rows(R.id.consents_list, 3)[0].findViewById<View>(R.id.consent_switch))
        app.click(R.id.country_code_text)
        // Searching "deutsch" leaves one country row, and its name is shown in capitals.
        app.type(R.id.country_search_bar, "deutsch")
        val germany = app.rows(R.id.country_list, 1).single()
        assertEquals("DEUTSCHLAND", germany.findViewById<TextView>(R.id.name_text).text.toString())
        app.click(germany)
        app.type(R.id.first_name_input, "Berta")
        app.type(R.id.phone_input, "176 1234567")
        app.click(R.id.save_button)
        // The save is confirmed only by a toast.
        Jobs.await("saved") { ShadowToast.getTextOfLatestToast() == "Profil gespeichert." }
        // Read from the backend directly, not through the app.
        val saved = Jobs.backend.profile(email)
        assertEquals(listOf("Berta", "+49", "176 1234567", true), listOf(saved["first_name"].asString,
            saved["country_code"].asString, saved["contact_phone"].asString, saved["gdpr"].asJsonObject["newsletter"].asBoolean))

        // Deleting removes the profile on the backend, returns to the home screen and signs out.
        app.click(R.id.delete_account_button)
        Jobs.await("account deleted") { Jobs.backend.profile(email) == null }
        app.await<HomeFragment>()
        assertFalse(Jobs.koin<AppPreferences>().isLoggedIn())
    }

    @Test
    fun aCardKeptAtPaymentIsListedAndDeleted() {
        val email = "cards@example.com"
        Jobs.signUp(email)
        // A carry-out pizza paid by card through the app's payment call, keeping the card.
        Jobs.carryOutMenu("101")
        val basket = Jobs.basket("1001").apply {
            paymentMethod = "cc"
            // storePaymentMethod "true" asks for the card to be kept, so the cards tab lists it
            // later.
            cardData = AdyenMakePaymentRequest(storePaymentMethod = "true", paymentMethod = AdyenPaymentMethod(type = "scheme",
                encryptedCardNumber = "test_4111111111111111", encryptedExpiryMonth = "test_03", encryptedExpiryYear = "test_2030", holderName = "Anna Berger"))
        }
        // The payment is made through the payment API, not through the UI, and its body must
        // contain Authorised.
        assertTrue(AdyenPaymentApiImpl(Jobs.koin()).postPayment(basket, "101").execute().body()!!.string().contains("Authorised"))

        val app = profile(email, tab = 4)
        // The kept card shows only its last four digits.
        assertEquals("•••• •••• •••• 1111", app.rows(R.id.recycler_view, 1).single().findViewById<TextView>(R.id.last_four_text).text.toString())
        app.click(R.id.trash_button)
        app.click(R.id.right_button)
        // Waits for the empty view once the only card is gone.
        Jobs.await("no cards left") { app.viewOrNull(R.id.empty_view) != null }
    }

    @Test
    fun couponsShowTheWelcomeCoupon() {
        val app = profile("coupons@example.com", tab = 1)
        val code = app.rows(R.id.recycler_view, 1).single().findViewById<TextView>(R.id.code_text).text.toString()
        // The code is used as the failure message, to show what came instead.
        assertTrue(code, code.startsWith("WELCOME"))
        // The coupons tab's badge counts the one coupon.
        assertEquals(1, (app.view(R.id.tab_layout) as TabLayout).getTabAt(1)!!.badge!!.number)
    }

    @Test
    fun anExpiredSessionIsRenewedWithoutAWord() {
        val email = "expired@example.com"
        Jobs.signUp(email)
        val app = App.start().apply { signIn(email) }
        val jar = Jobs.koin<CookieManager>().cookieJar
        // The session cookie's value for the backend's base URL; single fails unless there is
        // exactly one such cookie.
        fun session() = jar.loadForRequest(Jobs.backend.baseUrl().toHttpUrl()).single { it.name == "session" }.value
        val expired = session()
        // After 31 minutes on the backend clock, the earlier session counts as expired.
        Jobs.backend.advanceClock(Duration.ofMinutes(31))
        app.drawer(R.id.account_item)
        // The tabs opened with the profile renew the session; the user then picks the coupons.
        Jobs.await("the session renewed") { session() != expired }
        (app.await<ProfileFragment>().let { app.view(R.id.tab_layout) } as TabLayout).getTabAt(1)!!.select()
        // The coupons still load, now with the renewed session.
        assertTrue(app.rows(R.id.recycler_view, 1).single().findViewById<TextView>(R.id.code_text).text.startsWith("WELCOME"))
        // No message view is present, so no error was shown for the renewal.
        assertEquals(null, app.viewOrNull(R.id.message))
        assertTrue(Jobs.koin<AppPreferences>().isLoggedIn())
    }

    @Test
    fun theInfoTabOpensPagesTheAllergenPdfLinksAndTheStores() {
        val app = profile("info@example.com", tab = 5)
        val shadow = shadowOf(app.activity)
        // Opens the first of two info rows, a page with its own title and close button.
        app.click(app.rows(R.id.recycler_view, 2)[0].findViewById<View>(R.id.profile_info_button))
        assertEquals("Über uns", app.text(R.id.title_view))
        app.click(R.id.close_button)

        // The public folders lie in the external storage, as on a device (Robolectric keeps them apart).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        // Clicking the allergen button must save the PDF and start a viewer for it.
        assertEquals("Allergene", app.text(R.id.allergen_button))
        app.click(R.id.allergen_button)
        // The viewer intent arrives after the click returns, so its start is waited for.
        Jobs.await("the PDF opened") { shadow.peekNextStartedActivity() != null }
        val pdf = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "application/pdf", pdf.action to pdf.type)
        // The viewer gets a content URI, not a file path.
        assertEquals("content://app.example.provider/documents/Allergens.pdf", pdf.dataString)
        // The saved file lies under Documents/DOMPDF and begins with the PDF header.
        assertTrue(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "DOMPDF/Allergens.pdf").readText().startsWith("%PDF"))

        app.click(R.id.facebook_button)
        // Each link button starts an activity with its URL as the data.
        assertEquals("https://www.facebook.com/ExampleShop/", shadow.nextStartedActivity.dataString)
        app.click(R.id.website_button)
        assertEquals("https://shop.example/", shadow.nextStartedActivity.dataString)

        // Granted before the stores map opens.
        shadowOf(Jobs.context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        assertEquals("Filialen auf der Karte", app.view(R.id.back_button).contentDescription)
        app.click(R.id.back_button)
        app.await<ProfileInfoStoresFragment>()
        // The map fills the screen below its buttons and shows the stores' names.
        val map = app.view(R.id.store_map)
        // The map must be taller than half of the window.
        assertTrue("${map.height}", map.height > app.activity.window.decorView.height / 2)
        // Collects every text the map draws onto a canvas over a 1×1 bitmap; only drawText is
        // caught, so other drawing is ignored.
        fun drawn() = mutableListOf<String>().also { lines ->
            map.draw(object : Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
                override fun drawText(text: String, x: Float, y: Float, paint: Paint) { lines += text }
            })
        }
        // Waited for because the names are drawn only once the three stores have loaded.
        Jobs.await("stores drawn on the map") { drawn().size == 3 }
        assertTrue(drawn().toString(), drawn().any { it.startsWith("Wien Mariahilf") })
    }
}
