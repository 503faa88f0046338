package com.quavebex.dominos.ui.main

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.basket.BasketController
import app.basket.MenuController
import backend.Backend
import com.quavebex.dominos.io.models.address.stores.Store
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.repositories.menu.FetchMenuRequest
import com.quavebex.dominos.io.repositories.menu.MenuRepository
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset

/** What the menu-area tests share: the backend, an online device, waiting on the main looper, a store's menu. */
object MenuJobs {
    /** The stand-in backend, its clock on a Wednesday at noon in Vienna, when every store is open. */
    fun startBackend() {
        Backend(Clock.fixed(Instant.parse("2026-12-16T11:00:00Z"), ZoneOffset.UTC)).start(0)
    }

    /** The emulated device is online: its active network reaches the internet. */
    fun online() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    fun <T> waitFor(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Store 101 chosen for carry-out now and its menu loaded as the menu screen loads it; an empty basket. */
    fun carryOutMenu(): Menu {
        online()
        val koin = GlobalContext.get()
        val controller = koin.get<MenuController>()
        controller.orderType = MenuController.OrderType.CARRYOUT.method
        controller.store = Store(id = "101")
        koin.get<MenuRepository>().loadData(RuntimeEnvironment.getApplication(), FetchMenuRequest("101", "carryout", "NOW"))
        val menu = waitFor { controller.menu.takeIf { !it.menuCategories.isNullOrEmpty() } }
        koin.get<BasketController>().softReset()
        return menu
    }

    /** A screen's lifecycle, resumed, for observing a view model's streams as the screen does. */
    class Owner : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }
}
