package com.quavebex.dominos.ui.main.menu

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.basket.MenuController
import backend.Backend
import com.quavebex.dominos.io.models.basket.CalculatedResponse
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.ui.main.MenuJobs
import com.quavebex.dominos.ui.main.MenuJobs.Owner
import com.quavebex.dominos.ui.main.MenuJobs.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset

/** The menu screen's view model: the menu of the chosen store, delivery method and time. */
@RunWith(RobolectricTestRunner::class)
class MenuViewModelTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = MenuJobs.startBackend()
    }


    private var shown: Menu? = null
    private var error: String? = null
    private val owner = Owner().also { MenuJobs.online() }
    private val viewModel = GlobalContext.get().get<MenuViewModel>().apply {
        attachView(object : MenuView {
            override fun showBanner(message: String?) {}
            override fun showMenu(menu: Menu, notify: Boolean) { shown = menu }
            override fun onBasketUpdated(response: CalculatedResponse) {}
            override fun showError(error: String) { this@MenuViewModelTest.error = error }
        }, owner.lifecycle)
        getMenuFlow().success().observe(owner, menuResult)
        getMenuFlow().failure().observe(owner, menuLoadingResult)
    }

    @After
    fun tearDown() = stopKoin()


    @Test
    fun aMenuTheBackendRefusesShowsItsReasonAndKeepsTheMenuUnchanged() {
        val before = GlobalContext.get().get<MenuController>().menu
        viewModel.loadMenu("999", "delivery", "NOW")
        assertEquals("Please choose a store first.", waitFor { error })
        assertNull(shown)
        assertSame(before, GlobalContext.get().get<MenuController>().menu)
    }
}
