package app.menu2

import android.os.Looper
import app.basket.MenuController
import backend.Backend
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.repositories.menu.FetchMenuRequest
import com.quavebex.dominos.io.repositories.menu.MenuRepository
import com.quavebex.dominos.ui.main.MenuJobs
import com.quavebex.dominos.ui.main.MenuJobs.Owner
import com.quavebex.dominos.ui.main.MenuJobs.carryOutMenu
import com.quavebex.dominos.ui.main.MenuJobs.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The menu's filters (by tag) as the menu screen and its product lists use them. */
@RunWith(RobolectricTestRunner::class)
class MenuFilterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = MenuJobs.startBackend()
    }

    @After
    fun tearDown() = stopKoin()


    @Test
    fun aSelectedTagNarrowsTheCategoryAndLeavesOnlyTheTagsItsProductsCarry() {
        val menu = carryOutMenu()
        val controller = GlobalContext.get().get<MenuController>()
        val filter = GlobalContext.get().get<MenuFilter>()
        filter.fillFilters(controller)
        val sides = 1
        val filters = filter.getFiltersForCategory(controller, sides)
        assertEquals(setOf("veg", "spicy"), filters.map { it!!.id }.toSet())
        assertTrue(filter.hasFilters(menu.menuCategories!![sides]))
        assertFalse(filter.hasFilters(menu.menuCategories!![2]))

        filters.first { it!!.id == "spicy" }!!.isSelected = true
        assertEquals(listOf("2002"), filter.filterProducts(menu.menuCategories!![sides]!!.products, filters).map { it!!.id })
        filter.updateFilterSelection(controller, sides)
        assertEquals(mapOf("veg" to false, "spicy" to true), filters.associate { it!!.id to it.isAvailable })
        assertTrue(filter.hasSelectedFilters(filters))

        filter.clearFilters(controller, sides)
        assertFalse(filter.anySelected(filters))
        assertTrue(filters.all { it!!.isAvailable })
    }
}
