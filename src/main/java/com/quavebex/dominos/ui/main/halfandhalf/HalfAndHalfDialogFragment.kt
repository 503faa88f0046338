/*
 * Runs a bottom-sheet dialog where the user builds one pizza from two halves: a size, then a pan
 * (dough), then a product for each half, with the price recalculated after every change. Size and
 * pan taps arrive as Rx streams from SizeAdapter and DoughAdapter. Each tap passes through
 * checkCompatibility, which may ask the user to drop halves that no longer fit, then updates the
 * selection and calls addToBasket. addToBasket sends a one-item copy of the basket to the view
 * model, and the calculated price comes back through onBasketCalculated. The setters must be
 * called before the dialog starts, because setupViews reads products and halfMode in onStart, and
 * onStop disposes the subscriptions that onStart made.
 */
package com.quavebex.dominos.ui.main.halfandhalf

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.basket.CalculatedResponse
import com.quavebex.dominos.io.models.basket.addProduct
import com.quavebex.dominos.io.models.menu.BasketProduct
import com.quavebex.dominos.io.models.menu.Pan
import com.quavebex.dominos.io.models.menu.Product
import com.quavebex.dominos.io.models.menu.Size
import com.quavebex.dominos.io.models.menu.Spec
import com.quavebex.dominos.io.models.menu.findAvailablePanSizes
import com.quavebex.dominos.io.models.menu.findAvailablePans
import com.quavebex.dominos.io.models.menu.findDefaultPan
import com.quavebex.dominos.io.models.menu.findDefaultSpec
import com.quavebex.dominos.io.models.menu.findPan
import com.quavebex.dominos.io.models.menu.findPanIdentifier
import com.quavebex.dominos.io.models.menu.findSelectedCombined
import com.quavebex.dominos.io.models.menu.findSizes
import com.quavebex.dominos.io.models.menu.getEuroRateForBG
import com.quavebex.dominos.io.models.menu.isAvailable
import com.quavebex.dominos.ui.base.dialog.BaseBottomSheetDialogFragment
import com.quavebex.dominos.ui.main.dialog.GenericBottomDialog
import com.quavebex.dominos.ui.main.product.DoughAdapter
import com.quavebex.dominos.ui.main.product.SizeAdapter
import app.basket.BasketController
import app.basket.MenuController
import databinding.FragmentHalfAndHalfDialogBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.FeatureFlags
import app.util.PriceFormatter
import app.util.setClickAction
import app.util.setThrottledClick

/**
 * Acts as its own HalfAndHalfView, so the view model's basket results call back into this
 * fragment.
 */
class HalfAndHalfDialogFragment :
    BaseBottomSheetDialogFragment<FragmentHalfAndHalfDialogBinding, HalfAndHalfView, HalfAndHalfViewModel>(),
    HalfAndHalfView {

    // ── State ─────────────────────────────────────────────────────────────────

    private var halfMode               = false
    /**
     * Holds the same list object given to setProducts. In half mode getAvailableProducts removes
     * entries from it in place, so the caller's list shrinks too.
     */
    private var products               = mutableListOf<Product?>()
    /**
     * A null half counts as not yet chosen. The price, confirmation and repricing all need both
     * halves to be non-null.
     */
    private var firstHalfProduct:  Product? = null
    private var secondHalfProduct: Product? = null
    /**
     * Passed back unchanged as "selected_pos" when the dialog confirms in half mode.
     */
    private var selectedPosition:  Int?     = -1
    /**
     * Set only by applySize. onActivityResult reads it in half mode to rebuild the pan list for
     * the chosen size.
     */
    private var selectedSize:      Size?    = null
    /**
     * Flipped by toggleDetails on each tap of the dough toggle button.
     */
    private var detailsExpanded        = true
    /**
     * Each closure disposes one subscription made in onStart. onStop runs them all and then clears
     * the list, so repeated start/stop cycles do not stack subscriptions.
     */
    private val startDisposers         = mutableListOf<() -> Unit>()

    // ── ViewModel ──────────────────────────────────────────────────────────────

    private val viewModel: HalfAndHalfViewModel by viewModel()

    /**
     * The Koin-provided view model also serves as the presenter for the base dialog.
     */
    override fun createPresenter() = viewModel

    // ── Dependencies ───────────────────────────────────────────────────────────

    private val menuSource: MenuController      by inject()
    /**
     * Holds the real basket. Only confirmSelection outside half mode adds to it, while addToBasket
     * works on a copy.
     */
    private val basketManager: BasketController by inject()
    /**
     * The lazy adapters live as long as the fragment, so the same instances are rebound on every
     * onStart.
     */
    private val sizeAdapter     by lazy { SizeAdapter() }
    private val panAdapter      by lazy { DoughAdapter(null, menuSource) }

    // ── Setters called before show() ──────────────────────────────────────────

    fun setProducts(products: MutableList<Product?>) { this.products = products }

    /**
     * halfMode decides four things: where the sizes come from, how the pan list is built, whether
     * the dough panel collapses, and whether confirming writes to the basket or returns the item
     * to the target fragment.
     */
    fun setHalfMode(halfMode: Boolean) { this.halfMode = halfMode }

    /**
     * Stored only so it can be echoed back to the target fragment.
     */
    fun setSelectedPosition(selectedPosition: Int?) {
        this.selectedPosition = selectedPosition
    }

    // ── BaseBottomSheetDialogFragment ─────────────────────────────────────────

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHalfAndHalfDialogBinding =
        FragmentHalfAndHalfDialogBinding.inflate(inflater, container, false)

    /**
     * Registers the LiveData observers once, when the view is ready, rather than on every start.
     */
    override fun onViewReady() {
        super<BaseBottomSheetDialogFragment>.onViewReady()
        observeViewModel()
    }

    override fun shouldExpandOnDrag() = true

    /**
     * Receives a half's product pick and reprices the pizza.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // && binds tighter than ||, so request code 16 needs RESULT_OK, while 17 is accepted with
        // any result code. Both still need non-null data.
        if ((resultCode == Activity.RESULT_OK && requestCode == 16 || requestCode == 17) && data != null) {
            val extras = data.extras ?: return
            // Bundle.getInt returns 0 for a missing key, so an absent position fills the first
            // half. Any value other than 0 fills the second.
            val isFirst = extras.getInt("selected_pos") == 0
            // A missing parcelable yields null, which clears that half.
            setHalfProduct(isFirst, data.extras?.getParcelable<Product>("selected_product"))
            if (halfMode) {
                // Does nothing until a size has been chosen through applySize.
                selectedSize?.findAvailablePans(menuSource.menu)?.let { selectPans(it) }
            }
            addToBasket()
        }
    }

    /**
     * Click listeners and views are rebuilt on each start, matching the disposal in onStop.
     */
    override fun onStart() {
        super.onStart()
        bindClickListeners()
        setupViews()
    }

    /**
     * Subscriptions are disposed before super.onStop runs.
     */
    override fun onStop() {
        startDisposers.forEach { it() }
        startDisposers.clear()
        super.onStop()
    }

    // ── HalfAndHalfView ───────────────────────────────────────────────────────

    override fun onBasketCalculated(response: CalculatedResponse) {
        // Finds the calculated entry that contains both halves' first spec ids. addToBasket has
        // already sorted those specs so that index 0 matches the selected pan. If no entry
        // matches, or the list is null, the price is null and the disabled footer shows instead.
        val cp = response.calculatedBasketProducts
        val calc = if (cp != null) {
            cp.firstOrNull { pb ->
                val ids = pb?.ids ?: return@firstOrNull false
                ids.contains(firstHalfProduct?.specs?.get(0)?.id) &&
                        ids.contains(secondHalfProduct?.specs?.get(0)?.id)
            }
        } else null
        updatePriceDisplay(calc?.currentPrice)
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    private fun observeViewModel() {
        // The observers belong to the view model. The fragment only supplies the lifecycle that
        // scopes them.
        val vm = viewModel
        val calculate = vm.basketState
        calculate.data.observe(this, vm.basketObserver)
        calculate.networkState.observe(this, vm.requestObserver)
        vm.authState.data.observe(this, vm.authObserver)
    }

    // ── Setup ─────────────────────────────────────────────────────────────────

    private fun setupViews() {
        // Each bind step returns the root, so the steps run in order. If the details root is
        // missing, none of them runs. bindSizeList must come before bindPanList, because
        // bindPanList reads the size adapter's selection.
        binding?.halfDetails?.root
            ?.let { bindHalfInfo(it) }
            ?.let { bindSizeList(it) }
            ?.let { bindPanList(it) }
        // Both halves are reset to empty on every start, which also redraws their panels.
        setHalfProduct(true, null)
        setHalfProduct(false, null)
    }

    private fun bindHalfInfo(root: View): View {
        // A missing half section or a missing hasInfo hides the panel.
        root.visibility = if (menuSource.menu.half?.hasInfo == true) View.VISIBLE else View.GONE
        binding?.halfDetails?.title?.text = menuSource.menu.half?.title ?: ""
        binding?.halfDetails?.description?.text = menuSource.menu.half?.description ?: ""
        return root
    }

    private fun bindSizeList(root: View): View {
        // Without the recycler, no size subscription is made.
        val rv          = binding?.halfDetails?.sizeRecycler ?: return root
        val menuAdapter = sizeAdapter
        // In half mode the sizes come only from the first product. Otherwise every size in the
        // menu is offered.
        val sizes = if (halfMode) products[0]?.let { it.findSizes(menuSource.menu) }
        else menuSource.menu.pansizes?.sizes
        menuAdapter.setItems(sizes ?: arrayListOf())
        // Marks the first size as selected before any tap.
        menuAdapter.selectedIndexState.value = 0
        // If the size fits both halves it is applied at once. Otherwise checkCompatibility opens
        // the replace dialog, and applySize runs only if the user confirms. addToBasket runs in
        // both cases.
        val sizeSub = menuAdapter.clickSubject
            .doOnNext { pos ->
                if (checkCompatibility(
                        pan  = null,
                        size = menuAdapter.getItem(pos) as Size?,
                        app  = { applySize(menuAdapter, pos, this, sizes) }
                    )) applySize(menuAdapter, pos, this, sizes)
                addToBasket()
            }
            .subscribe()
        // Registers disposal so that onStop ends this subscription.
        startDisposers.add { sizeSub.dispose() }
        // Under these flag variants the size is preselected by replaying taps.
        with(FeatureFlags) {
            if (isFirstVariant() || isSecondVariant() || isThirdVariant()) {
                // Preselect the size of the first product's default pan, else of the menu's first combination
                val pan = products.takeIf { it.isNotEmpty() }?.get(0)?.findDefaultSpec()
                    ?.findDefaultPan(menuSource.menu)
                    ?: menuSource.menu.pansizes?.combined?.takeIf { it.isNotEmpty() }?.get(0)
                        ?.findPan(menuSource.menu)
                // The subscription is already live, so each onNext below goes through the same
                // compatibility and apply path as a real tap. Every index whose size matches emits
                // one tap.
                val selectedCombined = pan?.findSelectedCombined(menuSource.menu)
                sizes?.forEachIndexed { i, size ->
                    if (size?.size == selectedCombined?.size) menuAdapter.clickSubject.onNext(i)
                }
            }
        }
        // The adapter is attached only after its items and selection are set.
        rv.adapter = menuAdapter
        return root
    }

    private fun bindPanList(root: View): View {
        val selection = binding?.halfDetails?.doughSelection ?: return root
        // Tapping here collapses or toggles the dough list through updateDoughVisibility(false).
        selection.toggleButton.setClickAction { updateDoughVisibility(false) }
        selection.toggleButton.setClickAction { updateDoughVisibility(false) }
        val panRv   = selection.doughRecycler
        val adapter = panAdapter
        // Reads the size adapter's current selection to decide which pans to show at first.
        val selectedPos = sizeAdapter.selectedIndex.value
        if (selectedPos != null) {
            // Half mode builds one default pan per spec of the first product, in spec order,
            // keeping null entries.
            if (halfMode) {
                val pans = arrayListOf<Pan?>()
                val specs = products.firstOrNull()?.specs ?: arrayListOf()
                for (i in 0 until specs.size) {
                    pans.add(specs[i]?.findDefaultPan(adapter.menuController.menu))
                }
                selectPans(pans)
            } else if (selectedPos in 0 until sizeAdapter.itemCount) {
                val size  = sizeAdapter.getItem(selectedPos) as Size?
                val pans  = size?.findAvailablePans(adapter.menuController.menu)
                pans?.let { selectPans(it) }
            }
        }
        // Same flow as the size taps: apply now if the pan fits, otherwise defer applyPan to the
        // replace dialog. The list is redrawn and repriced either way.
        val panSub = adapter.panClicks
            .doOnNext { pan ->
                if (checkCompatibility(pan = pan, size = null) { applyPan(this, pan, adapter) })
                    applyPan(this, pan, adapter)
                panAdapter.notifyDataSetChanged()
                addToBasket()
            }
            .subscribe()
        startDisposers.add { panSub.dispose() }
        panRv.adapter = adapter
        return root
    }

    // ── Click listeners ───────────────────────────────────────────────────────

    private fun bindClickListeners() {
        // Loads the header image, falling back to the placeholder resource.
        binding?.halfImage
            ?.let {
                Glide.with(requireContext())
                    .load(menuSource.menu.half?.image_url)
                    .placeholder(PLACEHOLDER_RES)
                    .centerCrop()
                    .dontAnimate()
                    .disallowHardwareConfig()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(it)
            }
        binding?.closeButton?.setThrottledClick { dismiss() }
        // Expands or collapses the dough list and flips detailsExpanded.
        binding?.halfDetails?.doughSelection?.toggleButton?.setThrottledClick { toggleDetails(this) }
        binding?.basketButton?.addButton?.setThrottledClick { confirmSelection(this) }
        // The basket shortcut is always hidden inside this dialog.
        binding?.basketButton?.basketButton?.visibility = View.GONE
    }

    // ── Replace-dialog helper ─────────────────────────────────────────────────

    private fun showReplaceConfirmDialog(isFirst: Boolean?, app: () -> Unit) {
        // Confirming clears the named halves (true for the first, false for the second, null for
        // both). It then runs the deferred apply, redraws both panels and reprices. Cancelling
        // changes nothing.
        val dialog = GenericBottomDialog.newInstance(
            getString(R.string.dialog_title_replace),
            getString(R.string.dialog_msg_replace_halves),
            resources.getString(R.string.confirm_btn), resources.getString(R.string.cancel_btn)
        )
        dialog.rightButtonSubject.doOnNext {
            when (isFirst) {
                true  -> firstHalfProduct = null
                false -> secondHalfProduct = null
                null  -> {
                    firstHalfProduct = null
                    secondHalfProduct = null
                }
            }
            app.invoke()
            setHalfProduct(true, firstHalfProduct)
            setHalfProduct(false, secondHalfProduct)
            addToBasket()
        }.subscribe()
        // showNow commits the dialog immediately, not on a later frame.
        dialog.showNow(childFragmentManager, GenericBottomDialog.tag)
    }

    // ── Internal actions ──────────────────────────────────────────────────────

    private fun toggleDetails(fragment: HalfAndHalfDialogFragment) {
        // Passing true forces the list open. Passing false toggles it based on the recycler's
        // current visibility.
        fragment.detailsExpanded = !fragment.detailsExpanded
        fragment.updateDoughVisibility(fragment.detailsExpanded)
    }

    /**
     * Does nothing unless both halves are chosen.
     */
    private fun confirmSelection(fragment: HalfAndHalfDialogFragment) {
        val first = fragment.firstHalfProduct
        if (first != null && fragment.secondHalfProduct != null) {
            // Specs whose default pan matches the selected pan go first
            first.specs?.let { specs ->
                if (specs.size > 1) (specs as MutableList<Spec?>).sortWith(compareByDescending { spec ->
                    spec?.findDefaultPan(fragment.menuSource.menu)
                        ?.findSelectedCombined(fragment.menuSource.menu) ==
                            fragment.panAdapter.selectedPan?.findSelectedCombined(fragment.menuSource.menu)
                })
            }
            // Same ordering as the first half. compareByDescending puts true first, and the stable
            // sort keeps the original order among ties.
            fragment.secondHalfProduct?.specs?.let { specs ->
                if (specs.size > 1) (specs as MutableList<Spec?>).sortWith(compareByDescending { spec ->
                    spec?.findDefaultPan(fragment.menuSource.menu)
                        ?.findSelectedCombined(fragment.menuSource.menu) ==
                            fragment.panAdapter.selectedPan?.findSelectedCombined(fragment.menuSource.menu)
                })
            }
            // The item takes its spec from the pan adapter's current selection.
            val item = BasketProduct(
                fragment.firstHalfProduct,
                fragment.secondHalfProduct,
                fragment.panAdapter.selectedSpec,
                fragment.menuSource.menu
            )
            // Outside half mode the item goes straight into the shared basket. In half mode it is
            // only handed back to the target.
            if (!fragment.halfMode) {
                val basket = fragment.basketManager.basket
                basket.addProduct(fragment.requireContext(), item)
            }
            // The result is delivered by calling the target directly with its request code. With
            // no target, the dialog just closes.
            fragment.targetFragment?.let { target ->
                val requestCode = fragment.targetRequestCode
                val intent = Intent()
                if (!fragment.halfMode) {
                    intent.putExtra("manual_update", false)
                } else {
                    intent.putExtra("selected_pos", fragment.selectedPosition)
                    intent.putExtra("half_deal_product", item)
                }
                target.onActivityResult(requestCode, Activity.RESULT_OK, intent)
            }
            fragment.dismiss()
        }
    }

    // ── Private helpers ───────────────────────────────────────────────────────

    private fun pickProduct(fragment: HalfAndHalfDialogFragment, first: Boolean) {
        // Offers only products that have a spec for the selected pan's pansize. Index 0 or 1 tells
        // the list which half it is filling.
        fragment.loader?.showProductsList(
            fragment,
            fragment.getAvailableProducts().filterNotNull(),
            if (first) 0 else 1,
            fragment.panAdapter.selectedPan
        )
    }

    private fun editProduct(first: Boolean, fragment: HalfAndHalfDialogFragment) {
        // Does nothing when that half is empty.
        val product = (if (first) fragment.firstHalfProduct else fragment.secondHalfProduct) ?: return
        fragment.loader?.showProductDetails(fragment, product, fragment.panAdapter.selectedPan, if (first) 0 else 1)
    }

    /**
     * At both call sites app is panAdapter itself. It copies the adapter's resulting selectedSpec
     * onto the adapter's product.
     */
    private fun applyPan(fragment: HalfAndHalfDialogFragment, pan: Pan?, app: DoughAdapter) {
        fragment.panAdapter.selectedPan = pan
        app.product?.selectedSpec = fragment.panAdapter.selectedSpec
        fragment.panAdapter.notifyDataSetChanged()
    }

    /**
     * Stores the tapped index and size, redraws the list and reloads the pans available for that
     * size.
     */
    private fun applySize(
        app: SizeAdapter, pos: Int, fragment: HalfAndHalfDialogFragment, sizes: List<Size?>?
    ) {
        app.selectedIndexState.value = pos
        fragment.selectedSize = sizes?.get(pos)
        app.notifyDataSetChanged()
        val size = app.getItem(pos) as Size?
        val pans = size?.findAvailablePans(fragment.menuSource.menu)
        pans?.let { fragment.selectPans(it) }
    }

    /**
     * Replaces the pan list but keeps the current pan when the new list has a pan with the same
     * identifier. For example, if the current pan's identifier is X and the list is [A with Y, B
     * with X], B is selected; if none matches, pans[0] is. With nothing selected, the first
     * candidate with a null identifier matches.
     */
    private fun selectPans(pans: List<Pan?>) {
        val app = panAdapter
        if (pans.isNotEmpty()) {
            // Keep the currently selected pan if the new list offers the same one
            val pan = pans.firstOrNull { candidate ->
                val identifier = candidate?.findSelectedCombined(app.menuController.menu)
                    ?.let { it.findPanIdentifier() }
                val selectedIdentifier = panAdapter.selectedPan?.findSelectedCombined(app.menuController.menu)
                    ?.let { it.findPanIdentifier() }
                identifier == selectedIdentifier
            }
            panAdapter.selectedPan = pan ?: pans[0]
            // An empty list leaves both the selection and the adapter's items untouched.
            app.setItems(pans)
        }
        // Half mode collapses the list and adds 180 degrees to the arrow on every call.
        if (halfMode) {
            binding?.halfDetails?.doughSelection?.apply {
                doughRecycler.visibility = View.GONE
                selections.visibility    = View.GONE
                arrow.rotation          += 180f
                updatePanLabel()
            }
        } else {
            updateDoughVisibility(true)
        }
    }

    /**
     * With forcedVisible true, the list opens, the label hides and the arrow is set to 270. With
     * false, the list toggles, the label shows only while the list is hidden, and the arrow turns
     * by 180.
     */
    private fun updateDoughVisibility(forcedVisible: Boolean) {
        binding?.halfDetails?.doughSelection?.apply {
            val expand  = if (forcedVisible) forcedVisible else doughRecycler.visibility != View.VISIBLE
            doughRecycler.visibility = if (expand) View.VISIBLE else View.GONE
            selections.visibility =
                if (forcedVisible || doughRecycler.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            arrow.rotation = if (forcedVisible) 270f else arrow.rotation + 180f
            updatePanLabel()
        }
    }

    /**
     * Shows an empty label when there is no pan or no pan name.
     */
    private fun updatePanLabel() {
        binding?.halfDetails?.doughSelection?.selections?.text =
            if (panAdapter.selectedPan != null) panAdapter.selectedPan?.panName ?: "" else ""
    }

    /**
     * Stores the half and redraws its panel. A null product hides the product card. The select
     * button's click is rebound on every call.
     */
    private fun setHalfProduct(first: Boolean, product: Product?) {
        if (first) firstHalfProduct = product else secondHalfProduct = product

        val half = if (first) binding?.halfDetails?.firstHalf else binding?.halfDetails?.secondHalf
        half?.title?.text = getString(if (first) R.string.fh_toppings_panel_1 else R.string.fh_toppings_panel_2)
        half?.selectButton?.apply {
            text = getString(if (product != null) R.string.tv_edit else R.string.combo_btn_select_toppings)
            setThrottledClick { pickProduct(this@HalfAndHalfDialogFragment, first) }
        }

        half?.productItem?.let { pb ->
            if (product == null) {
                pb.root.visibility = View.GONE
                return@let
            }
            pb.root.visibility = View.VISIBLE
            context?.let { ctx ->
                Glide.with(ctx)
                    .load(product.imageUrl)
                    .placeholder(PLACEHOLDER_RES)
                    .dontAnimate()
                    .disallowHardwareConfig()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(pb.image)
            }
            pb.name.text = product.name
            // Uses the topping summary, or the product's own description when the summary is
            // empty.
            val info = BasketProduct(product, product.productToppings)
                .extraInformation(pb.description.context, menuSource.menu)
            pb.description.text = info.ifEmpty { product.description }
            pb.editButton.apply {
                text = getString(R.string.edit_button_text)
                setThrottledClick { editProduct(first, this@HalfAndHalfDialogFragment) }
            }
        }
    }

    /**
     * Shows the formatted price only when both halves and a price exist. In every other case it
     * falls back to the disabled footer.
     */
    private fun updatePriceDisplay(price: String?) {
        if (firstHalfProduct != null && secondHalfProduct != null && price != null) {
            setPriceText(PriceFormatter.formatPriceDisplay(requireContext(), R.string.products_list_item_price_format,
                    price, menuSource.menu.getEuroRateForBG()).toString())
            binding?.basketButton?.priceContainer?.visibility = View.VISIBLE
            binding?.footer?.disabledButton?.visibility = View.GONE
        } else {
            binding?.footer?.disabledButton?.isEnabled = false
            binding?.footer?.disabledButton?.visibility = View.VISIBLE
            binding?.basketButton?.priceContainer?.visibility = View.GONE
        }
    }

    private fun setPriceText(price: String) { binding?.basketButton?.price?.text = price }

    /**
     * Prices the pizza on a cleared copy of the basket that holds only this product. The spec
     * sorts mutate each half's own spec list in place, which is what onBasketCalculated and
     * confirmSelection rely on.
     */
    private fun addToBasket() {
        if (firstHalfProduct != null && secondHalfProduct != null) {
            // Price is calculated on a copy of the basket holding only this half-and-half product
            val basket = basketManager.basket.copyBasket()
            basket.basketProducts?.clear()
            firstHalfProduct?.specs?.let { specs ->
                if (specs.size > 1) (specs as MutableList<Spec?>).sortWith(compareByDescending { spec ->
                    spec?.findDefaultPan(menuSource.menu)?.findSelectedCombined(menuSource.menu) ==
                            panAdapter.selectedPan?.findSelectedCombined(menuSource.menu)
                })
            }
            secondHalfProduct?.specs?.let { specs ->
                if (specs.size > 1) (specs as MutableList<Spec?>).sortWith(compareByDescending { spec ->
                    spec?.findDefaultPan(menuSource.menu)?.findSelectedCombined(menuSource.menu) ==
                            panAdapter.selectedPan?.findSelectedCombined(menuSource.menu)
                })
            }
            val item = BasketProduct(firstHalfProduct, secondHalfProduct, panAdapter.selectedSpec, menuSource.menu)
            basket.addProduct(requireContext(), item)
            viewModel.updateBasket(basket)
            return
        }
        binding?.footer?.disabledButton?.isEnabled = false
        binding?.footer?.disabledButton?.visibility = View.VISIBLE
        binding?.basketButton?.priceContainer?.visibility = View.GONE
    }

    /**
     * In half mode, removes unavailable half products in place, going backwards so removals do not
     * shift indices not yet visited. The rest are then filtered by the selected pan's pansize.
     * With no pan selected, the id is null, so only products with a null-pansize spec pass.
     */
    private fun getAvailableProducts(): MutableList<Product?> {
        if (halfMode && products.isNotEmpty()) {
            for (i in products.size - 1 downTo 0) {
                if (products[i]?.isHalf == true && products[i]?.isAvailable() == false)
                    products.removeAt(i)
            }
        }
        return products
            .filter { product ->
                product?.specs?.any { spec ->
                    spec?.pansizeId == panAdapter.selectedPan?.findSelectedCombined(menuSource.menu)?.pansizeId
                } == true
            }
            .toMutableList()
    }

    // ── Compatibility checks ──────────────────────────────────────────────────

    private fun firstHalfFitsPan(pan: Pan): Boolean {
        // An empty half fits any pan, but a product with null specs fits none.
        val product = firstHalfProduct ?: return true
        return product.specs?.any { spec ->
            pan.findSelectedCombined(menuSource.menu)?.pansizeId == spec?.pansizeId
        } ?: false
    }

    private fun secondHalfFitsPan(pan: Pan): Boolean {
        val product = secondHalfProduct ?: return true
        return product.specs?.any { spec ->
            pan.findSelectedCombined(menuSource.menu)?.pansizeId == spec?.pansizeId
        } ?: false
    }

    private fun firstHalfFitsSize(size: Size): Boolean {
        // An empty half fits any size. A size with no available pansizes fits no chosen product.
        val ids = size.findAvailablePanSizes(menuSource.menu)?.mapNotNull { it?.pansizeId }?.toMutableList()
        val product = firstHalfProduct ?: return true
        return product.specs?.any { spec ->
            ids != null && ids.contains(spec?.pansizeId)
        } ?: false
    }

    private fun secondHalfFitsSize(size: Size): Boolean {
        val ids = size.findAvailablePanSizes(menuSource.menu)?.mapNotNull { it?.pansizeId }?.toMutableList()
        val product = secondHalfProduct ?: return true
        return product.specs?.any { spec ->
            ids != null && ids.contains(spec?.pansizeId)
        } ?: false
    }

    // Returns true when the choice fits both halves; otherwise asks the user to drop the halves that don't fit
    private fun checkCompatibility(pan: Pan?, size: Size?, app: () -> Unit): Boolean {
        // With no halves chosen, any choice fits. A pan is checked in preference to a size. A
        // false return means the caller must not apply the choice now, because app will run after
        // the user confirms.
        if (firstHalfProduct == null && secondHalfProduct == null) return true
        if (pan != null) {
            val fitsFirst  = firstHalfFitsPan(pan)
            val fitsSecond = secondHalfFitsPan(pan)
            if (!fitsFirst && !fitsSecond) {
                showReplaceConfirmDialog(null, app)
                return false
            }
            if (!fitsFirst) {
                showReplaceConfirmDialog(true, app)
                return false
            }
            if (!fitsSecond) {
                showReplaceConfirmDialog(false, app)
                return false
            }
            return true
        }
        if (size != null) {
            val fitsFirst  = firstHalfFitsSize(size)
            val fitsSecond = secondHalfFitsSize(size)
            if (!fitsFirst && !fitsSecond) {
                showReplaceConfirmDialog(null, app)
                return false
            }
            if (!fitsFirst) {
                showReplaceConfirmDialog(true, app)
                return false
            }
            if (!fitsSecond) {
                showReplaceConfirmDialog(false, app)
                return false
            }
        }
        return true
    }

    companion object {
        /**
         * Shared by the header image and both half product images.
         */
        private const val PLACEHOLDER_RES = R.drawable.product_placeholder
    }
}
