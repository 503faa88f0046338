package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.basket.MenuController
import com.quavebex.dominos.ui.main.menu.products.DealsFragment
import com.quavebex.dominos.ui.main.menu.products.ProductsListFragment

/**
 * The menu's pages: with a combo tab, page 0 is the deals page and page n shows category n - 1;
 * without one, page n shows category n. Each page reports back to the menu screen as its target.
 */
class MenuPagerAdapter(
    private val menuFragment: Fragment,
    private val menuController: MenuController,
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {

    private val hasComboTab = menuController.hasCombos()

    override fun getItemCount(): Int =
        (menuController.menu.menuCategories?.size ?: 0) + if (hasComboTab) 1 else 0

    @Suppress("DEPRECATION")
    override fun createFragment(position: Int): Fragment {
        val page = when {
            hasComboTab && position == 0 -> DealsFragment()
            hasComboTab -> ProductsListFragment(position - 1)
            else -> ProductsListFragment(position)
        }
        page.setTargetFragment(menuFragment, 18)
        return page
    }
}
