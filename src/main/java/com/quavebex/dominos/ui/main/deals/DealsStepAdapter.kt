/*
 * Shows the steps of a deal as a list in which each step row offers a product choice, and can end
 * with one more row for adding another copy of a step. Items are Step objects held by
 * BaseListAdapter. getItemCount, getItemViewType and onBindViewHolder together reserve the
 * position after the last step for that add row, which is bound with the first step. Most user
 * actions are not handled here: they are pushed as row positions into three PublishSubjects the
 * caller subscribes to. The add row is the exception, since it appends its step copy to the list
 * itself.
 */
package com.quavebex.dominos.ui.main.deals

import com.bumptech.glide.load.engine.DiskCacheStrategy
import databinding.ContentAddSelectionBtnBinding
import databinding.ContentProductSelectionDealsBinding
import app.util.FeatureFlags
import app.util.throttledClick
import adapter.BaseListAdapter
import app.basket.MenuController
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavebex.dominos.io.models.menu.BasketProduct
import com.quavebex.dominos.io.models.menu.Step
import com.quavebex.dominos.io.models.menu.findAllCategoryNames
import com.quavebex.dominos.io.models.menu.findCategory
import com.quavebex.dominos.io.models.menu.findDefaultPan
import com.quavebex.dominos.io.models.menu.findProducts
import com.quavebex.dominos.io.models.menu.findSelectedCombined
import com.quavebex.dominos.io.models.menu.findSize
import com.quavebex.dominos.io.models.menu.hasMoreThanOneCategory
import com.bumptech.glide.Glide
import io.reactivex.subjects.PublishSubject
import com.quavebex.dominos.R
/**
 * showAddItem is fixed at construction and decides whether the extra add row exists at all.
 */
class DealsStepAdapter(
    val menuController: MenuController,
    private val showAddItem: Boolean,
) : BaseListAdapter() {

    /**
     * Emits the position of the row whose customize button was pressed. A PublishSubject delivers
     * only to subscribers present at the moment of the click.
     */
    private val removeClicks = PublishSubject.create<Int>()
    fun removeClicks() = removeClicks

    /**
     * Emits the row position together with the step's category name from describeStep, which is
     * empty when the category is unknown.
     */
    private val productClicks = PublishSubject.create<Pair<Int, String>>()
    fun productClicks() = productClicks

    /**
     * Emits the position of the row whose extra step button was pressed.
     */
    private val addClicks = PublishSubject.create<Int>()
    fun addClicks() = addClicks

    /** Drops the step at [position] (an extra step the user added) and redraws the list. */
    fun removeStep(position: Int) = removeItem(getItem(position))

    inner class ProductHolder(itemView: ContentProductSelectionDealsBinding) :
        BaseListAdapter.BaseViewHolder(itemView) {

        // The title has three cases. If the combo spans more than one category, it lists all
        // category names. Otherwise, with either short-title flag on, it is the select text plus
        // the category. Failing both, it is the choose-category text, or the generic
        // choose-product text when no menu category holds the first combo product.
        override fun bind(item: Any?, position: Int) {

            // A null step still binds: the button reads select, the product panel is hidden and
            // the extra step button is gone.
            val step = item as Step?
            val holder = itemView
            val b = binding as ContentProductSelectionDealsBinding
            val title =
                if (step?.comboProducts != null && step.comboProducts.hasMoreThanOneCategory(
                        this@DealsStepAdapter.menuController.menu
                    )
                ) {
                    step.comboProducts.findAllCategoryNames(
                        b.txtStepTitle.context,
                        this@DealsStepAdapter.menuController.menu
                    )
                } else if (FeatureFlags.isShortTitleEnabled() || FeatureFlags.isShortTitleForced()) {
                    b.txtStepTitle.context.getString(R.string.deal_step_select) + " " + describeStep(
                        step
                    )
                } else {
                    // Category of the menu that contains the step's first combo product
                    val categoryName = this@DealsStepAdapter.menuController.menu.menuCategories
                        ?.firstOrNull { category ->
                            category?.products?.any { it?.id == step?.comboProducts?.get(0)?.id } == true
                        }?.name
                    if (categoryName != null) {
                        b.txtStepTitle.context.getString(R.string.deal_step_choose_category, categoryName)
                    } else {
                        b.txtStepTitle.context.getString(R.string.deal_step_choose_product)
                    }
                }
            b.txtStepTitle.text = title

            val button = b.btnSelectProduct
            button.text = button.context.getString(
                if (step?.selectedProduct != null) R.string.deal_step_change else R.string.deal_step_select
            )
            // The listener captures this bind's position and step, and each rebind replaces it.
            button.throttledClick {
                productClicks().onNext(Pair(position, describeStep(step)))
            }

            val container = b.productItem.productContainer
            // The product container and its divider line are shown together when either a single
            // product or a half-and-half product is set.
            listOf(container, b.line).forEach {
                it.visibility =
                    if (step?.selectedProduct != null || step?.halfAndHalfBasketProduct != null) View.VISIBLE else View.GONE
            }

            b.extraStepButton.visibility = if (step?.isExtraStep == true) View.VISIBLE else View.GONE
            // The listener is set even when the button is hidden; a gone view receives no clicks.
            b.extraStepButton.throttledClick { addClicks().onNext(position) }

            // This checks the visibility of the row's own itemView, not the container set above,
            // so the panel is filled even when the container is hidden.
            if (holder.visibility == View.VISIBLE) {
                // A half-and-half product shows a bundled drawable instead of a URL, and the
                // placeholder shows while the image loads.
                Glide.with(holder.context)
                    .load(if (step?.halfAndHalfBasketProduct != null) R.drawable.half_and_half_product else step?.selectedProduct?.imageUrl)
                    .placeholder(R.drawable.product_placeholder).dontAnimate().disallowHardwareConfig()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(b.productItem.imgProduct)

                b.productItem.txtProductName.text =
                    if (step?.halfAndHalfBasketProduct != null) step.halfAndHalfBasketProduct?.productName else step?.selectedProduct?.name
                // The size and pan line appears only for half-and-half products, the only case
                // getSizeAndPanName is given a value for.
                b.productItem.txtSizeAndPan.visibility =
                    if (step?.halfAndHalfBasketProduct != null) View.VISIBLE else View.GONE
                b.productItem.txtSizeAndPan.text = getSizeAndPanName(step?.halfAndHalfBasketProduct)

                val half = step?.halfAndHalfBasketProduct
                val selected = step?.selectedProduct
                // Half-and-half takes precedence over the selected product here, matching the
                // image and name above.
                b.productItem.txtDescription.text = if (half != null) {
                    half.extraInformation(b.productItem.txtDescription.context, this@DealsStepAdapter.menuController.menu)
                } else {
                    // Toppings summary first, product description when it is empty
                    (selected?.let { product ->
                        BasketProduct(product, product.productToppings).extraInformation(
                            b.productItem.txtDescription.context,
                            this@DealsStepAdapter.menuController.menu,
                            true
                        )?.takeIf { it.isNotEmpty() }
                    } ?: selected?.descriptionInfo(
                        b.productItem.txtDescription.context,
                        this@DealsStepAdapter.menuController.menu
                    ))
                }

                b.productItem.btnCustomize.text = b.productItem.btnCustomize.context.getString(R.string.deal_step_customize)
                // Customize is offered only for a customizable single product and never for a
                // half-and-half one.
                b.productItem.btnCustomize.visibility = if (selected?.isCustomizable() == true && half == null) View.VISIBLE else View.GONE
                // Pressing customize reports this row's position on removeClicks.
                b.productItem.btnCustomize.throttledClick { removeClicks().onNext(position) }

                // Each tag flag controls its own badge, and a missing tag hides all four.
                val tag = selected?.tag
                b.productItem.imgNew.visibility = if (tag?.isNewProduct == true) View.VISIBLE else View.GONE
                b.productItem.imgVegetarian.visibility = if (tag?.isVegetarian == true) View.VISIBLE else View.GONE
                b.productItem.imgSpicy.visibility = if (tag?.isSpicy == true) View.VISIBLE else View.GONE
                b.productItem.imgFasting.visibility = if (tag?.isFasting == true) View.VISIBLE else View.GONE
            }
        }

        // Builds the size and pan label from the first entry of product.products. The first spec
        // whose id is in product.ids yields a default pan, its selected combined option and that
        // option's size name. It returns null when product is null, products is empty, no spec
        // matches, or the pan, combined or size lookup fails. For example, size "Large" and pan
        // "Thin" give "Large Thin".
        private fun getSizeAndPanName(product: BasketProduct?): String? {
            if (product == null) return null
            return product.products
                ?.takeIf { it.isNotEmpty() }
                ?.get(0)
                ?.let { fullProduct ->
                    fullProduct.specs
                        ?.firstOrNull { spec -> spec?.id?.let { product.ids?.contains(it) } == true }
                        ?.let { spec ->
                            val defaultPan = spec.findDefaultPan(this@DealsStepAdapter.menuController.menu) ?: return null
                            val selectedCombined = defaultPan.findSelectedCombined(this@DealsStepAdapter.menuController.menu) ?: return null
                            val sizeName = selectedCombined.findSize(this@DealsStepAdapter.menuController.menu)?.sizeName ?: return null
                            // The pan name comes from a second search with the same predicate, so
                            // it reads the same spec as the size.
                            sizeName + " " + fullProduct.specs
                                ?.firstOrNull { other -> other?.id?.let { product.ids?.contains(it) } == true }
                                ?.findDefaultPan(this@DealsStepAdapter.menuController.menu)?.panName
                        }
                }
        }
    }

    inner class AddButtonHolder(itemView: ContentAddSelectionBtnBinding) :
        BaseListAdapter.BaseViewHolder(itemView) {
        /**
         * The item is always the first step, supplied by onBindViewHolder.
         */
        override fun bind(item: Any?, position: Int) {
            val step = item as Step?
            val b = binding as ContentAddSelectionBtnBinding
            // For example, with steps A selected, B empty and an extra empty copy, B keeps the
            // button disabled. Once B is selected it enables, because the extra copy is ignored.
            val btn = b.btnAddSelection
            // Enabled once every regular step has a product selected
            btn.isEnabled = (items as List<Step?>)
                .filter { it?.isExtraStep != true }
                .all { it?.selectedProduct != null }
            // Without either short-title flag, the label names the category of the step's first
            // found product. With either flag, it is the add text plus describeStep.
            btn.text = if (!FeatureFlags.isShortTitleEnabled() && !FeatureFlags.isShortTitleForced()) {
                val categoryName = this@DealsStepAdapter.menuController.menu.findProducts(step)
                    .takeIf { it.isNotEmpty() }
                    ?.get(0)
                    ?.findCategory(this@DealsStepAdapter.menuController.menu)
                    ?.name
                if (categoryName != null) {
                    btn.context.getString(R.string.deal_add_another_category, categoryName)
                } else {
                    btn.context.getString(R.string.deal_add_another)
                }
            } else {
                btn.context.getString(R.string.deal_add) + " " + describeStep(step)
            }

            // Appends an empty copy of the step, marked as extra
            btn.throttledClick {
                // Clearing the products makes the copy start unselected. Marking it extra shows its
                // extra step button and keeps it out of the enable check above.
                val copy = step?.copy()?.apply {
                    selectedProduct = null
                    halfAndHalfBasketProduct = null
                    isExtraStep = true
                }
                // Each click appends one more copy of the first step through
                // BaseListAdapter.addItems.
                addItems(listOf(copy))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapter.BaseViewHolder {
        // View type 1 comes only from getItemViewType, for the trailing add row.
        return when (viewType) {
            1 -> {
                val vb = ContentAddSelectionBtnBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AddButtonHolder(vb)
            }
            else -> ProductHolder(
                ContentProductSelectionDealsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )
        }
    }

    /**
     * Example: with three steps and showAddItem, the count is 4, and position 3 is the add row,
     * bound with items[0].
     */
    override fun onBindViewHolder(holder: BaseListAdapter.BaseViewHolder, position: Int) {
        // The trailing add row is bound with the first step
        if (showAddItem && position == getItemCount() - 1) {
            holder.bind(items[0], position)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // items.size is the position just after the last step, which exists only when showAddItem
        // adds one to the count.
        return if (position == items.size && showAddItem) 1 else 0
    }

    override fun getItemCount(): Int = super.getItemCount() + if (showAddItem) 1 else 0

    /**
     * Returns the category name of the step's first combo product, or an empty string when the
     * step, that product or its category is missing.
     */
    private fun describeStep(step: Step?): String {
        if (step == null) return ""
        val productInStep = step.comboProducts?.get(0) ?: return ""
        return productInStep.findCategory(menuController.menu)?.name ?: ""
    }

    companion object
}
