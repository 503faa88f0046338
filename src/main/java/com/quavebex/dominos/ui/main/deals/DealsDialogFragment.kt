/*
 * Shows a bottom-sheet dialog for one combo deal and lets the user fill each of its steps with a
 * product before adding the deal to the basket. The combo comes from the fragment arguments, and
 * its steps feed a step adapter whose click streams open product pickers or detail screens. Picked
 * products return through onActivityResult and are written into the matching Step; after each
 * change a trial Basket is rebuilt and handed to the view model. The stepStatus map tracks which
 * steps are still waiting for a product so the next picker can open on its own, and confirming
 * copies the finished combo into the BasketController basket.
 */
package com.quavebex.dominos.ui.main.deals

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.basket.Basket
import com.quavebex.dominos.io.models.basket.CalculatedResponse
import com.quavebex.dominos.io.models.basket.ComboObject
import com.quavebex.dominos.io.models.basket.addCombo
import com.quavebex.dominos.io.models.menu.BasketProduct
import com.quavebex.dominos.io.models.menu.Combo
import com.quavebex.dominos.io.models.menu.Product
import com.quavebex.dominos.io.models.menu.Step
import com.quavebex.dominos.io.models.menu.Tag
import com.quavebex.dominos.io.models.menu.findDefaultSpec
import com.quavebex.dominos.io.models.menu.findOfferProducts
import com.quavebex.dominos.io.models.menu.getEuroRateForBG
import com.quavebex.dominos.io.models.menu.isPizza
import com.quavebex.dominos.ui.base.dialog.BaseBottomSheetDialogFragment
import app.basket.BasketController
import app.basket.MenuController
import databinding.FragmentDealsDialogBinding
import logging.AppLog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.FeatureFlags
import app.util.PriceFormatter
import app.util.setThrottledClick

class DealsDialogFragment() : BaseBottomSheetDialogFragment<FragmentDealsDialogBinding, DealsView, DealsViewModel>(), DealsView {

    private var combo: Combo? = null

    private val presenter: DealsViewModel by viewModel()

    override fun createPresenter() = presenter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDealsDialogBinding =
            FragmentDealsDialogBinding.inflate(inflater, container, false)

    /**
     * Shows the price of the first calculated combo; a missing or empty combos list, or a null
     * price, falls back to the placeholder view.
     */
    override fun onBasketCalculated(response: CalculatedResponse) {
        if (response.combos != null && response.combos.isNotEmpty()) {
            val item = response.combos[0]
            updatePrice(item?.currentPrice)
        } else {
            updatePrice(null)
        }
    }

    companion object Factory {
        private const val ARG_COMBO = "arg_combp"

        fun newInstance(combo: Combo): DealsDialogFragment {
            return DealsDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_COMBO, combo)
                }
            }
        }
    }

    private val basketProvider by inject<MenuController>()
    private val comboProvider by inject<BasketController>()
    /**
     * Keyed by step index; false means no product chosen yet. mutableMapOf keeps insertion order,
     * so lookups scan steps in ascending index order.
     */
    private val stepStatus = mutableMapOf<Int,Boolean>()

    /**
     * Builds a fresh Basket holding only this combo and passes it to the presenter; nothing is
     * sent while any required step is still empty.
     */
    private fun addComboToBasket() {
        buildComboObject()?.let { combo ->
            val basket = Basket(basketProvider)
            basket.addCombo(combo)
            presenter.addToBasket(basket)
        } ?: AppLog.d("comboObject is null")
    }

    private fun buildComboObject(): ComboObject? {
        // Extra steps are optional, so only the other steps must each have a product (plain or
        // half-and-half) before a ComboObject is built.
        val steps = (adapter.items as List<Step?>).filter { x -> x?.isExtraStep != true }
        if (steps.isNotEmpty() && steps.any { x ->
                    x?.selectedProduct == null && x?.halfAndHalfBasketProduct == null }) return null

        val comboObject = combo?.let { ComboObject(it) }
        comboObject?.quantity = "1"
        // This loop walks every step, extra ones included, so a chosen extra product is still
        // added.
        for (step in adapter.items as List<Step?>) {
            step?.selectedProduct?.let { product ->
                if (comboObject != null) {
                    // Uses the spec the user picked, or the product's default spec when none was
                    // picked.
                    val spec = product.selectedSpec ?: product.findDefaultSpec()
                    val menu = basketProvider.menu
                    val basketProduct = BasketProduct(product,spec,menu)
                    comboObject.addProduct(basketProduct)
                }
            }
            step?.halfAndHalfBasketProduct?.let { product ->
                if (comboObject != null)
                    comboObject.addProduct(product)
            }

        }
        return comboObject
    }

    private fun getOfferProducts(position: Int): List<Product> {
        try {
            val menu = basketProvider.menu
            val products = menu.findOfferProducts(adapter.getItem(position) as Step?).toMutableList()
            val isPizza = menu.isPizza(products)
            // For pizza steps in combos that allow halves, a synthetic product for the
            // half-and-half option is appended; sorting -1 places it before real products, and
            // isHalf is set only when the menu defines a half entry.
            if (combo?.allowHalf == true && isPizza) {
                val half = basketProvider.menu.half
                val p = Product()
                p.name = half?.title
                p.description = half?.description
                p.imageUrl = half?.image_url
                p.sorting = -1
                p.customizable = true
                p.modificationStamp = null
                p.isHalf = half != null
                p.available = true
                p.tag = Tag()
                products.add(p.copy())
            }
            return products
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            return ArrayList()
        }
    }

    private fun findFirstUnselectedPosition(): Int {
        stepStatus.forEach { (k, v) ->
            if (!v && stepStatus.any())
                return k
        }
        return -1
    }

    /**
     * With stepStatus {1:false, 2:false} this returns 1; once no value is false it returns -1,
     * which showProductPicker ignores.
     */
    private fun getNextUnselectedPosition(): Int {
        return if (hasUnselectedSteps()) findFirstUnselectedPosition() else -1
    }

    private fun hasUnselectedSteps(): Boolean = stepStatus.containsValue(false)

    private fun setupAdapter(rootView: View): View {
        binding?.content?.stepsRecycler?.let { recycler ->
            val adapterLocal = adapter
            adapterLocal.setItems(combo?.steps ?: ArrayList())
            // Remove clicks open product details, product clicks open the picker, and add clicks
            // drop a step and rebuild the basket.
            adapterLocal.removeClicks().doOnNext { onStepSelected(it) }.subscribe()
            adapterLocal.productClicks().doOnNext { onProductTitleChanged(it) }.subscribe()
            adapterLocal.addClicks().doOnNext { onAddClicked(it) }.subscribe()

            recycler.adapter = adapterLocal
        }
        // Must run after setItems so itemCount reflects the combo's steps.
        initStepStatus()
        return rootView
    }

    private fun onStepSelected(integer: Int) {
        val step = adapter.getItem(integer) as Step?
        step?.selectedProduct?.let {
            // Half-and-half products have no detail screen to open.
            if (it.isHalf == true) return
            loader?.showProductDetails(this@DealsDialogFragment, it, integer)
        }
    }

    private fun onProductTitleChanged(productClick: Pair<Int, String?>) {
        showProductPicker(productClick.first, productClick.second)
    }

    private fun onAddClicked(integer: Int) {
        adapter.removeStep(integer)
        addComboToBasket()
    }

    /**
     * Created lazily on first use, which is after bindViews has read the combo, so
     * hasExtraCustomStep reflects the real deal.
     */
    private val adapter: DealsStepAdapter by lazy {
        DealsStepAdapter(basketProvider, combo?.hasExtraCustomStep ?: false)
    }

    override fun onSheetViewCreated() {
        super.onSheetViewCreated()
        // bindViews must run before setupLayout because setupLayout reads the combo that bindViews
        // loads from the arguments.
        observeViewModel()
        bindViews()
        setupLayout()
    }

    override fun shouldExpandOnDrag(): Boolean = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK && requestCode == 16 || requestCode == 17 || requestCode == 22) {
            var dataLocal: Intent? = null
            // Both branches pick the same Intent; only the extras key differs below.
            if (requestCode == 22) {
                dataLocal = data;
            } else {
                dataLocal = data;
            }
            data?.let {
                // Request 22 returns a half-and-half BasketProduct under "half_deal_product"; the
                // other codes return a Product under "selected_product". Both carry the step index
                // in "selected_pos".
                if (requestCode == 22) {
                    val bundle = dataLocal?.extras
                    if(bundle != null){
                        setHalfAndHalfProduct(bundle.getInt("selected_pos"), bundle.getParcelable("half_deal_product"))
                    }
                }else {
                    val bundle = dataLocal?.extras
                    if(bundle != null){
                        setSelectedProduct(bundle.getInt("selected_pos"), bundle.getParcelable("selected_product"))
                    }
                }
            }

        }
    }

    private fun setupLayout() {
        binding?.content?.infoLayout?.let { bindComboInfo(it).let { setupAdapter(it) } }
    }

    private fun bindComboInfo(rootView : View): View {
        binding?.content?.let { content ->
            rootView.visibility = if(combo?.hasInfo == true) View.VISIBLE else View.GONE
            content.titleText.text = combo?.title ?: ""
            content.descriptionText.text = combo?.description ?:""
            content.termsText.text = combo?.terms ?: ""
        }

        return rootView
    }

    private fun observeViewModel() {
        with(presenter) {
            getBasketState().response.observe(this@DealsDialogFragment, basketResponseObserver)
            getBasketState().state.observe(this@DealsDialogFragment, basketStateObserver)
            getAuthState().response.observe(this@DealsDialogFragment, authObserver)
        }
    }

    // Marks the steps as not yet selected, leaving out the trailing ones
    private fun initStepStatus(){
        val lastIndex = if(FeatureFlags.isEnabled) 2 else 1
        // With 4 adapter items, the flag enabled gives keys 0..2 and disabled gives keys 0..3.
        for (i in 0..adapter.itemCount - lastIndex) {
            stepStatus[i] = false
        }
    }

    private fun bindViews() {
        combo = arguments?.getParcelable(ARG_COMBO)
        binding?.dealImage?.let {view ->
            Glide.with(requireContext())
                    .load(combo?.imageUrl)
                    .placeholder(R.drawable.placeholder_menu)
                    .centerCrop()
                    .dontAnimate()
                    .disallowHardwareConfig()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(view)
        }
        binding?.closeButton?.setThrottledClick { onCloseClicked() }
        binding?.basketButton?.addButton?.setThrottledClick { onConfirmClicked() }
        // Hides the nested basket button so the footer shows only the add button and price.
        binding?.basketButton?.basketButton?.visibility = View.GONE
    }

    private fun onConfirmClicked() {
        submitResult()
    }

    private fun onCloseClicked() {
        dismiss()
    }

    private fun submitResult() {
        // Nothing happens while any required step is empty, so the dialog stays open until every
        // step has a product.
        buildComboObject()?.let { combo ->
            comboProvider.basket.addCombo(combo)
            targetFragment?.apply {
                // The target fragment receives request code 18 with RESULT_OK and manual_update
                // set to false.
                onActivityResult(18, RESULT_OK, Intent().putExtra("manual_update",false))
            }
            dismiss()
        }

    }

    private fun showProductPicker(position: Int, title: String? = null) {
        if(position != -1) {
            // Dropping the entry means getNextUnselectedPosition will not offer this step again
            // after it has been picked.
            stepStatus.remove(position)
            loader?.showProductsList(this@DealsDialogFragment, getOfferProducts(position), position, heading = title)
        }
    }

    private fun setHalfAndHalfProduct(position: Int, basketProduct: BasketProduct?) {
        setHalfAndHalfProductToPosition(position, basketProduct)
        // The whole list is redrawn so the step row shows its new half-and-half product.
        adapter.notifyDataSetChanged()
        addComboToBasket()
    }

    private fun setHalfAndHalfProductToPosition(position: Int, basketProduct: BasketProduct?){
        val step = adapter.getItem(position) as Step?
        step?.apply {
            this.halfAndHalfBasketProduct = basketProduct
        }
    }

    private fun setSelectedProduct(position: Int, product: Product?) {
        val step = adapter.getItem(position) as Step?

        step?.let {
            it.selectedProduct = product
        }

        adapter.notifyDataSetChanged()

        val stepSize = combo?.steps?.size ?: 0
        // Chaining opens the next picker only for multi-step combos and only when the step just
        // filled is not the last item; with 3 items, filling position 2 opens none.
        if (stepSize>1 && position<adapter.items.size-1)
            showProductPicker(getNextUnselectedPosition())

        // Runs after chaining so the trial basket always reflects the product just chosen.
        addComboToBasket()
    }

    private fun updatePrice(price: String?) {
        if (price != null) {
            setPriceText(price)
            binding?.basketButton?.priceContainer?.visibility = View.VISIBLE
            binding?.footer?.placeholderView?.visibility = View.GONE
        } else {
            binding?.basketButton?.priceContainer?.visibility = View.GONE
            binding?.footer?.placeholderView?.visibility = View.VISIBLE
        }
    }

    private fun setPriceText(price: String) {
        // The price string is formatted with the offers_price_hint resource and the rate from the
        // current menu's getEuroRateForBG.
        binding?.basketButton?.priceText?.text = PriceFormatter.formatPriceDisplay(requireContext(), R.string.offers_price_hint, price, this.basketProvider.menu.getEuroRateForBG()).toString()
    }
}
