/*
 * Maps each profile tab to a ViewPager2 page through the Screen enum: an entry's ordinal is its
 * tab position, the page index createFragment receives and the id the companion hands out.
 * Reordering entries therefore moves tabs, pages and ids together, and a new entry needs a
 * matching createFragment branch because that when must be exhaustive. Only the coupons page is
 * given the tab layout.
 */
package screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.quavebex.dominos.ui.main.profile.addresses.ProfileAddressesFragment
import com.quavebex.dominos.ui.main.profile.cards.ProfileCardsFragment
import com.quavebex.dominos.ui.main.profile.coupons.ProfileCouponsFragment
import com.quavebex.dominos.ui.main.profile.details.ProfileDetailFragment
import com.quavebex.dominos.ui.main.profile.history.ProfileHistoryFragment
import com.quavebex.dominos.ui.main.profile.information.ProfileInfoFragment
import com.quavebex.dominos.ui.main.profile.loyalty.ProfileLoyaltyFragment

/**
 * The tabs of the profile screen, in page order, and the ViewPager2 adapter that builds their
 * pages.
 */
class ScreenIdentifier(activity: FragmentActivity, private val tabLayout: TabLayout?) :
    FragmentStateAdapter(activity) {

    enum class Screen {
        /**
         * Declaration order fixes the tabs: ORDERS is position 0 and ADDRESSES is position 6.
         */
        ORDERS, COUPONS, PROFILE, LOYALTY, CARDS, INFO, ADDRESSES;

        /** The tab position. */
        val value: Int get() = ordinal

        fun id(): Int = ordinal

        fun key(): Int = ordinal
    }

    /**
     * Seven pages, one per entry; createFragment's index lookup throws for any position outside
     * 0-6.
     */
    override fun getItemCount(): Int = Screen.entries.size

    override fun createFragment(position: Int): Fragment = when (Screen.entries[position]) {
        Screen.ORDERS -> ProfileHistoryFragment()
        Screen.COUPONS -> ProfileCouponsFragment(tabLayout)
        Screen.PROFILE -> ProfileDetailFragment()
        Screen.LOYALTY -> ProfileLoyaltyFragment()
        Screen.CARDS -> ProfileCardsFragment()
        Screen.INFO -> ProfileInfoFragment()
        Screen.ADDRESSES -> ProfileAddressesFragment()
    }

    companion object {
        val COUPONS = Screen.COUPONS
        val PROFILE = Screen.PROFILE

        /** The signed-in customer's session: the profile screen opens on the orders tab. */
        val SESSION = Screen.ORDERS

        /** Every page stays alive. */
        fun offscreenPageLimit(): Int = Screen.entries.size - 1

        /**
         * Each id is the ordinal, e.g. couponsTabId() is 1 and addressesTabId() is 6.
         */
        fun couponsTabId(): Int = Screen.COUPONS.ordinal
        fun profileTabId(): Int = Screen.PROFILE.ordinal
        fun loyaltyTabId(): Int = Screen.LOYALTY.ordinal
        fun cardsTabId(): Int = Screen.CARDS.ordinal
        fun infoTabId(): Int = Screen.INFO.ordinal
        fun addressesTabId(): Int = Screen.ADDRESSES.ordinal
    }
}
