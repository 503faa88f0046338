/*
 * Shows the profile screen as a ViewPager2 that uses ScreenIdentifier as its adapter, linked to a
 * TabLayout by TabLayoutMediator. initViews builds the pager, and onBindFinished sets the same
 * string as toolbar title and subtitle. The start page comes from the "navigate_tab" argument.
 * After that, currentPage follows the selected page, and each tab gets its icon from its position.
 */
package com.quavebex.dominos.ui.main.profile.base

import databinding.FragmentProfileBinding
import screens.ScreenIdentifier
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quavebex.dominos.R
import com.quavebex.dominos.ui.base.MvpView
import com.quavebex.dominos.ui.base.fragment.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileFragment : BaseFragment<FragmentProfileBinding, Any, ProfileBaseViewModel>(), MvpView {
    private lateinit var viewPagerAdapter: ScreenIdentifier
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProfileBinding = FragmentProfileBinding.inflate(inflater, container, false)

    override fun createPresenter(): ProfileBaseViewModel = viewModel
    private val viewModel: ProfileBaseViewModel by viewModel()
    /**
     * -1 means no page was requested. Example: with null arguments this gives -1, so the pager
     * starts on page 0. With arguments that lack the key, Bundle.getInt returns 0. A value of 3
     * starts on page 3.
     */
    private var initialTab: Int = -1
    private var currentPage: Int = 0

    private fun setupViewPager() {
        initialTab = arguments?.getInt("navigate_tab") ?: -1
        currentPage = if (initialTab == -1) 0 else initialTab
        viewPagerAdapter =
            ScreenIdentifier(
                requireActivity(),
                binding?.tabLayout
            )
        binding?.viewPager?.apply {
            adapter = viewPagerAdapter
            // ScreenIdentifier sets how many neighbouring pages stay alive off screen.
            offscreenPageLimit = ScreenIdentifier.offscreenPageLimit()
            // Keeps currentPage in step with both swipes and tab taps.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    currentPage = position
                }
            })
        }
        val tabLayout = binding?.tabLayout
        val viewPager = binding?.viewPager
        // The mediator is attached only when both views exist. It calls setTabIcon once for each
        // adapter position.
        if (tabLayout != null && viewPager != null) {
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                setTabIcon(tab, position)
            }
                .attach()
        }
        // Jumps without animation, after the adapter and mediator are in place, so the tabs mark
        // the start page.
        binding?.viewPager?.setCurrentItem(currentPage, false)
    }

    /**
     * Position 0 is fixed to the orders icon. Other positions are matched against tab ids from
     * ScreenIdentifier, and `when` takes the first branch that matches. A position that matches no
     * id gets the orders icon.
     */
    private fun setTabIcon(currentTab: TabLayout.Tab, position: Int) {
        currentTab.setIcon(
            when (position) {
                0 -> ResourcesCompat.getDrawable(resources, R.drawable.ic_icon_menu_orders, null)
                ScreenIdentifier.couponsTabId() -> ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_icon_menu_gift_cards,
                    null
                )
                ScreenIdentifier.profileTabId() -> ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_icon_bottom_bar_default_profile,
                    null
                )
                ScreenIdentifier.loyaltyTabId() -> ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_profile_tab_3,
                    null
                )
                ScreenIdentifier.cardsTabId() -> ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_profile_tab_4,
                    null
                )
                ScreenIdentifier.infoTabId() -> ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_profile_tab_5,
                    null
                )
                ScreenIdentifier.addressesTabId() -> ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_icon_menu_delivery_addreses,
                    null
                )
                else -> ResourcesCompat.getDrawable(resources, R.drawable.ic_icon_menu_orders, null)
            }
        )
    }

    private fun setupPlaceholder() {}

    override fun onBindFinished() {
        super.onBindFinished()
        setSubtitleRes(R.string.profile_toolbar_title)
        setTitleRes(R.string.profile_toolbar_title)
    }

    override fun initViews() {
        // The base setup runs before the pager is built.
        super<BaseFragment>.initViews()
        setupPlaceholder()
        setupViewPager()
    }

}
