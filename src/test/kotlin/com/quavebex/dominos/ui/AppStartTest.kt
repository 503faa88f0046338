/*
 * Checks the app's start under Robolectric with native graphics. It covers the Koin graph the
 * Application builds, the splash handing over to MainActivity with Home, the drawer's screens and
 * outside links, and a PNG of the start screen. The backend starts once for the class, and Koin is
 * stopped after each test. The main looper only advances when a test idles it, so delayed steps
 * such as the splash's hand-over run only once enough emulated time has passed.
 */
package com.quavebex.dominos.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import com.facebook.FacebookSdk
import com.quavebex.dominos.R
import com.quavebex.dominos.ui.base.dialog.BaseBottomSheetDialogFragment
import com.quavebex.dominos.ui.main.App
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.activity.MainActivity
import com.quavebex.dominos.ui.main.auth.signIn.SignInFragment
import com.quavebex.dominos.ui.main.home.HomeFragment
import com.quavebex.dominos.ui.main.menu.MenuFragment
import com.quavebex.dominos.ui.main.web.fragment.WebViewFragment
import com.quavebex.dominos.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.annotation.KoinInternalApi
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.TimeUnit

/** The start: the Application's Koin graph, splash into MainActivity with Home, and a PNG of it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Jobs.startBackend()
    }

    @After
    fun tearDown() = stopKoin()

    /** The emulated device is online: its active network reaches the internet. */
    private fun online() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    /**
     * Advances the main looper by one second of emulated time, running every task that falls due
     * within it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyRootDefinitionOfTheKoinGraphResolves() {
        val koin = GlobalContext.get()
        // Definitions are gathered from all registered instances; toSet keeps one entry when a
        // definition is registered under several keys, and only root-scope definitions are kept.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.toSet()
            .filter { it.scopeQualifier == koin.scopeRegistry.rootScope.scopeQualifier }
        // More than 50 root definitions must exist, so a nearly empty graph cannot pass the loop.
        assertTrue(definitions.size > 50)
        // Each definition is resolved by its primary type and qualifier, and any failure to create
        // one fails the test.
        definitions.forEach { definition ->
            koin.get<Any>(definition.primaryType, definition.qualifier)
        }
    }

    @Test
    fun splashOpensMainActivityWhichShowsHome() {
        online()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(splash.findViewById<ImageView>(R.id.static_splash_view).drawable != null)
        // Three seconds of looper time let the splash start MainActivity and finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)

        // MainActivity is built from the very intent the splash started.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val screen = main.supportFragmentManager.findFragmentById(R.id.activity_landing_content_frame)
        assertTrue(screen is HomeFragment)
        // The picture shows Home once its banners have loaded.
        Jobs.await("a banner's picture") { main.findViewById<ImageView>(R.id.banner_image)?.drawable != null }
        assertTrue(FacebookSdk.isInitialized())
        // The toolbar's button shows the drawer's icon (a plain shape), not the back arrow (a vector).
        assertTrue(main.findViewById<Toolbar>(R.id.toolbar).navigationIcon is GradientDrawable)

        val root = main.window.decorView
        // The bitmap takes the decor view's laid-out size, and native graphics mode makes drawing
        // fill it with real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Written at full PNG quality under target, relative to the working directory.
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun afterTheMenuTheToolbarButtonOpensTheDrawerAgain() {
        // Starts the app already signed in with this account.
        val app = App.signedIn("drawer@example.com")
        app.drawer(R.id.menu_item)
        app.await<MenuFragment>()
        // Any dialog fragments the menu shows are dismissed before the toolbar is touched.
        app.activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissNow() }
        // The menu shows the brand logo, without Home's title.
        assertEquals("", app.activity.supportActionBar!!.title)
        val toolbar = app.activity.findViewById<Toolbar>(R.id.toolbar)
        // The navigation button is found as the toolbar's first ImageButton child.
        val button = (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }
        app.click(button)
        // From the menu the button first leads back to Home, and only there does the next click
        // open the drawer.
        app.await<HomeFragment>()
        app.click(button)
        assertTrue(app.activity.findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun theDrawerOpensEachScreenItLists() {
        online()
        // Built without an intent, straight into MainActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        assertTrue(main.findViewById<View>(R.id.nav_menu).background != null)
        // linkedMapOf keeps insertion order, so the items are clicked in the order listed.
        val screens = linkedMapOf(
            R.id.menu_item to MenuFragment::class.java,
            R.id.legal_notice_item to WebViewFragment::class.java,
            R.id.home_item to HomeFragment::class.java,
            R.id.data_privacy_item to WebViewFragment::class.java,
            R.id.terms_item to WebViewFragment::class.java,
            R.id.account_item to SignInFragment::class.java,
            R.id.login_item to SignInFragment::class.java,
            R.id.session_item to SignInFragment::class.java
        )
        screens.forEach { (item, screen) ->
            drawer.openDrawer(GravityCompat.START)
            idle()
            main.findViewById<View>(item).performClick()
            idle()
            val fragments = main.supportFragmentManager.fragments
            // A bottom sheet, when one is shown, counts as the opened screen ahead of the fragment
            // in the content frame.
            val sheet = fragments.lastOrNull { it is BaseBottomSheetDialogFragment<*, *, *> }
            val content = main.supportFragmentManager.findFragmentById(R.id.activity_landing_content_frame)
            assertEquals(screen, (sheet ?: content)?.javaClass)
            // Every item must also close the drawer.
            assertFalse(drawer.isDrawerOpen(GravityCompat.START))
            // Sheets and the messages a screen shows (the menu asks for a store first) are closed.
            fragments.filterIsInstance<DialogFragment>().forEach { it.dismissNow() }
        }
        // The shop's pages outside the app: the store's rating page, Facebook, the website.
        listOf(R.id.rate_button to "appmarket:", R.id.facebook_button to "https://www.facebook.com/", R.id.website_button to "https://shop.example/")
            .forEach { (item, link) ->
                drawer.openDrawer(GravityCompat.START)
                idle()
                main.findViewById<View>(item).performClick()
                // Each outside link starts an ACTION_VIEW activity whose data begins with the
                // expected prefix, and the data string serves as the failure message.
                val started = shadowOf(main).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, started.action)
                assertTrue(started.dataString, started.dataString!!.startsWith(link))
                // Real time, not looper time, passes between the link clicks.
                Thread.sleep(350)
            }
    }
}
