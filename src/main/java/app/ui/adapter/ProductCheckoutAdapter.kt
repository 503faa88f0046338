/*
 * Shows the checkout basket as a list of combos, basket products, extras and dependent products,
 * all sharing one row layout. getItemViewType sorts each item by its runtime class, and
 * createItemViewHolder builds the matching holder. Each holder fills in the name, description,
 * image and prices, formatting prices with PriceFormatter and the menu's getEuroRateForBG rate.
 * The quantity buttons change the bound models in place. Results go out through the public
 * PublishSubjects, so a subscriber can remove rows and refresh totals.
 */
package app.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import app.basket.BasketController
import app.basket.MenuController
import databinding.ListItemProductCheckoutBinding
import databinding.ViewQuantityBinding
import app.lrucache.ImagePlaceholder
import app.prefs.AppPreferences
import adapter.BaseListAdapter
import app.util.FeatureFlags
import app.util.PriceFormatter
import app.util.setThrottledClick
import com.bumptech.glide.Glide
import com.quavebex.dominos.io.models.basket.ComboObject
import com.quavebex.dominos.io.models.basket.DependentProduct
import com.quavebex.dominos.io.models.basket.ExtraProduct
import com.quavebex.dominos.io.models.basket.getOfferDescription
import com.quavebex.dominos.io.models.menu.BasketProduct
import com.quavebex.dominos.io.models.menu.getEuroRateForBG
import com.quavebex.dominos.io.models.menu.findDefaultPan
import com.quavebex.dominos.io.models.menu.findSelectedCombined
import com.quavebex.dominos.io.models.menu.findSize
import io.reactivex.subjects.PublishSubject
import com.quavebex.dominos.R
/**
 * Holders read menuController.menu for pizza checks, spec and pan lookups and the price rate;
 * dependent quantity changes search basketController.basket.dependentItems for the bound model.
 */
class ProductCheckoutAdapter(
        val basketController: BasketController,
        val menuController: MenuController,
        private val prefs: AppPreferences?
) : BaseListAdapter() {
    /**
     * Emits a dependent row's adapter position each time that row binds with remRemoveFunc true,
     * so it can fire again whenever the row is rebound.
     */
    val selectedPositionSubject = PublishSubject.create<Int>()
    /**
     * Carries only true: it fires after a quantity change has been applied to a model, not when a
     * removal is requested instead.
     */
    val cartChangedSubject = PublishSubject.create<Boolean>()
    /**
     * Fires with the position captured at bind time when a basket product refuses a decrement
     * through checkRemove; the subscriber then decides how to remove that product.
     */
    val basketPositionSubject = PublishSubject.create<Int>()
    /**
     * Fires with the combo when its remove() does not report success, meaning the combo itself
     * should leave the basket.
     */
    val comboRemovedSubject = PublishSubject.create<ComboObject>()
    /**
     * Fires when a dependent product's quantity would drop below 1 and its remRemoveFunc is not
     * true.
     */
    val dependentRemovedSubject = PublishSubject.create<DependentProduct>()
    /**
     * Fires when an extra's decrement button is pressed, just before that item is passed to
     * removeItem.
     */
    val extraRemovedSubject = PublishSubject.create<ExtraProduct>()

    companion object {}

    /**
     * The numbers here must match getItemViewType. Every holder inflates the same
     * ListItemProductCheckoutBinding, and any other type, including 2, becomes a
     * DependentViewHolder.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapter.BaseViewHolder {
        return when (viewType) {
            0 -> ComboViewHolder(ListItemProductCheckoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            1 -> BasketProductViewHolder(ListItemProductCheckoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            3 -> ExtraViewHolder(ListItemProductCheckoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> DependentViewHolder(ListItemProductCheckoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    // 0: combo, 1: basket product, 3: extra product, 2: dependent product
    override fun getItemViewType(position: Int): Int {
        // Anything that is not a ComboObject, BasketProduct or ExtraProduct, including null, maps
        // to 2; DependentViewHolder then casts it with as? and gets a null model.
        return when {
            items[position] is ComboObject -> 0
            items[position] is BasketProduct -> 1
            items[position] is ExtraProduct -> 3
            else -> 2
        }
    }

    /**
     * Binds a single BasketProduct and changes its quantity through the model's checkRemove,
     * remove and add.
     */
    inner class BasketProductViewHolder(itemView: ListItemProductCheckoutBinding) : BaseListAdapter.BaseViewHolder(itemView) {
        private var model: BasketProduct? = null

        override fun bind(item: Any?, position: Int) {
            // A wrong item type gives a null model; every later read is null-safe, so the row just
            // shows empty values.
            model = item as? BasketProduct
            val product = model?.product
            model?.isMultipleProduct()
            val isHalfAndHalf = model?.isHalfAndHalf == true
            // Half-and-half products are never treated as pizzas here, so they use the plain image
            // view, not imageHalf.
            val isPizza = model?.isPizza(menuController.menu) == true && !isHalfAndHalf
            val checkoutBinding = binding as ListItemProductCheckoutBinding
            with(checkoutBinding.cardPizza) {
                imageHalf.visibility = if (isPizza) View.VISIBLE else View.GONE
                image.visibility = if (isPizza) View.GONE else View.VISIBLE
                // The party-cut checkbox appears only when the feature flag is on and the product
                // is a whole pizza.
                partyCutCheckbox.visibility = if (FeatureFlags.isPartyCutEnabled && isPizza) View.VISIBLE else View.GONE

            }

            // The listener is replaced on every bind and uses this holder, so it always writes to
            // the model bound most recently.
            checkoutBinding.cardPizza.partyCutCheckbox.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked ->
                onPartyCutChanged(
                    this,
                    buttonView,
                    isChecked
                )
            }
            if (isPizza) {
                with(checkoutBinding.cardPizza.imageHalf) {
                    Glide.with(itemView.context)
                            .load(product?.imageUrl)
                            .placeholder(R.drawable.product_placeholder)
                            .dontAnimate()
                            .disallowHardwareConfig()
                            .diskCacheStrategy(ImagePlaceholder.diskCacheStrategy)
                            .into(this)
                }
            } else {
                // Half-and-half rows load a bundled drawable instead of a product image URL.
                with(checkoutBinding.cardPizza.image) {
                    Glide.with(itemView.context)
                            .load(if (isHalfAndHalf) R.drawable.half_and_half_product else product?.imageUrl)
                            .placeholder(R.drawable.product_placeholder)
                            .dontAnimate()
                            .disallowHardwareConfig()
                            .diskCacheStrategy(ImagePlaceholder.diskCacheStrategy)
                            .into(this)
                }
            }
            checkoutBinding.cardPizza.tvPizzaName.text = model?.productName
            // For half-and-half, the text comes from the first product group. The code finds the
            // group's first spec whose id is in model.ids, then follows default pan, then selected
            // combined, then size through the menu. Example: a size named "Large" and a pan named
            // "Thin" give "Large Thin". If any step yields null, the text is null and the line is
            // hidden. Other products use their description.
            val doughText: CharSequence? = if (isHalfAndHalf) {
                val productGroup = model?.products?.takeIf { it.isNotEmpty() }?.get(0)
                val specId = productGroup?.specs?.firstOrNull { spec -> spec?.id?.let { id -> model?.ids?.contains(id) } == true }
                val defaultPan = specId?.findDefaultPan(menuController.menu)
                val panId = defaultPan?.findSelectedCombined(menuController.menu)
                val size = panId?.findSize(menuController.menu)
                val halfName = size?.sizeName
                if (specId != null && defaultPan != null && panId != null && size != null && halfName != null) {
                    "$halfName ${model?.products?.takeIf { it.isNotEmpty() }?.get(0)?.specs?.firstOrNull { spec -> spec?.id?.let { id -> model?.ids?.contains(id) } == true }?.findDefaultPan(menuController.menu)?.panName}"
                } else {
                    null
                }
            } else {
                model?.description
            }
            checkoutBinding.cardPizza.doughDescription.apply {
                // Hidden for both null and empty text, so a blank description takes no space.
                visibility = if (!doughText.isNullOrEmpty()) View.VISIBLE else View.GONE
                text = doughText
            }
            checkoutBinding.cardPizza.tvPizzaDescription.apply {
                text = model?.extraInformation(context, menuController.menu)
            }

            // Visibility follows showOldPrice alone; the old price text is set whenever oldPrice
            // is non-null.
            checkoutBinding.cardPizza.tvOldPrice.visibility = if (model?.showOldPrice == true) View.VISIBLE else View.GONE
            checkoutBinding.cardPizza.tvOldPrice.text = model?.oldPrice?.let {
                PriceFormatter.formatPriceDisplay(checkoutBinding.cardPizza.tvOldPrice.context, R.string.price_decimal_format, it, menuController.menu.getEuroRateForBG())
            }

            checkoutBinding.cardPizza.tvCurrentPrice.text = model?.newPrice?.let {
                PriceFormatter.formatPriceDisplay(checkoutBinding.cardPizza.tvCurrentPrice.context, R.string.price_decimal_format, it, menuController.menu.getEuroRateForBG())
            }


            with(checkoutBinding.cardPizza.qCheckoutPizza) {
                // Clicks are throttled to 300 ms, and both buttons pass the position captured by
                // this bind.
                quantityDecrement.setThrottledClick(300L) {
                    changeBasketQuantity(this@BasketProductViewHolder, position, this, remove = true)
                }

                updateBasketQuantityText(this, this@BasketProductViewHolder)

                quantityIncrement.setThrottledClick(300L) {
                    changeBasketQuantity(this@BasketProductViewHolder, position, this)
                }
            }
        }

        /**
         * On decrement, the model's checkRemove decides. If it allows the change, the model drops
         * one, the label updates and cartChangedSubject fires. If not, nothing changes and the
         * position goes to basketPositionSubject. Increment always calls add and signals a cart
         * change.
         */
        private fun changeBasketQuantity(
            holder: BasketProductViewHolder,
            position: Int,
            qtyBinding: ViewQuantityBinding,
            remove: Boolean = false
        ) {
            when (remove) {
                true -> {
                    if (holder.model?.checkRemove() == true) {
                        holder.model?.remove()
                        updateBasketQuantityText(qtyBinding, holder)

                        cartChangedSubject.onNext(true)
                    } else basketPositionSubject.onNext(position)
                }

                else -> {
                    holder.model?.add()
                    updateBasketQuantityText(qtyBinding, holder)
                    cartChangedSubject.onNext(true)
                }
            }
        }

        private fun updateBasketQuantityText(qtyBinding: ViewQuantityBinding, holder: BasketProductViewHolder) {
            with(qtyBinding) {
                // Shows model.quantity as it is, with no formatting.
                quantityValue.text = holder.model?.quantity
            }
        }

        private fun onPartyCutChanged(
            holder: BasketProductViewHolder,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            // Checking stores "Party-Cut" in comments and unchecking stores an empty string;
            // either way any earlier comment is overwritten.
            holder.model?.comments = when(isChecked) {
                true -> "Party-Cut"
                else -> ""
            }
        }
    }

    /**
     * Binds a ComboObject. Its party-cut checkbox writes to a pizza inside the combo, and its
     * quantity changes use the combo's add and remove.
     */
    inner class ComboViewHolder(itemView: ListItemProductCheckoutBinding) : BaseListAdapter.BaseViewHolder(itemView) {
        private var model: ComboObject? = null
        private val checkoutBinding = binding as ListItemProductCheckoutBinding

        override fun bind(item: Any?, position: Int) {
            model = item as? ComboObject

            with(checkoutBinding.cardPizza) {
                imageHalf.visibility = View.GONE
                image.visibility = View.VISIBLE
            }

            // The old listener is cleared before anything else, so a recycled row can't write to a
            // product from its previous bind. The checkbox stays hidden unless a pizza is found
            // below.
            checkoutBinding.cardPizza.partyCutCheckbox.setOnCheckedChangeListener(null)
            checkoutBinding.cardPizza.partyCutCheckbox.visibility = View.GONE
            if (FeatureFlags.isPartyCutEnabled) {
                // Each pizza found replaces the listener, so the checkbox writes to the last pizza
                // in basketProducts.
                model?.basketProducts?.forEach { basketProduct ->
                    if (basketProduct != null && basketProduct.isPizza(menuController.menu)) {
                        checkoutBinding.cardPizza.partyCutCheckbox.visibility = View.VISIBLE
                        checkoutBinding.cardPizza.partyCutCheckbox.setOnCheckedChangeListener {
                                buttonView: CompoundButton, isChecked ->
                            onPartyCutChanged(
                                basketProduct,
                                buttonView,
                                isChecked
                            )
                        }
                    }
                }
            }

            // No placeholder is set for combo images, unlike basket product rows.
            with(checkoutBinding.cardPizza.image) {
                Glide.with(itemView.context)
                        .load(model?.combo?.imageUrl)
                        .dontAnimate()
                        .disallowHardwareConfig()
                        .diskCacheStrategy(ImagePlaceholder.diskCacheStrategy)
                        .into(this)
            }
            checkoutBinding.cardPizza.tvPizzaName.text = model?.combo?.title
            checkoutBinding.cardPizza.tvPizzaDescription.text = model?.extraInformation(checkoutBinding.cardPizza.tvPizzaDescription.context, menuController.menu)

            checkoutBinding.cardPizza.tvOldPrice.visibility = if (model?.showOldPrice == true) View.VISIBLE else View.GONE
            // The text is written only when oldPrice is non-null; visibility is set separately
            // from showOldPrice above.
            model?.oldPrice?.let {
                checkoutBinding.cardPizza.tvOldPrice.text = PriceFormatter.formatPriceDisplay(checkoutBinding.cardPizza.tvOldPrice.context, R.string.price_decimal_format, it, menuController.menu.getEuroRateForBG())
            }

            checkoutBinding.cardPizza.tvCurrentPrice.text = model?.price?.let {
                PriceFormatter.formatPriceDisplay(checkoutBinding.cardPizza.tvCurrentPrice.context, R.string.price_decimal_format, it, menuController.menu.getEuroRateForBG())
            }

            with(checkoutBinding.cardPizza.qCheckoutPizza) {
                quantityDecrement.setThrottledClick(300L) {
                    itemView.updateQuantity(increment = false)
                }

                itemView.refreshQuantityText()

                quantityIncrement.setThrottledClick(300L) {
                    itemView.updateQuantity(increment = true)
                }
            }
        }

        /**
         * Increment always adds and signals a cart change. Decrement trusts remove(): true means
         * it decremented, so the label updates and the cart fires; false, or a null model, sends
         * the combo to comboRemovedSubject. The Unit? return type comes from that let, which
         * yields null when the model is null.
         */
        fun View.updateQuantity(increment: Boolean): Unit? {
            return when (increment) {
                true -> {
                    model?.add()
                    refreshQuantityText()
                    cartChangedSubject.onNext(true)
                }
                else -> {
                    if (model?.remove() == true) {
                        refreshQuantityText()
                        cartChangedSubject.onNext(true)
                    } else model?.let { comboRemovedSubject.onNext(it) }
                }
            }
        }

        fun View.refreshQuantityText() {
            checkoutBinding.cardPizza.qCheckoutPizza.quantityValue.text = model?.quantity
        }

        /**
         * Gives outside code the combo currently bound to this holder.
         */
        fun getComboObject(): ComboObject? = model

        private fun onPartyCutChanged(
            basketProduct: BasketProduct?,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            basketProduct?.comments = when(isChecked) {
                true -> "Party-Cut"
                else -> ""
            }
        }
    }

    /**
     * Binds a DependentProduct. Quantity changes edit the matching entry in
     * basketController.basket.dependentItems, not the holder's reference directly.
     */
    inner class DependentViewHolder(itemView: ListItemProductCheckoutBinding) : BaseListAdapter.BaseViewHolder(itemView) {
        private var model: DependentProduct? = null
        private val checkoutBinding = binding as ListItemProductCheckoutBinding

        override fun bind(item: Any?, position: Int) {
            model = item as? DependentProduct

            // Emits on every bind, so subscribers must cope with the same position arriving more
            // than once.
            if (model?.remRemoveFunc == true) {
                selectedPositionSubject.onNext(position)
            }

            with(checkoutBinding.cardPizza) {
                imageHalf.visibility = View.GONE
                image.visibility = View.GONE
            }
            checkoutBinding.cardPizza.tvPizzaName.text = model?.productName
            checkoutBinding.cardPizza.doughDescription.visibility = View.GONE
            checkoutBinding.cardPizza.tvPizzaDescription.text = model?.getOfferDescription()
            checkoutBinding.cardPizza.tvPizzaDescription.apply {
                // Color.parseColor throws IllegalArgumentException for strings it can't parse; a
                // null or empty textColor uses the delivery_blue resource instead.
                if (model?.textColor.isNullOrEmpty()) setTextColor(ContextCompat.getColor(context, R.color.delivery_blue))
                else setTextColor(Color.parseColor(model?.textColor))
            }
            // The old price is hidden only when oldPrice is non-null and equals price; a null
            // oldPrice leaves the view visible with null text.
            checkoutBinding.cardPizza.tvOldPrice.visibility = if (model?.oldPrice != null && model?.oldPrice == model?.price) View.GONE else View.VISIBLE
            checkoutBinding.cardPizza.tvOldPrice.text = model?.oldPrice?.let {
                // Prices are turned into strings with toString before formatting.
                PriceFormatter.formatPriceDisplay(checkoutBinding.cardPizza.tvOldPrice.context, R.string.price_decimal_format, it.toString(), menuController.menu.getEuroRateForBG())
            }

            checkoutBinding.cardPizza.tvCurrentPrice.text = model?.price?.let {
                PriceFormatter.formatPriceDisplay(checkoutBinding.cardPizza.tvCurrentPrice.context, R.string.price_decimal_format, it.toString(), menuController.menu.getEuroRateForBG())
            }

            with(checkoutBinding.cardPizza.qCheckoutPizza) {
                // When remQuantityFunc is true, both quantity buttons are hidden.
                quantityDecrement.visibility = if (model?.remQuantityFunc == true) View.GONE else View.VISIBLE
                quantityDecrement.setThrottledClick(300L) {
                    changeDependentQuantity(this@DependentViewHolder, this, true)
                }

                updateDependentQuantityText(this, this@DependentViewHolder)

                quantityIncrement.visibility = if (model?.remQuantityFunc == true) View.GONE else View.VISIBLE
                quantityIncrement.setThrottledClick(300L) {
                    changeDependentQuantity(this@DependentViewHolder, this, false)
                }
            }
        }

        /**
         * Finds the holder's model in basket.dependentItems by equality. On decrement, the first
         * match loses one (a null quantity stays null). If the result, with null counted as 0, is
         * below 1 and remRemoveFunc is not true, the item goes to dependentRemovedSubject. That
         * return leaves the whole function, so the label and cart are not updated. Example:
         * quantity 1 becomes 0, so removal is emitted; with remRemoveFunc true it stays at 0 and
         * the cart fires. If no entry matches, nothing happens.
         */
        private fun changeDependentQuantity(
            holder: DependentViewHolder,
            qtyBinding: ViewQuantityBinding,
            remove: Boolean = false
        ): Unit? {
            return when (remove) {
                true -> {
                    basketController.basket.dependentItems
                            ?.firstOrNull { it == holder.model }
                            ?.let { dependentProduct ->
                                dependentProduct.quantity = dependentProduct.quantity?.minus(1)
                                if ((dependentProduct.quantity ?: 0) < 1 && holder.model?.remRemoveFunc != true) {
                                    return holder.model?.let { dependentRemovedSubject.onNext(it) }
                                }
                                updateDependentQuantityText(qtyBinding, holder)
                                cartChangedSubject.onNext(true)
                            }
                }

                else -> {
                    // Increment updates every equal entry, and cartChangedSubject fires once per
                    // match.
                    basketController.basket.dependentItems
                            ?.forEach { dependentProduct ->
                                if (dependentProduct == holder.model) {
                                    if (dependentProduct != null) {
                                        dependentProduct.quantity = dependentProduct.quantity?.plus(1)
                                    }
                                    updateDependentQuantityText(qtyBinding, holder)
                                    cartChangedSubject.onNext(true)
                                }
                            }
                }
            }
        }

        private fun updateDependentQuantityText(qtyBinding: ViewQuantityBinding, holder: DependentViewHolder) {
            with(qtyBinding) {
                quantityValue.apply {
                    // The value is hidden only when remQuantityFunc is true and bag is exactly
                    // false; a null bag keeps it visible.
                    visibility = if (holder.model?.remQuantityFunc == true && holder.model?.bag == false) View.GONE else View.VISIBLE
                    text = holder.model?.quantity?.toString()
                }
            }
        }

        /**
         * Gives outside code the dependent product currently bound to this holder.
         */
        fun getDependentProduct(): DependentProduct? = model
    }

    /**
     * Binds an ExtraProduct. Its only action removes the whole extra, without changing quantity.
     */
    inner class ExtraViewHolder(itemView: ListItemProductCheckoutBinding) : BaseListAdapter.BaseViewHolder(itemView) {
        private var model: ExtraProduct? = null
        private val checkoutBinding = binding as ListItemProductCheckoutBinding

        override fun bind(item: Any?, position: Int) {
            model = item as? ExtraProduct

            with(checkoutBinding.cardPizza) {
                imageHalf.visibility = View.GONE
                image.visibility = View.GONE
            }
            checkoutBinding.cardPizza.tvPizzaName.text = model?.productName
            checkoutBinding.cardPizza.doughDescription.visibility = View.GONE
            checkoutBinding.cardPizza.tvPizzaDescription.text = model?.getOfferDescription()

            checkoutBinding.cardPizza.tvOldPrice.visibility = if (model?.oldPrice != null && model?.oldPrice == model?.price) View.GONE else View.VISIBLE
            checkoutBinding.cardPizza.tvOldPrice.text = model?.oldPrice?.let {
                PriceFormatter.formatPriceDisplay(checkoutBinding.cardPizza.tvOldPrice.context, R.string.price_decimal_format, it.toString(), menuController.menu.getEuroRateForBG())
            }

            checkoutBinding.cardPizza.tvCurrentPrice.text = model?.price?.let {
                PriceFormatter.formatPriceDisplay(checkoutBinding.cardPizza.tvCurrentPrice.context, R.string.price_decimal_format, it.toString(), menuController.menu.getEuroRateForBG())
            }

            with(checkoutBinding.cardPizza.qCheckoutPizza) {
                quantityDecrement.setThrottledClick(300L) {
                    // Decrement removes the extra outright, whatever its quantity.
                    removeExtra(this@ExtraViewHolder, item)
                }
                // The reverse of dependent rows: here the buttons show only when remQuantityFunc
                // is true.
                quantityDecrement.visibility = if (model?.remQuantityFunc == true) View.VISIBLE else View.GONE

                quantityValue.visibility = if (model?.remQuantityFunc == true && model?.bag == false) View.GONE else View.VISIBLE
                quantityValue.visibility = View.GONE
                quantityIncrement.visibility = if (model?.remQuantityFunc == true) View.VISIBLE else View.GONE

            }
        }

        /**
         * Emits the bound model first and then calls removeItem with the item captured at bind
         * time; with a null model, only removeItem runs.
         */
        private fun removeExtra(holder: ExtraViewHolder, item: Any?) {
            holder.model?.let { extraRemovedSubject.onNext(it) }
            removeItem(item)
        }

        /**
         * Gives outside code the extra currently bound to this holder.
         */
        fun getExtraProduct(): ExtraProduct? = model
    }
}
