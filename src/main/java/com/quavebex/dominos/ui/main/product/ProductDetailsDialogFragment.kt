/*
 * Shows a bottom sheet where one menu product is configured by size, dough and toppings, then
 * either added to the basket or, in edit mode, handed back to the target fragment. onViewReady
 * binds the image and basket bars, loads the product's stored toppings into selectedToppings, then
 * builds the size, dough and topping lists. All their clicks feed the same state: sizeAdapter's
 * selected index, panAdapter's selected pan and spec, and selectedToppings. After each change the
 * price label is recomputed from that state through formatPrice and the inline up-sell row is
 * refreshed. Adding may first open a swap dialog, and both its confirm and its close end in
 * addToBasket.
 */
package com.quavebex.dominos.ui.main.product

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.products.ProductSwapper
import databinding.FragmentProductDetailsDialogBinding
import app.basket.BasketController
import app.basket.MenuController
import app.util.FeatureFlags
import app.util.PriceFormatter
import app.util.setClickAction
import app.util.setThrottledClick
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.basket.addProduct
import com.quavebex.dominos.io.models.menu.*
import com.quavebex.dominos.ui.base.MvpView
import com.quavebex.dominos.ui.base.dialog.BaseBottomSheetDialogFragment
import com.quavebex.dominos.ui.main.dialog.GenericBottomDialog
import com.quavebex.dominos.ui.main.dialog.UpSellDialog
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import kotlin.math.roundToInt
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProductDetailsDialogFragment : BaseBottomSheetDialogFragment<FragmentProductDetailsDialogBinding, Any, ProductViewModel>(),
    MvpView {

    /**
     * Extras keys and request codes sent to the target fragment's onActivityResult, plus the
     * velocity given to the scroll view's fling.
     */
    private companion object {
        private const val MANUAL_UPDATE_KEY = "manual_update"
        private const val SELECTED_PRODUCT_KEY = "selected_product"
        private const val SELECTED_POSITION_KEY = "selected_pos"
        private const val UP_SELL = 17
        private const val ADD_SWAP = 18
        private const val FLING_VELOCITY = 1000
    }

    /**
     * The product being configured; its selectedSpec is overwritten whenever a pan is chosen, so
     * the spec later read by formatPrice and addToBasket follows the dough list.
     */
    var product: Product = Product()
    /**
     * Working topping selection, kept at one entry per topping id because updateTopping replaces
     * rather than appends; it is the source for prices, basket toppings and the edit result.
     */
    private var selectedToppings: MutableList<Topping?> = ArrayList()
    /**
     * Non-null means the product is being edited at this position; it switches the bottom bar to
     * save mode and is sent back with the result.
     */
    var position: Int? = null

    private val sizeAdapter by lazy { SizeAdapter() }
    /**
     * Built lazily on first access, so it keeps the product object held at that moment; assigning
     * product afterwards does not reach this adapter.
     */
    private val panAdapter by lazy { DoughAdapter(product = product, menuController = menuConfig) }
    private val viewModel: ProductViewModel by viewModel()

    override fun createPresenter() = viewModel
    private val menuConfig: MenuController by inject()
    private val basketManager: BasketController by inject()
    private val upSellManager: ProductSwapper by inject()

    private var toppingsAdapter: ProductToppingsAdapter? = null
    /**
     * When set, the size list and dough section stay hidden and toppings are priced against this
     * pan's combined entry instead of the dough list's selection.
     */
    var pan: Pan? = null
    /**
     * Toppings removed through the toppings list, newest last and one per id, returned with the
     * product in edit mode.
     */
    private var lastToppings: MutableList<Topping?> = arrayListOf()

    override fun shouldExpandOnDrag(): Boolean {
        return true
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProductDetailsDialogBinding {
        return FragmentProductDetailsDialogBinding.inflate(inflater, container, false)
    }

    /**
     * Order matters: stored toppings must be loaded before setupContent builds the toppings list
     * and prices, and the image and basket bars exist before any price text is written.
     */
    override fun onViewReady() {
        super<BaseBottomSheetDialogFragment>.onViewReady()
        initViewModel()
        bindActions()
        loadSelectedToppings()
        setupContent()
    }

    override fun onResume() {
        super.onResume()
        getAnalytics()?.logProductView(product, menuConfig.menu)
    }

    /**
     * Reading the delegated property makes Koin resolve the view model before the rest of the
     * setup runs.
     */
    private fun initViewModel() {
        viewModel
    }

    /**
     * Turns the product's stored productToppings into full Topping objects of its menu category;
     * with no category or no conversion result the current selection is kept.
     */
    private fun loadSelectedToppings() {
        val category = product.findCategory(menuConfig.menu)
        if (category != null) {
            val selected = product.productToppings?.convertToToppings(category, menuConfig.menu.toppingGroups)
            if (selected != null) {
                selectedToppings = selected
            }
        }
    }

    /**
     * Sizes come before the dough section, which reads the size adapter's selected index, and
     * toppings come last because their adapter takes the pan chosen by those steps.
     */
    private fun setupContent() {
        bindProductInfo()
        setupSizes()
        setupPanSection()
        setupToppings()
    }

    private fun setupSizes() {
        val sizesRecycler = binding?.content?.sizesRecycler ?: return
        // Sizes appear only for products that show them and only when no fixed pan was passed in.
        sizesRecycler.visibility = if (product.showSizes(menuConfig.menu) && pan == null) View.VISIBLE else View.GONE
        if (sizesRecycler.visibility == View.VISIBLE) {
            val sizesAdapterLocal = sizeAdapter
            val sizes = product.findSizes(menuConfig.menu) ?: ArrayList()
            sizesAdapterLocal.submitList(sizes)

            // The size matched further down: the current spec's default pan, mapped to its
            // combined entry, then to that entry's size.
            val pan = product.selectedSpec?.findDefaultPan(menuConfig.menu)?.findSelectedCombined(menuConfig.menu)
            val size = pan?.findSize(menuConfig.menu)

            // Example: with sizes [S, M, L], a flag on and a default pan of size M, activeIndex
            // becomes 1; if the current spec's pan is size L, the later loop moves it to 2.
            var activeIndex = 0
            if (FeatureFlags.isUsingNewLayout
                || FeatureFlags.isSpecSelectionEnabled
                || FeatureFlags.isPanSelectionEnabled
                || FeatureFlags.isToppingGroupingEnabled
                || FeatureFlags.isSizeSelectionEnabled
            ) {
                // Falls back to the pan of the menu's first combined pan-size entry when the
                // product has no default spec or pan.
                val defaultSpecPan = product.findDefaultSpec()?.findDefaultPan(menuConfig.menu)
                    ?: (menuConfig.menu.pansizes?.combined?.firstOrNull()?.findPan(menuConfig.menu))
                val defaultSize = defaultSpecPan?.findSelectedCombined(menuConfig.menu)?.size
                // Every size matching the default pan size selects its pans; the last match wins
                sizes.forEachIndexed { i, item ->
                    if (item?.size == defaultSize) {
                        (sizesAdapterLocal.getItem(i) as? Size)?.let { selected ->
                            val pans = selected.findAvailablePans(menuConfig.menu, product)
                            // selectPans reads sizeAdapter.selectedIndex, which this method only
                            // stores further down, so here it works with the index held before
                            // this call.
                            if (pans != null) selectPans(pans)
                        }
                        setPriceText(formatPrice(false))
                        activeIndex = i
                    }
                }
            }
            // A size equal to the current spec's size overrides the flag-driven choice; with no
            // match the earlier index stands.
            sizes.forEachIndexed { i, item ->
                if (item == size) activeIndex = i
            }
            sizesAdapterLocal.selectedIndex.setValue(activeIndex)

            // Each size tap stores the index, loads that size's pans into the dough list, then
            // reprices and refreshes the up-sell row, since both depend on the chosen pan.
            sizesAdapterLocal.clickSubject
                .doOnNext { position ->
                    sizesAdapterLocal.selectedIndex.setValue(position)
                    sizesAdapterLocal.notifyDataSetChanged()
                    (sizesAdapterLocal.getItem(position) as? Size)
                        ?.findAvailablePans(menuConfig.menu, product)
                        ?.let { selectPans(it) }
                    toppingsAdapter?.notifyDataSetChanged()
                    setPriceText(formatPrice(fromUpsell = false))
                    bindUpSell()
                }
                .subscribe()

            sizesRecycler.adapter = sizesAdapterLocal
        }
    }

    /**
     * Binds the product image, the close button and one of two bottom bars: a save bar in edit
     * mode, or an add bar that shows a price and adds the product.
     */
    private fun bindActions() {
        val useNewLayout = FeatureFlags.isUsingNewLayout

        // Swap wide/square ImageViews based on feature flag
        binding?.imageWide?.visibility = if (useNewLayout) View.VISIBLE else View.GONE
        binding?.imageSquare?.visibility = if (useNewLayout) View.GONE else View.VISIBLE

        // Load image into the active ImageView
        val productImage = if (useNewLayout) binding?.imageWide else binding?.imageSquare
        productImage?.let {
            Glide.with(requireContext())
                .load(product.imageUrl)
                .placeholder(R.drawable.product_default_img)
                .dontAnimate()
                .fitCenter()
                .disallowHardwareConfig()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(it)
        }

        val basketBar = binding?.editBasketBar
        basketBar?.apply {
            this.root.visibility = if (isEditing()) View.VISIBLE else View.GONE
            if (this.root.visibility == View.VISIBLE) {
                title.text = getString(R.string.product_save)
                // Price is not shown in edit mode
                basketPrice.visibility = View.INVISIBLE
                // In edit mode the button hands the configured product back instead of adding it
                // to the basket.
                basketButton.setThrottledClick { returnSelectedProduct() }
            }
        }

        binding?.closeButton?.setThrottledClick { closeDialog() }

        binding?.addBasketBar?.apply {
            this.root.visibility = if (!isEditing()) View.VISIBLE else View.GONE
            if (this.root.visibility == View.VISIBLE) {
                // The price is visible only when the menu shows product prices, whatever pan
                // holds.
                basketPrice.visibility = if (!menuConfig.menu.showProductPrices && pan != null) {
                    View.INVISIBLE
                } else if (!menuConfig.menu.showProductPrices) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                // Starting label built from the product's default price, or an empty string when
                // it has none; later changes replace it through formatPrice.
                val price = PriceFormatter.formatPriceDisplay(
                    requireContext(),
                    R.string.menu_add_basket,
                    product.findDefaultPrice() ?: "",
                    menuConfig.menu.getEuroRateForBG()
                ).toString()
                setPriceText(price)
                // Button click offers a swap product or adds the product to the basket
                basketButton.setThrottledClick {
                    checkSwapOrAdd()
                }
            }
        }
    }

    private fun isEditing(): Boolean = position != null

    /**
     * Builds the toppings list only for products that show materials; its clicks update
     * selectedToppings and the price, removals go through removeTopping and scroll requests
     * through scrollBy.
     */
    private fun setupToppings() {
        val materialsRecycler = binding?.content?.materialsRecycler ?: return
        materialsRecycler.visibility = if (product.getShowMaterials()) View.VISIBLE else View.GONE
        if (materialsRecycler.visibility == View.VISIBLE) {
            // The adapter prices toppings against a combined pan-size entry: normally the dough
            // list's selected pan, or the fixed pan when one was passed in.
            val toppingsLocal = ProductToppingsAdapter(
                menuController = menuConfig,
                groups = menuConfig.menu.toppingGroups,
                product = product,
                combined = if (pan == null) {
                    panAdapter.selectedPan?.findSelectedCombined(menuConfig.menu)
                } else {
                    pan?.findSelectedCombined(menuConfig.menu)
                },
                showTotal = menuConfig.menu.showProductPrices
            )
            toppingsAdapter = toppingsLocal

            toppingsLocal.setItems(buildToppingGroups())
            toppingsLocal.apply {
                // Each emission carries the topping and the check box that produced it, so
                // updateTopping can uncheck the box when the limit is hit.
                toppingSubject
                    .doOnNext { click ->
                        updateTopping(click.first, click.second)
                        setPriceText(formatPrice(fromUpsell = false))
                    }
                    .subscribe()

                priceSubject
                    .doOnNext(::removeTopping)
                    .subscribe()

                topSubject
                    .doOnNext(::onScrollOffsetChanged)
                    .subscribe()
            }
            materialsRecycler.adapter = toppingsLocal
        }
        // Runs even when the toppings list is hidden, so the up-sell row is evaluated on every
        // setup.
        bindUpSell()
    }

    /**
     * Name and description are written only when the layout has an info container; hasInfo
     * controls just that container's visibility.
     */
    private fun bindProductInfo() {
        binding?.content?.let { content ->
            content.infoContainer?.let {
                it.visibility = if (product.hasInfo) View.VISIBLE else View.GONE
                binding?.content?.productName?.text = product.name
                binding?.content?.productDescription?.text = product.description
            }
        }
    }

    /**
     * Uses the same visibility rule as the size list; when shown, the dough list starts on the
     * current spec's default pan and then takes the pans of the selected size.
     */
    private fun setupPanSection() {
        val dough = binding?.content?.doughSection ?: return
        val sizesContainer = dough.sizesContainer ?: return
        sizesContainer.visibility = if (product.showSizes(menuConfig.menu) && pan == null) View.VISIBLE else View.GONE

        if (sizesContainer.visibility == View.VISIBLE) {
            binding?.content?.doughSection?.sizeButton?.setClickAction { onSizeButtonClicked() }
            binding?.content?.doughSection?.sizeButton?.setClickAction { onSpecButtonClicked() }

            binding?.content?.doughSection?.doughRecycler?.let { panRecycler ->
                panAdapter.product?.selectedSpec?.findDefaultPan(panAdapter.menuController.menu)
                    ?.also(panAdapter::setSelectedBread)

                val selectedIndex = sizeAdapter.selectedIndex.value
                if (selectedIndex != null) {
                    panAdapter.product?.let { adapterProduct ->
                        (sizeAdapter.getItem(selectedIndex) as? Size)
                            ?.findAvailablePans(panAdapter.menuController.menu, adapterProduct)
                            ?.let { selectPans(it) }
                    }
                }

                // A pan tap copies the adapter's spec into the product, so the price and any later
                // basket entry use the chosen dough.
                panAdapter.panClicks
                    .doOnNext { pan ->
                        panAdapter.setSelectedBread(pan)
                        panAdapter.product?.selectedSpec = panAdapter.selectedSpec
                        setPriceText(formatPrice(fromUpsell = false))
                        panAdapter.notifyDataSetChanged()

                        bindUpSell()
                    }
                    .subscribe()

                panRecycler.adapter = panAdapter
            }
        }

        // Runs whether or not the section is shown; with visible false it flips the list, so a
        // visible list collapses to its label and a hidden one expands.
        toggleDoughVisibility(visible = false)
    }

    private fun isUpSellVisible(visible: Boolean) {
        binding?.content?.upSellContainer?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun onSizeButtonClicked() {
        toggleDoughVisibility(visible = false)
    }

    private fun onSpecButtonClicked() {
        binding?.content?.doughSection
        toggleDoughVisibility(visible = false)
    }

    // Shows the dough list when visible is set, otherwise toggles it
    private fun toggleDoughVisibility(visible: Boolean) {
        val dough = binding?.content?.doughSection ?: return
        // Example with visible false: a shown list becomes GONE, the label shows the pan name and
        // the chevron turns another 180 degrees; a hidden list becomes VISIBLE and the label is
        // hidden.
        dough.doughRecycler.visibility =
            if (visible || dough.doughRecycler.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        dough.selections.visibility =
            if (!visible && dough.doughRecycler.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        dough.chevron.rotation = if (visible) 270f else dough.chevron.rotation + 180

        updatePanNameLabel()
    }

    /**
     * Lists every topping of the product's category ordered by sorting, each copied with the
     * product's stored quantity or "0.0", then split by type. groupBy keeps first-seen order, so
     * types A, B, A give [[A, A], [B]]; a missing category or topping list gives an empty result.
     */
    private fun buildToppingGroups(): List<List<Topping?>> {
        val groups = ArrayList<List<Topping?>>()
        val category = product.findProductCategory(menuConfig.menu) ?: return groups
        val allToppings = category.toppings
            ?.sortedBy { it?.sorting }
            ?.map { t ->
                val productTopping = product.productToppings?.find { pt -> pt?.id == t?.id }
                t?.copy(quantityString = productTopping?.quantity ?: "0.0")
            } ?: return groups

        allToppings.groupBy { it?.type }.values.forEach { groups.add(it.toMutableList()) }
        return groups
    }

    /**
     * The target is the list offset plus the heights of the sections above the toppings; posting
     * waits for the pending layout pass, and a total of zero skips the scroll.
     */
    private fun scrollBy(materialY: Int) {
        val y = materialY + measureContentHeight()
        if (y != 0) {
            binding?.scrollView?.post { applyScroll(y) }
        }
    }

    private fun applyScroll(y: Int) {
        binding?.scrollView?.fling(FLING_VELOCITY)
        binding?.scrollView?.smoothScrollTo(0, y)
    }

    /**
     * Missing views count as zero height.
     */
    private fun measureContentHeight(): Int {
        val sizes = binding?.content?.sizesRecycler?.height ?: 0
        val pan = binding?.content?.doughSection?.root?.height ?: 0
        val upSell = binding?.content?.upSellContainer?.height ?: 0
        val info = binding?.content?.productDescription?.height ?: 0

        return pan + sizes + upSell + info
    }

    private fun closeDialog() {
        dismiss()
    }

    /**
     * Recorded in lastToppings before removal so an edit result can report it; removing by id
     * drops only the first matching entry.
     */
    private fun removeTopping(topping: Topping) {
        updateLastToppings(topping)
        selectedToppings.remove(selectedToppings.find { it?.id == topping.id })
        setPriceText(formatPrice(fromUpsell = false))
    }

    private fun onScrollOffsetChanged(offset: Int) = scrollBy(offset)

    /**
     * Edit-mode result: sends a copy of the product with the selected and removed toppings, plus
     * the position when set, under the UP_SELL request code, then closes.
     */
    private fun returnSelectedProduct() {
        targetFragment?.onActivityResult(UP_SELL, Activity.RESULT_OK, Intent().apply {
            putExtra(SELECTED_PRODUCT_KEY, product.copy(selectedToppings, lastToppings))
            position?.let { putExtra(SELECTED_POSITION_KEY, it) }
        })
        dismiss()
    }

    /**
     * A swap offer is shown only when a swap product exists and the count from the interactor is
     * positive; otherwise the product is added with the dough list's spec.
     */
    private fun checkSwapOrAdd() {
        val swapProduct = upSellManager.findSwapProduct(menuConfig.menu, product, basketManager.basket.basketProducts)
        val swapCount = upSellManager.countSwapProducts(swapProduct, interactor)

        if (swapProduct != null && swapCount > 0) {
            showUpSellDialog(swapProduct)
        } else {
            addToBasket(panAdapter.selectedSpec)
        }
    }

    /**
     * Products with pan sizes are stored with the given spec, others with toppings only. After
     * adding, the target fragment is told through ADD_SWAP with manual update false, the sheet
     * closes and the add is logged.
     */
    private fun addToBasket(spec: Spec?) {
        val basket = basketManager.basket
        val selectedIndexToppings = selectedToppings.map { ProductTopping(it?.id, it?.quantityString) }
        val productToppings = ArrayList<ProductTopping>().apply { addAll(selectedIndexToppings) }

        val basketProduct = if (product.hasPanSizes(menuConfig.menu)) {
            BasketProduct(product, spec, productToppings, menuConfig.menu)
        } else {
            BasketProduct(product, productToppings)
        }

        basket.addProduct(requireContext(), basketProduct)

        targetFragment?.onActivityResult(ADD_SWAP, Activity.RESULT_OK, Intent().apply {
            putExtra(MANUAL_UPDATE_KEY, false)
        })
        dismiss()
        getAnalytics()?.logAddToBasket(product, menuConfig.menu, isPriceProduct = true)
    }

    /**
     * Both outcomes add a product: confirming adds it under the spec resolved for the swap
     * product, closing adds it with the current spec.
     */
    private fun showUpSellDialog(swapProduct: SwapProduct) {
        val upSellDialog = UpSellDialog.newInstance(swapProduct).apply {
            getConfirmSubject().doOnNext { addSwappedProduct(swapProduct) }.subscribe()
            getCloseSubject().doOnNext { addWithSelectedSpec() }.subscribe()
        }
        upSellDialog.show(childFragmentManager, UpSellDialog.logTag)
    }

    private fun addSwappedProduct(swapProduct: SwapProduct?) {
        // resolveSpec receives the current spec and an empty Spec(); whatever it returns is passed
        // to addToBasket unchanged.
        val resolvedSpec = upSellManager.resolveSpec(
            menuConfig.menu, swapProduct?.id, product, panAdapter.selectedSpec, Spec()
        )
        addToBasket(resolvedSpec)
    }

    private fun addWithSelectedSpec() {
        addToBasket(panAdapter.selectedSpec)
    }

    /**
     * Called after every size, pan or topping setup change. The row is shown only for an inline
     * add product with a positive count; the description is written only when its flag is on and
     * otherwise keeps its layout state.
     */
    private fun bindUpSell() {
        binding?.content?.upSellContainer ?: return

        val inlineAdd = upSellManager.findInlineAddProduct(menuConfig.menu, product)
        val totalQuantity = upSellManager.countInlineProducts(interactor)

        if (inlineAdd != null && totalQuantity > 0) {
            isUpSellVisible(true)
            binding?.content?.upSellTitle?.text = inlineAdd.title
            if (FeatureFlags.isUpSellDescriptionEnabled) {
                binding?.content?.upSellDescription?.visibility = View.VISIBLE
                binding?.content?.upSellDescription?.text = inlineAdd.description
            }
            binding?.content?.upSellButton?.text = inlineAdd.buttonTitle
            binding?.content?.upSellButton?.setThrottledClick { onInlineAddClicked(inlineAdd) }
        } else {
            isUpSellVisible(false)
        }
    }

    /**
     * Adds the up-sell topping at quantity "1.00", with details from the product's category, or an
     * empty Topping() when the category lacks it. Passing no check box means a limit hit only
     * resets the quantity. The list is then regrouped from the new selection and the row hidden.
     */
    private fun onInlineAddClicked(inlineAdd: InlineAddProduct) {
        val productToppings = ArrayList<ProductTopping>()
        val inlineTopping = Topping(inlineAdd.topping, quantityString = "1.00")
        val category = menuConfig.menu.getCategoryByProductId(product.id)
        val resolvedTopping = if (category != null) inlineTopping.findTopDetails(category) ?: Topping() else inlineTopping

        val existing = selectedToppings.find { it?.id == resolvedTopping.id }
        // An already-selected topping is merged rather than appended. A new one is appended by
        // updateTopping when the limit allows it.
        val finalTopping = if (existing != null) upSellManager.mergeToppingDetails(menuConfig.menu, existing) else resolvedTopping

        finalTopping?.let { updateTopping(it, null) }
        selectedToppings.forEach { productToppings.add(ProductTopping(it?.id, it?.quantityString)) }
        // The only call that passes fromUpsell true.
        setPriceText(formatPrice(fromUpsell = true))
        setGroupedToppings(productToppings)
        isUpSellVisible(false)
    }

    /**
     * Rebuilds the adapter's groups from the given toppings the same way buildToppingGroups does
     * from the product; a category without toppings leaves the adapter with no groups.
     */
    private fun setGroupedToppings(productToppings: List<ProductTopping?>) {
        val toppingsAdapterLocal = toppingsAdapter ?: return
        // Re-apply toppings selection with quantity updates
        val updatedGroups = ArrayList<List<Topping?>>()
        val category = toppingsAdapterLocal.product.findProductCategory(toppingsAdapterLocal.menuController.menu)
        category?.toppings?.let { toppings ->
            val sorted = toppings.sortedBy { it?.sorting }
                .map { t ->
                    val productTopping = productToppings.find { pt -> pt?.id == t?.id }
                    t?.copy(quantityString = productTopping?.quantity ?: "0.0")
                }
            val grouped = sorted.groupBy { it?.type }.values.map { it.toList() }
            updatedGroups.addAll(grouped)
        }
        toppingsAdapterLocal.setItems(updatedGroups)
    }

    /**
     * Shows the selected pan's name, or an empty label when no pan is selected.
     */
    private fun updatePanNameLabel() {
        val selections = binding?.content?.doughSection?.selections ?: return
        val selectedPan = panAdapter.selectedPan?.let { panAdapter.selectedPan?.panName } ?: ""
        selections.text = selectedPan
    }

    /**
     * Keeps one entry per id with the latest removal last.
     */
    private fun updateLastToppings(topping: Topping) {
        val existing = lastToppings.find { it?.id == topping.id }
        if (existing != null) lastToppings.remove(existing)
        lastToppings.add(topping)
    }

    /**
     * Computes the topping count the change would reach, then asks product.getHasReachedMax. A new
     * topping, or an unchanged quantity, counts the entries, plus one for each multi-quantity
     * entry, plus one; a changed quantity sums the rounded quantities with the new one
     * substituted. Example: three toppings at 1.0 and one at 2.0 give a new topping 4 + 1 + 1 = 6,
     * while changing the 2.0 one to 3.0 gives 1 + 1 + 1 + 3 = 6.
     */
    private fun updateTopping(topping: Topping, compoundButton: CompoundButton?) {
        val quantity = selectedToppings.find { topping.id == it?.id }
            ?.let {
                when (java.lang.Double.parseDouble(topping.quantityString) == java.lang.Double.parseDouble(it.quantityString)) {
                    true -> selectedToppings.size + countMultiQuantityToppings() + 1
                    else -> sumToppingQuantities(topping)
                }
            } ?: (selectedToppings.size + countMultiQuantityToppings() + 1)

        val maxReached = product.getHasReachedMax(quantity)
        // At the limit the selection stays as it was: a quantity above one falls back to the
        // stored quantity, anything else is zeroed and its check box unchecked, and the list is
        // redrawn.
        if (maxReached) {
            showMaxReachedDialog()
            if (java.lang.Double.parseDouble(topping.quantityString) > 1) {
                val existing = selectedToppings.find { topping.id == it?.id }
                if (existing != null) topping.quantityString = existing.quantityString ?: topping.quantityString
            } else {
                topping.quantityString = "0.0"
                compoundButton?.isChecked = false
            }

            toppingsAdapter?.notifyDataSetChanged()
            return
        }

        // Replaces any entry with the same id by a copy, so later changes to the emitted topping
        // object do not reach the selection.
        selectedToppings.find { it?.id == topping.id }?.also(selectedToppings::remove)
        selectedToppings.add(topping.copy())
    }

    /**
     * Quantities are rounded to the nearest whole number, so "1.5" counts as 2; the entry with
     * this topping's id uses the new quantity instead of the stored one.
     */
    private fun sumToppingQuantities(topping: Topping): Int {
        var sum = 0
        selectedToppings.forEach { stored ->
            val qty = if (stored?.id == topping.id) {
                topping.quantityString.toDouble().roundToInt()
            } else {
                stored?.quantityString?.toDouble()?.roundToInt() ?: 0
            }
            sum += qty
        }
        return sum
    }

    /**
     * Counts entries whose rounded quantity exceeds one, so "2.0" counts and "1.4" does not.
     */
    private fun countMultiQuantityToppings(): Int {
        var count = 0
        selectedToppings.forEach { stored ->
            if (stored?.quantityString != null && stored.quantityString.toDouble().roundToInt() > 1) {
                count++
            }
        }
        return count
    }

    private fun showMaxReachedDialog() {
        GenericBottomDialog.newInstance(
            title = getString(R.string.item_selection_title_limit_reached),
            message = getString(R.string.item_selection_button_add),
            r_b_title = resources.getString(R.string.general_ok),
            l_b_title = resources.getString(R.string.finalize_action_close),
            useCancel = false
        ).show(childFragmentManager, GenericBottomDialog.tag)
    }

    /**
     * Loads the given pans into the dough list for the selected size; without a selected size
     * nothing changes. If the current pan's combined identifier matches one of that size's pan
     * sizes, a size mismatch keeps the pan with that identifier (else the first) and a size match
     * restores the spec's default pan (else the first), then returns. Otherwise the first pan is
     * selected and the dough section is collapsed.
     */
    private fun selectPans(pans: List<Pan?>) {
        val selectedSize = sizeAdapter.selectedIndex.value ?: return
        val size = sizeAdapter.getItem(selectedSize) as? Size
        val panSizes = size?.findAvailablePanSizes(menuConfig.menu)

        if (panSizes != null && panSizes.isNotEmpty()) {
            for (combined in panSizes) {
                // The current pan is read on each pass, but nothing changes it inside the loop, so
                // the first combined entry with the same identifier decides the branch.
                val selectedCombined = panAdapter.selectedPan?.findSelectedCombined(menuConfig.menu)
                val panIdentifier = selectedCombined?.findPanIdentifier()
                if (panIdentifier == combined?.findPanIdentifier()) {
                    val selectedCombinedAfterSpec = panAdapter.selectedPan?.findSelectedCombined(menuConfig.menu)
                    val sizeAfterSpec = selectedCombinedAfterSpec?.findSize(menuConfig.menu)
                    val selectedSizeAfterSpec = sizeAdapter.getItem(selectedSize) as? Size

                    if (sizeAfterSpec?.size != selectedSizeAfterSpec?.size) {
                        panAdapter.apply {
                            val selected = pans.find { pan ->
                                pan?.findSelectedCombined(menuController.menu)?.findPanIdentifier() ==
                                        selectedCombinedAfterSpec?.findPanIdentifier()
                            }
                            setSelectedBread(selected ?: pans[0])
                            product?.selectedSpec = panAdapter.selectedSpec
                            setItems(pans)
                        }
                        updatePanNameLabel()
                        return
                    }

                    panAdapter.apply {
                        setSelectedBread(product?.selectedSpec?.findDefaultPan(menuController.menu) ?: pans[0])
                        product?.selectedSpec = panAdapter.selectedSpec
                        setItems(pans)
                    }
                    updatePanNameLabel()
                    return
                }
            }
        }

        // With no matching pan size, or when the size has none, the first pan is picked; an empty
        // list leaves the dough adapter unchanged.
        panAdapter.apply {
            if (pans.isNotEmpty()) {
                setSelectedBread(pans[0])
                product?.selectedSpec = panAdapter.selectedSpec
                setItems(pans)
            }
        }
        // Both the list and its label are hidden here, unlike toggleDoughVisibility, which always
        // shows one of them.
        binding?.content?.doughSection?.let { dough ->
            dough.doughRecycler.visibility = View.GONE
            dough.selections.visibility = View.GONE
            dough.chevron.rotation = dough.chevron.rotation + 180
            updatePanNameLabel()
        }
    }

    private fun setPriceText(price: String) {
        binding?.addBasketBar?.basketPrice?.text = price
    }

    /**
     * Also sets the price label's visibility, and returns an empty string when the menu hides
     * prices. Otherwise it prices a basket product built the same way as in addToBasket, using the
     * dough list's spec for products with pan sizes, and formats it with the menu's euro rate.
     */
    private fun formatPrice(fromUpsell: Boolean): String {
        val showProductPrice = menuConfig.menu.showProductPrices
        if (showProductPrice) {
            binding?.addBasketBar?.basketPrice?.visibility = View.VISIBLE
        } else {
            binding?.addBasketBar?.basketPrice?.visibility = View.INVISIBLE
            return ""
        }

        val quantityToppings = ArrayList<ProductTopping>()
        selectedToppings.forEach {
            val productTopping = ProductTopping(it?.id, it?.quantityString)
            quantityToppings.add(productTopping)
        }

        val basketProduct = if (product.hasPanSizes(menuConfig.menu)) BasketProduct(
            product,
            panAdapter.selectedSpec,
            quantityToppings,
            menuConfig.menu
        ) else BasketProduct(product, quantityToppings)

        val price = product.calculateSelectedPrice(basketProduct, quantityToppings, menuConfig.menu, fromUpsell)
        return PriceFormatter.formatPriceDisplay(
            requireContext(),
            R.string.product_price_format,
            price.toString(),
            menuConfig.menu.getEuroRateForBG()
        ).toString()
    }

}
