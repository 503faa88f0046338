/*
 * Checks that MenuViewModel reports a refused menu load through showError and leaves
 * MenuController's menu untouched. The view model is wired to a recording MenuView through both
 * the success and failure sides of its menu flow.
 */
package com.quavebex.dominos.ui.main.menu

import app.basket.MenuController
import com.quavebex.dominos.ui.main.Calls
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.Jobs.koin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The menu screen's view model: the menu of the chosen store, delivery method and time. */
@RunWith(RobolectricTestRunner::class)
class MenuViewModelTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Jobs.startBackend()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aMenuTheBackendRefusesShowsItsReasonAndKeepsTheMenuUnchanged() {
        Jobs.online()
        val rec = Calls(MenuView::class.java)
        val viewModel = koin<MenuViewModel>().apply {
            attachView(rec.view, rec.owner.lifecycle)
            getMenuFlow().success().observe(rec.owner, menuResult)
            getMenuFlow().failure().observe(rec.owner, menuLoadingResult)
        }
        // The menu object is captured before the load, so assertSame can prove the refused load
        // replaced nothing, not even with an equal copy.
        val before = koin<MenuController>().menu
        // Store 999 is unknown to the backend, and the expected message is the one asking the user
        // to choose a store.
        viewModel.loadMenu("999", "delivery", "NOW")
        rec.await("showError")
        assertEquals("Please choose a store first.", rec.arg("showError"))
        assertFalse("showMenu" in rec.names())
        assertSame(before, koin<MenuController>().menu)
    }
}
