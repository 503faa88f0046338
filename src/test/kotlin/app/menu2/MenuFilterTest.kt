/*
 * Checks MenuFilter against the carryout menu of store 101 loaded from the backend, with
 * controller and filter taken from Koin. fillFilters runs first. getFiltersForCategory then
 * returns one category's filter objects by the category's index, and the test sets isSelected on
 * them directly. updateFilterSelection then recomputes isAvailable on those same objects. The
 * second test shows that each category's availability is judged on its own products only.
 */
package app.menu2

import app.basket.MenuController
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.Jobs.koin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The menu's filters (by tag): which stay available while one is selected, and clearing them. */
@RunWith(RobolectricTestRunner::class)
class MenuFilterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Jobs.startBackend()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aSelectedTagLeavesOnlyTheTagsItsProductsCarryAvailableUntilCleared() {
        val menu = Jobs.carryOutMenu("101")
        val controller = koin<MenuController>()
        val filter = koin<MenuFilter>()
        filter.fillFilters(controller)
        // Index 1 of the menu's categories; index 2 has no filters at all.
        val sides = 1
        val filters = filter.getFiltersForCategory(controller, sides)
        assertFalse(filter.hasFilters(menu.menuCategories!![2]))

        // The flag is set on the returned object itself, and the same list is read again after the
        // update.
        filters.first { it!!.id == "spicy" }!!.isSelected = true
        filter.updateFilterSelection(controller, sides)
        // With spicy selected, only tags carried by this category's spicy products stay available,
        // so veg becomes unavailable while spicy itself stays available.
        assertEquals(mapOf("veg" to false, "spicy" to true), filters.associate { it!!.id to it.isAvailable })

        // Clearing unselects every filter and makes all of them available again.
        filter.clearFilters(controller, sides)
        assertFalse(filter.anySelected(filters))
        assertTrue(filters.all { it!!.isAvailable })
    }

    @Test
    fun eachCategoryIncludingTheFirstJudgesItsFiltersByItsOwnProducts() {
        Jobs.carryOutMenu("101")
        val controller = koin<MenuController>()
        val filter = koin<MenuFilter>()
        filter.fillFilters(controller)
        // Indices into the menu's categories: 0 for pizzas, 1 for sides.
        val (pizzas, sides) = 0 to 1
        filter.getFiltersForCategory(controller, sides).first { it!!.id == "spicy" }!!.isSelected = true
        filter.updateFilterSelection(controller, sides)

        // Vegetarian pizzas carry no spicy tag; the spicy side chosen before doesn't count here.
        val pizzaFilters = filter.getFiltersForCategory(controller, pizzas)
        pizzaFilters.first { it!!.id == "veg" }!!.isSelected = true
        filter.updateFilterSelection(controller, pizzas)
        assertEquals(mapOf("veg" to true, "spicy" to false), pizzaFilters.associate { it!!.id to it.isAvailable })
    }
}
