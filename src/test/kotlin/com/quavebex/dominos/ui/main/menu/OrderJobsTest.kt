package com.quavebex.dominos.ui.main.menu

import android.Manifest
import app.basket.MenuController
import com.google.android.material.tabs.TabLayout
import com.quavebex.dominos.R
import com.quavebex.dominos.ui.main.App
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.Jobs.koin
import com.quavebex.dominos.ui.main.landing.addresses.stores.StoresFragment
import org.junit.After
import org.junit.Assert.assertEquals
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
    fun tearDown() = stopKoin()

    /** The category tabs of the menu shown. */
    private fun App.tabs(): List<String> {
        val tabs = view(R.id.tab_layout) as TabLayout
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<android.widget.TextView>(R.id.title).text.toString() }
    }

    @Test
    fun homesMenuButtonLeadsThroughTheStoreListAndMapToThatStoresMenu() {
        shadowOf(Jobs.context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val app = App.start()
        app.click(R.id.menu_button)
        app.await<StoresFragment>()
        app.click(app.row(R.id.stores_list, "Wien Landstraße"))
        assertEquals("Wien Landstraße", app.text(R.id.store_name))
        app.click(R.id.continue_button)

        app.await<MenuFragment>()
        Jobs.await("menu tabs") { app.tabs().size == 5 }
        assertEquals(listOf("Deals", "Pizzas", "Sides", "Drinks", "Desserts"), app.tabs())
        assertEquals("102", koin<MenuController>().getStoreId())
        assertEquals(MenuController.OrderType.CARRYOUT.method, koin<MenuController>().orderType)
    }
}
