/*
 * Shows a store's menu as swipeable category pages with image tabs, along with a basket bar,
 * per-category filters, an in-app banner and a search mode. onViewInit resets the order, wires the
 * view model's result flows to its observers, then binds the view model with the store, order type
 * and time slot held by the shared MenuController. Results arrive through the MenuView callbacks:
 * showMenu builds the pager and applies any pending reorder, and onBasketUpdated redraws the
 * basket bar. Fragment results keyed "51" and "52" hand in a reorder to apply or a refreshed menu,
 * and "53" is sent out after the pager is rebuilt.
 */
package com.quavebex.dominos.ui.main.menu

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.banners.BannerLink
import com.quavebex.dominos.io.models.basket.CalculatedResponse
import com.quavebex.dominos.io.models.history.ReorderResponse
import com.quavebex.dominos.io.models.menu.Data
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.models.menu.MenuCategory
import com.quavebex.dominos.io.models.menu.filterGroup
import com.quavebex.dominos.io.models.menu.findCombo
import com.quavebex.dominos.io.models.menu.findProduct
import com.quavebex.dominos.io.models.menu.getCategoryByProductId
import com.quavebex.dominos.ui.base.fragment.BaseFragment
import com.quavebex.dominos.ui.main.activity.MainActivity
import com.quavebex.dominos.ui.main.dialog.FiltersBottomDialog
import com.quavebex.dominos.ui.main.dialog.GenericBottomDialog
import app.basket.BasketController
import app.basket.MenuController
import databinding.FragmentMenuBinding
import databinding.ViewMenuTabBinding
import app.util.setThrottledClick
import app.menu2.MenuFilter
import app.view2.replaceDotsWithCommas
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pager.MenuPagerAdapter
import app.products.ProductSwapper

/**
 * Pages map onto menu entries with an offset. When menuState.hasCombos() is true, page 0 is the
 * combos page and page n shows category n - 1. Otherwise page n shows category n. For example,
 * with combos, page 3 is menuCategories[2]. Every lookup below repeats this mapping.
 */
class MenuFragment : BaseFragment<FragmentMenuBinding, MenuView, MenuViewModel>(), MenuView {

    private val viewModel: MenuViewModel by viewModel()
    private val menuState by inject<MenuController>()
    private val basketViewModel by inject<BasketController>()
    private val trackingViewModel by inject<ProductSwapper>()
    private val filterViewModel by inject<MenuFilter>()

    /**
     * Recreated on every setupViewPager call, so it always reflects the current menuState.menu.
     */
    private lateinit var viewPagerAdapter: MenuPagerAdapter
    private var currentPageIndex = 0
    /**
     * Index into menuCategories, not a pager position. The filter dialog and filter listener read
     * it.
     */
    private var selectedCategoryIndex = 0
    /**
     * While true, the search item is hidden, and back or the navigation icon returns to the menu
     * toolbar instead of leaving.
     */
    private var searchMode = false
    /**
     * Makes the basket bar's slide-in on the first category with filters play once per fragment
     * instance.
     */
    private var categoryAnimated = false
    /**
     * Set by the "51" fragment result and applied by the next showMenu. It is cleared only when
     * applyReorder reports success.
     */
    private var pendingReorder: ReorderResponse? = null
    /**
     * Makes the basket icon's slide-up play only on the first basket bar refresh.
     */
    private var introAnimationPlayed = false
    /**
     * Kept so a rebuilt pager unregisters the old callback and callbacks don't pile up across
     * showMenu calls.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Used when the basket has items. The basket layout's bottom is tied to the top of basket_bar,
     * so the content ends above the bar.
     */
    private fun applyMenuConstraints() {
        val set = ConstraintSet()
        set.clone(binding?.menuContainer)
        set.connect(R.id.pager_carryout_info, ConstraintSet.TOP, R.id.tab_layout, ConstraintSet.TOP, 0)
        set.connect(R.id.recycler_top_category, ConstraintSet.TOP, R.id.pager_carryout_info, ConstraintSet.BOTTOM, 0)
        set.connect(R.id.layout_basket, ConstraintSet.TOP, R.id.recycler_top_category, ConstraintSet.BOTTOM, 0)
        set.connect(R.id.layout_basket, ConstraintSet.BOTTOM, R.id.basket_bar, ConstraintSet.TOP, 0)
        set.applyTo(binding?.menuContainer)
    }

    /**
     * Used when the basket is empty. It matches the other layout except that layout_basket's
     * bottom is tied to the bottom of tab_layout.
     */
    private fun applyBasketConstraints() {
        val set = ConstraintSet()
        set.clone(binding?.menuContainer)
        set.connect(R.id.pager_carryout_info, ConstraintSet.TOP, R.id.tab_layout, ConstraintSet.TOP, 0)
        set.connect(R.id.recycler_top_category, ConstraintSet.TOP, R.id.pager_carryout_info, ConstraintSet.BOTTOM, 0)
        set.connect(R.id.layout_basket, ConstraintSet.TOP, R.id.recycler_top_category, ConstraintSet.BOTTOM, 0)
        set.connect(R.id.layout_basket, ConstraintSet.BOTTOM, R.id.tab_layout, ConstraintSet.BOTTOM, 0)
        set.applyTo(binding?.menuContainer)
    }

    /**
     * Showing slides the indicator in with slide_down. Hiding is immediate and plays no animation.
     */
    private fun setFilterBarVisible(visible: Boolean) {
        val anim = AnimationUtils.loadAnimation(context, R.anim.slide_down)
        binding?.filterIndicator?.visibility =
            if (visible) View.VISIBLE else View.GONE
        if (visible) {
            binding?.filterIndicator?.startAnimation(anim)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMenuBinding {
        val binding = FragmentMenuBinding.inflate(inflater, container, false)

        return binding
    }

    override fun createPresenter(): MenuViewModel {

        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onPrepareOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
        // Only stores the reorder, with an empty ReorderResponse as the fallback. The basket
        // changes in showMenu, once a menu is present.
        setFragmentResultListener("51") { _, bundle ->
            pendingReorder = getParcelableArg(bundle, "Open Menu", ReorderResponse()) as ReorderResponse
        }
        // A refreshed menu restores the menu toolbar and rebuilds the pager with notify = true, so
        // "53" is sent afterwards.
        setFragmentResultListener("52") { _, bundle ->
            val menu = getParcelableArg(bundle, "Refresh Menu", Menu()) as Menu
            showMenuToolbar()
            showMenu(menu, true)
        }
    }

    private fun setupViewPager(notify: Boolean) {
        viewPagerAdapter = MenuPagerAdapter(this, menuState, requireActivity())
        // getBannerPageIndex consumes the pending banner, so a banner link decides the starting
        // page only once.
        currentPageIndex = getBannerPageIndex()
        binding?.viewPager?.let { viewPager ->
            viewPager.adapter = viewPagerAdapter
            // Keeps as many pages alive as there are categories, for example 6 for six categories.
            // A null or empty list falls back to the ViewPager2 default, because zero is not an
            // accepted limit.
            viewPager.offscreenPageLimit = menuState.menu.menuCategories?.size?.takeIf { it > 0 }
                ?: ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

            pageChangeCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
            val callback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    currentPageIndex = position
                    // Updates the filter bar for the page before the toolbar title changes.
                    onCategorySelected(position)
                    // With combos, position 0 still reads menuCategories[0], but the combos branch
                    // below takes priority for the title.
                    val category = menuState.menu.menuCategories?.get(
                        if (position != 0 && menuState.hasCombos()) position - 1 else position
                    )

                    val titleText = when {
                        position == 0 && menuState.hasCombos() -> menuState.menu.combos?.title
                        category != null -> category.name
                        else -> null
                    }

                    // A null title is passed when the page has no category, for example when
                    // menuCategories is null.
                    configManager?.setTitle(titleText)
                }
            }
            pageChangeCallback = callback
            viewPager.registerOnPageChangeCallback(callback)


            // Assigned after the callback is registered, so moving to a banner page other than the
            // current one goes through onPageSelected and updates the title and filters.
            viewPager.currentItem = currentPageIndex
        }


        // Each tab inflates its own ViewMenuTabBinding into the tab view. Its image and title
        // follow the page-to-category mapping above.
        binding?.tabLayout?.let { tabs ->
            binding?.viewPager?.let { viewPager ->
                TabLayoutMediator(tabs, viewPager) { tab, position ->
                    tab.customView = ViewMenuTabBinding.inflate(LayoutInflater.from(context), tab.view, true)
                        .also {
                            // Glide receives either a drawable resource id or a URL string. The
                            // combos page gets ic_menu_combos. A category uses largeImageUrl, then
                            // imageUrl, then the placeholder drawable.
                            Glide.with(requireActivity())
                                .asDrawable()
                                .placeholder(R.drawable.ic_menu_background)
                                .load(
                                    when {
                                        position == 0 && menuState.hasCombos() -> R.drawable.ic_menu_combos
                                        menuState.menu.menuCategories?.get(if (position != 0 && menuState.hasCombos()) position -1 else position) != null -> {
                                            menuState.menu.menuCategories?.get(if (position != 0 && menuState.hasCombos()) position -1 else position)?.largeImageUrl ?: menuState.menu.menuCategories?.get(if (position != 0 && menuState.hasCombos()) position -1 else position)?.imageUrl ?: R.drawable.ic_menu_background
                                        }
                                        else -> R.drawable.ic_menu_background
                                    }
                                )
                                .dontAnimate()
                                .disallowHardwareConfig()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(it.image)

                            it.title.text = when {
                                // The combos tab falls back to the menu_combos string when the
                                // menu's combos title is null.
                                position == 0 && menuState.hasCombos() -> menuState.menu.combos?.title ?: getString(R.string.menu_combos)
                                menuState.menu.menuCategories?.get(if (position != 0 && menuState.hasCombos()) position -1 else position) != null -> {
                                    menuState.menu.menuCategories?.get(if (position != 0 && menuState.hasCombos()) position -1 else position)?.name ?: ""
                                }
                                else -> ""
                            }
                        }
                        .root
                }.attach()
            }
        }

        // Sent only when the caller asks for it, as the "52" refresh does. The value of the
        // "Notify Basket" key is empty.
        if (notify) setFragmentResult("53", bundleOf("Notify Basket" to ""))
    }

    override fun onViewInit() {
        super.onViewInit()
        // The order is reset before the observers and the bind, so the menu always opens with a
        // fresh order.
        basketViewModel.resetOrder()
        basketViewModel.softReset()
        observeViewModels()
        onSessionStart()
    }

    override fun onDestroyView() {
        (requireActivity() as? MainActivity)?.unregisterListeners()
        (requireActivity() as? MainActivity)?.bindDrawerToggleClick()
        super.onDestroyView()
    }

    override fun onSessionStart() {
        super<BaseFragment>.onSessionStart()
        bindViewModel()
    }

    override fun onBindFinished() {
        super.onBindFinished()
        showMenuToolbar()
    }

    override fun onPrepareOptionsMenu(menu: android.view.Menu) {
        super.onPrepareOptionsMenu(menu)
        // Search is offered only outside search mode and never for carryout.
        menu.findItem(R.id.item_search).isVisible = !searchMode && !menuState.isCarryout()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.item_search -> {
                // The search screen replaces main_content, and showSearchToolbar hides the menu
                // container.
                showSearchToolbar()
                searchMode = true
                navigator?.showSearch(parentFragmentManager, R.id.main_content)

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request 18 with manual_update only redraws the basket bar. Any other OK result for 18
        // prices the changed basket once signed in.
        if (resultCode == Activity.RESULT_OK && requestCode == 18) {
            if (data != null && data.extras != null && data.extras!!.getBoolean("manual_update")) {
                refreshBasketBar()
            } else viewModel.runAfterSignIn { viewModel.addToBasket(basketViewModel.basket) }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 19) {
            // An OK result for request 19 drops the order and all menu state and then goes home.
            basketViewModel.resetOrder()
            menuState.resetAll()
            navigator?.openHome()
        }
    }

    fun onBackPressed() {


        // Back first leaves search mode. Only from the menu itself does it go through the leave
        // confirmation.
        if (searchMode) {
            searchMode = false
            showMenuToolbar()
        } else {
            showConfirmDialog()
        }
    }

    override fun showBanner(message: String?) {

        // Shown only when the config flag is set and the message is neither null nor empty. The
        // flag is cleared after showing, so the banner appears once until the flag is set again.
        if (configManagerOrNull != null && configManagerOrNull?.hasInAppMenuMessage() == true && message != null && message != "") {

            binding?.bannerLayout?.visibility = View.VISIBLE
            binding?.bannerText?.text = message

            val slideDown = AnimationUtils.loadAnimation(requireContext(), R.anim.translate_from_down)
            binding?.bannerLayout?.startAnimation(slideDown)

            binding?.bannerCloseButton?.setThrottledClick {
                val slideOut = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out)
                // The slide_out animation starts, but the layout is set to GONE straight away.
                binding?.bannerLayout?.startAnimation(slideOut)
                binding?.bannerLayout?.visibility = View.GONE
            }
            configManagerOrNull?.setInAppMenuMessage(false)
        }
    }

    override fun showMenu(menu: Menu, notify: Boolean) {
        hideLoading()
        // Filters are filled before the pager is built, so the first onCategorySelected call sees
        // the current category's filters.
        trackingViewModel.trackMenu(menu, viewModel.getMenuOptions())
        filterViewModel.fillFilters(menuState)

        menu.filterGroup(resources.getString(R.string.group_toppings))
        setupViewPager(notify)
        // The store is loaded only when menuState already holds a store with an id.
        menuState.store?.id?.let { id -> viewModel.loadStore(id) }
        // A successful reorder changes the basket, so the basket is priced. The pending reorder is
        // dropped so it is applied once.
        if (menuState.applyReorder(requireContext(), pendingReorder, basketViewModel, menuState)) {
            viewModel.addToBasket(basketViewModel.basket)
            pendingReorder = null
        }
    }

    override fun onBasketUpdated(response: CalculatedResponse) {
        // The swap method from the priced response is kept in menuState before the bar is redrawn.
        menuState.swapMethod = response.swapDeliveryMethod
        refreshBasketBar()
    }

    private fun refreshBasketBar() {
        // Returns early when the fragment is detached. The method also runs from onStart, activity
        // results and basket responses.
        if (!isAdded || context == null) return
        binding?.basketLayout?.let { basket ->
            if (!basketViewModel.isBasketEmpty()) {
                applyMenuConstraints()
            } else {
                applyBasketConstraints()
            }
            // Hidden for carryout and for an empty basket. The constraint set above is still
            // applied in both cases.
            basket.root.visibility = if (menuState.isCarryout() || basketViewModel.isBasketEmpty()) View.GONE else View.VISIBLE

            val showAnimation =
                AnimationUtils.loadAnimation(requireContext(), R.anim.translate_from_down)
            basket.root.startAnimation(showAnimation)
            // A missing calculated total is shown as 0. The formatted string then has its dots
            // turned into commas.
            basket.basketTotalText.text =
                (getString(
                    R.string.basket_total
                    , basketViewModel.calculatedResponse?.basketTotal?.toFloat() ?: 0.0f)).replaceDotsWithCommas()



            if (!introAnimationPlayed) {
                val slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up)
                binding?.basketLayout?.basketIcon?.startAnimation(slideUp)
                introAnimationPlayed = true
            }
            // The click is re-bound on every refresh and opens the basket with this fragment as
            // the caller.
            basket.basketButton.setThrottledClick {
                navigator?.openBasket(this)
            }
        }
    }


    private fun showConfirmDialog() {

        // Leaving only asks for confirmation when the basket has items. The right button clears the
        // basket, then leaves.
        if (!basketViewModel.isBasketEmpty()) {
            val dialog = GenericBottomDialog.newInstance(
                getString(R.string.leaving_menu_title),
                getString(R.string.leaving_menu_subtitle),
                resources.getString(R.string.refund_dialog_cancel_text),
                resources.getString(R.string.leaving_menu_clean_text)
            )
            dialog.rightButtonSubject.doOnNext {
                // Confirming clears the order before leaving, so the menu doesn't come back with
                // old items.
                basketViewModel.resetOrder()
                popBackStack()
            }.subscribe()

            dialog.show(parentFragmentManager, GenericBottomDialog.tag)

        } else {
            // An empty basket leaves without asking.
            popBackStack()
        }
    }

    private fun showSearchToolbar() {
        setTitleRes(R.drawable.ic_brand_text)
        setNavigationIcon(null)
        setNavigationIconColor(ContextCompat.getColor(requireContext(), R.color.brown))
        setSubtitleRes(R.string.search)
        // Clears the store address that showMenuToolbar put in the subtitle.
        setSubtitle("")
        (requireActivity() as? MainActivity)?.setNavigationClickListener {
            searchMode = false
            showMenuToolbar()


        }
        // Hides the search item again, because searchMode is already true when the options menu is
        // prepared.
        requireActivity().invalidateOptionsMenu()
        showMenuContent(false)

    }


    private fun showMenuToolbar() {
        setTitleRes(R.drawable.ic_brand_text)
        setNavigationIcon(null)
        setNavigationIconColor(ContextCompat.getColor(requireContext(), R.color.brown))
        // Carryout shows no method label. Anything that is neither carryout nor delivery gets the
        // carryout-method string.
        setSubtitleText(
            when {
                menuState.isCarryout() -> ""
                menuState.isDelivery() -> getString(R.string.basket_delivery_method)
                else -> getString(R.string.basket_carryout_method)
            }
        )

        // Shows the store's full address, or an empty subtitle when there is no store.
        setSubtitle(menuState.store?.fullAddress ?: "")
        (requireActivity() as? MainActivity)?.setNavigationClickListener { showConfirmDialog() }

        requireActivity().invalidateOptionsMenu()
        showMenuContent(true)
    }

    // Shows the menu pages or the search container in their place.
    private fun showMenuContent(isMenuShow: Boolean) {
        binding?.searchContainer?.visibility = if (!isMenuShow) View.VISIBLE else View.GONE
        binding?.menuContainer?.visibility = if (isMenuShow) View.VISIBLE else View.GONE
    }


    /**
     * Turns a category into its pager position. With combos, the category at index 2 lands on page
     * 3. A null category or one not in the list gives 0, which is the combos page or the first
     * category.
     */
    private fun indexOfCategory(menuCat: MenuCategory?): Int {
        return menuCat?.let {
            val carryoutOffset = if (menuState.hasCombos()) 1 else 0
            val categoryIndex: Int = menuState.menu.menuCategories?.indexOf(it) ?: 0
            return if (categoryIndex == -1) {
                0
            } else {
                carryoutOffset + categoryIndex
            }
        } ?: 0
    }

    // Consumes the pending banner link and returns the page it points to.
    private fun getBannerPageIndex(): Int {
        val link = bannerState?.selectedBanner
        bannerState?.clearBanner()
        if (link != null) {
            when (link.itemType) {
                BannerLink.ItemType.CATEGORY -> return indexOfCategory(findBannerCategory(link))
                BannerLink.ItemType.PRODUCT -> return selectBannerProduct(link)
                BannerLink.ItemType.COMBO -> selectBannerCombo(link)
                else -> {}
            }
        }
        return 0
    }

    /**
     * Returns the first non-null category whose id equals the link's item id, or null when there
     * is none.
     */
    private fun findBannerCategory(bannerLink: BannerLink): MenuCategory? {
        menuState.menu.menuCategories?.let { categories ->
            for (category in categories) {
                if (category != null && category.id == bannerLink.itemId) {
                    return category
                }
            }
        }
        return null
    }

    private fun selectBannerCombo(bannerLink: BannerLink) {
        val combo = menuState.menu.findCombo(bannerLink.itemId)
        // An unknown combo id leaves the current selection unchanged.
        if (combo != null) {
            menuState.selectedCombo = combo
        }
    }

    private fun selectBannerProduct(bannerLink: BannerLink): Int {
        val product = menuState.menu.findProduct(bannerLink.itemId)
        if (product != null) {
            // Selects the product and opens on its category's page. An unknown product gives page
            // 0 and changes nothing.
            menuState.selectedProduct = product
            return indexOfCategory(menuState.menu.getCategoryByProductId(product.id))
        }
        return 0
    }


    private fun bindViewModel() {
        viewModel.bind(menuState.getStoreId(), menuState.orderType, menuState.timeSlot)
    }

    private fun observeViewModels() {
        // Each flow's success and failure streams are observed with the fragment as the lifecycle
        // owner and forwarded to the view model's matching observer. Only the menu and basket
        // flows have failure handlers.
        val menuResult = viewModel.getMenuFlow()
        menuResult.success().observe(this, viewModel.menuResult)
        menuResult.failure().observe(this, viewModel.menuLoadingResult)
        viewModel.getStoreFlow().success().observe(this, viewModel.storeResult)
        val basketResult = viewModel.getBasketFlow()
        basketResult.success().observe(this, viewModel.basketResult)
        basketResult.failure().observe(this, viewModel.basketLoadingResult)
        viewModel.getAuthFlow().success().observe(this, viewModel.authResult)
    }

    private fun onCategorySelected(position: Int) {

        // Filters are handled only on category pages of a menu with combos. In every other case
        // the filter container is hidden.
        if (menuState.hasCombos() && position > 0) {
            selectedCategoryIndex = position - 1
            val category = menuState.menu.menuCategories?.get(selectedCategoryIndex)
            // The container is shown only when the category has filters, and the indicator only
            // when some of them are selected.
            val hasToppings = filterViewModel.hasFilters(category)

            binding?.filterContainer?.let { container ->
                if (hasToppings) {
                    if (!categoryAnimated) {
                        val slideUp = AnimationUtils.loadAnimation(requireContext(), R.anim.translate_from_down)
                        binding?.basketLayout?.root?.startAnimation(slideUp)
                        categoryAnimated = true
                    }
                    container.visibility = View.VISIBLE
                } else {
                    container.visibility = View.GONE
                }

                // The filter button is re-bound on each page change, so the dialog always opens
                // for the current selectedCategoryIndex.
                binding?.filterButton?.setThrottledClick { showFilterDialog() }
            }

            val hasSelected = filterViewModel.hasSelectedFilters(category?.filters)
            setFilterBarVisible(hasSelected)

        } else {
            binding?.filterContainer?.visibility = View.GONE
        }
    }

    private fun showFilterDialog() {
        // The filters are cast to ArrayList for the dialog. An IllegalStateException from building
        // or showing the dialog is printed, and no dialog appears.
        val filters = filterViewModel.getFiltersForCategory(menuState, selectedCategoryIndex)
        try {
            val dialog = FiltersBottomDialog.newInstance(
                filters as ArrayList<Data>,
                menuState.menu.filter?.title ?: ""
            )
            // Applying refreshes the content and passes the filters to the listener for the
            // current category. The indicator then follows the returned data's isSelected flag.
            dialog.getApplySubject().doOnNext { data ->
                refreshContent()
                filterViewModel.getListener(selectedCategoryIndex)?.onFilteredProducts(filters)
                setFilterBarVisible(data.isSelected == true)
            }.subscribe()
            dialog.getClearSubject().doOnNext {
                // Clearing empties the category's filters in menuState and also resets the choices
                // shown in the dialog.
                filterViewModel.clearFilters(menuState, selectedCategoryIndex)
                dialog.resetFilters()
            }.subscribe()
            dialog.getCancelSubject().doOnNext { }.subscribe()
            dialog.show(parentFragmentManager, FiltersBottomDialog.TAG)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        // Redraws the basket bar every time the fragment becomes visible, for example after
        // returning from the basket.
        refreshBasketBar()
    }

}
