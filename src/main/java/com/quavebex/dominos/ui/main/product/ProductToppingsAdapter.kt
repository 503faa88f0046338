/*
 * Shows one collapsible card per topping group, each holding a nested ToppingsAdapter list of that
 * group's toppings. On bind, a view holder picks the matching ToppingsGroup, hands the toppings to
 * its nested adapter and subscribes to that adapter's selection and price streams to refresh the
 * summary line and the total text. Subjects on the outer adapter are shared by every nested
 * adapter, so outside code can observe all groups through one subscription. Toggling a card emits
 * its top offset on topSubject.
 */
package com.quavebex.dominos.ui.main.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseListAdapter
import app.basket.MenuController
import app.util.FeatureFlags
import app.util.PriceFormatter
import app.util.setClickAction
import com.quavebex.dominos.R
import databinding.ContentMaterialSelectionBinding
import com.quavebex.dominos.io.models.menu.Combined
import com.quavebex.dominos.io.models.menu.Product
import com.quavebex.dominos.io.models.menu.Topping
import com.quavebex.dominos.io.models.menu.ToppingType
import com.quavebex.dominos.io.models.menu.ToppingsGroup
import com.quavebex.dominos.io.models.menu.findDefaultPan
import com.quavebex.dominos.io.models.menu.findSelectedCombined
import com.quavebex.dominos.io.models.menu.findSelectedSpec
import com.quavebex.dominos.io.models.menu.findToppingDefaultPrice
import com.quavebex.dominos.io.models.menu.getEuroRateForBG
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import kotlin.math.roundToInt

class ProductToppingsAdapter(
    val menuController: MenuController,
    val groups: List<ToppingsGroup?>?,
    val product: Product,
    combined: Combined?,
    val showTotal: Boolean
) : BaseListAdapter() {

    /**
     * Only this class can reassign it; each nested adapter gets the value current when it is
     * lazily created.
     */
    var combined: Combined? = combined
        private set

    /**
     * Passed to every nested adapter as its selectionSubject, so it carries selections from all
     * groups at once.
     */
    val toppingSubject: PublishSubject<Pair<Topping, CompoundButton>> = PublishSubject.create()
    /**
     * Passed to every nested adapter as its toppingChangeSubject.
     */
    val priceSubject = PublishSubject.create<Topping>()
    /**
     * Emits the card's itemView.top each time a group is expanded or collapsed.
     */
    val topSubject = PublishSubject.create<Int>()

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapter.BaseViewHolder {
        return ToppingsGroupViewHolder(
            ContentMaterialSelectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    inner class ToppingsGroupViewHolder(itemView: ContentMaterialSelectionBinding) :
        BaseListAdapter.BaseViewHolder(itemView) {

        /**
         * Built once per view holder and reused on every rebind; only its items and group change.
         */
        private val adapter by lazy { createAdapter() }

        /**
         * Holds just the subscriptions made by the latest bind.
         */
        private val bindDisposables = CompositeDisposable()

        override fun bind(`object`: Any?, position: Int) {
            bindToppingGroups(`object` as List<Topping?>?, position)
        }

        fun bindToppingGroups(toppings: List<Topping?>?, position: Int) {
            // When sorting is on, nameless toppings come first, because compareValues ranks null
            // below any name.
            val sort = FeatureFlags.instance.isToppingSortEnabled()
            val toppingList = if (sort) {
                toppings?.sortedWith(ToppingNameComparator())
            } else toppings

            // The group is matched by the first topping's type. An empty list gives a null type,
            // which matches the first group that is null or has no type.
            val group = groups?.firstOrNull {
                it?.type == toppingList?.firstOrNull()?.type
            }

            val binding = binding as ContentMaterialSelectionBinding

            binding.titleText.text = group.groupTitle(toppingList, itemView)

            binding.toggleButton.setClickAction { binding.toggleGroupExpanded(group) }
            binding.hint.text = group.groupTitle(toppingList, itemView)

            val recyclerView = binding.materialRecycler

            adapter.toppingsGroup = group
            toppingList?.let { adapter.setItems(it) }
            // Cleared before subscribing again, so a recycled holder does not also update a card
            // it showed earlier.
            bindDisposables.clear()
            bindDisposables.add(adapter.toppingSubject.doOnNext { binding.updateSelectionText(group) }.subscribe())
            bindDisposables.add(adapter.priceSubject.doOnNext { recyclerView.onTotalChanged(binding, it) }.subscribe())
            recyclerView.adapter = adapter

            binding.updateSelectionText(group)
            // Uses the nested adapter's current selection, so a rebound card shows its total at
            // once, before any price event arrives.
            binding.setTotalText(itemView.formatTotalPrice())
        }

        private fun createAdapter(): ToppingsAdapter {
            val adapter = ToppingsAdapter(menuController, product, combined, false)
            adapter.selectionSubject = toppingSubject
            adapter.toppingChangeSubject = priceSubject
            return adapter
        }

        // Sums the surcharge of the selected toppings that are not free by default
        private fun View.formatTotalPrice(): String {
            val toppingPrice = adapter.selectedToppings.sumByDouble foo@{ selected ->
                val defaultPrice = selected?.let { it.findToppingDefaultPrice(menuController.menu) }
                // A topping whose default price is exactly zero adds nothing, whatever its
                // quantity.
                if (defaultPrice != null && defaultPrice.toDouble() == 0.0) return@foo 0.0
                val productTopping = product
                    .productToppings?.firstOrNull {
                        it?.id == selected?.id
                    }
                // A match means the topping is part of the product's own recipe and some quantity
                // is included in the price.
                if (productTopping != null) {
                    val selectedQuantity = selected?.quantityString?.toDouble()?.roundToInt() ?: 0
                    val checkQuantity = product
                        .productToppings?.firstOrNull {
                            it?.id == selected?.id
                        }?.quantity?.toDouble()?.roundToInt() ?: 0
                    // Selecting no more than the included quantity costs nothing.
                    if (selectedQuantity > checkQuantity) {
                        val selectedCount =
                            selected?.quantityString?.toDouble()?.roundToInt()?.toDouble() ?: return@foo 0.0
                        val pan = product.selectedSpec?.findDefaultPan(menuController.menu)
                        val selectedCombined = pan?.findSelectedCombined(menuController.menu) ?: combined
                        val price = product.findSelectedSpec(selectedCombined)?.toppingPrice?.toDouble()
                        // The included portions' price is taken off, e.g. 3 portions at 1.50 with
                        // 1 included give 4.50 - 1.50 = 3.00.
                        val priceDiff = selectedCount * (price ?: 0.0) - (product.findSelectedSpec(
                            product.selectedSpec?.findDefaultPan(menuController.menu)
                                ?.findSelectedCombined(menuController.menu) ?: combined
                        )?.toppingPrice?.toDouble() ?: 0.0) * checkQuantity
                        priceDiff
                    } else 0.0
                } else {
                    // A topping that is not in the recipe is charged for every portion, e.g. 2
                    // portions at 1.20 give 2.40.
                    val selectedCount =
                        selected?.quantityString?.toDouble()?.roundToInt()?.toDouble() ?: return@foo 0.0
                    val pan = product.selectedSpec?.findDefaultPan(menuController.menu)
                    val selectedCombined = pan?.findSelectedCombined(menuController.menu) ?: combined
                    val price = product.findSelectedSpec(selectedCombined)?.toppingPrice?.toDouble()
                    selectedCount * (price ?: 0.0)
                }
            }

            // A zero or negative sum gives an empty string, so no price is displayed.
            return if (toppingPrice <= 0.0) "" else PriceFormatter.instance.formatPriceDisplay(
                context,
                R.string.value_with_currency,
                toppingPrice.toString(),
                menuController.menu.getEuroRateForBG(),
                false
            ).toString()
        }

        /**
         * A named group gives the title_with_group text. Otherwise the label for the first
         * topping's type is used, and "" if neither exists.
         */
        private fun ToppingsGroup?.groupTitle(toppings: List<Topping?>?, itemView: View): String {
            this?.name?.let {
                return itemView.context.getString(R.string.title_with_group, it)
            }

            val type = toppings?.takeIf { it.isNotEmpty() }?.get(0)?.type
            return ToppingType.findGroupType(type)?.label?.let { itemView.context.getString(it) } ?: ""
        }

        private fun RecyclerView.onTotalChanged(
            binding: ContentMaterialSelectionBinding,
            total: Double?
        ) {
            // Only a positive total is formatted; null, zero or a negative total clears the text.
            val priceValue = total?.takeIf { it > 0 }?.run {
                PriceFormatter.instance.formatPriceDisplay(
                    context,
                    R.string.value_with_currency,
                    toString(),
                    (this@ToppingsGroupViewHolder.adapter.menuController.menu).getEuroRateForBG(),
                    false
                ).toString()
            } ?: ""
            binding.setTotalText(priceValue)
        }

        /**
         * Each call flips the list between shown and gone and turns the arrow a further 180
         * degrees.
         */
        private fun ContentMaterialSelectionBinding.toggleGroupExpanded(group: ToppingsGroup?) {
            materialRecycler.apply {
                isGone = isVisible
            }
            // The summary is provisionally shown whenever the list is hidden. updateSelectionText
            // then also requires at least one selected topping.
            selections.isGone = materialRecycler.isVisible
            arrowIcon.rotation = arrowIcon.rotation.plus(180)

            updateSelectionText(group)
            topSubject.onNext(this@ToppingsGroupViewHolder.itemView.top)
        }

        private fun ContentMaterialSelectionBinding.setTotalText(value: String) {
            with(totalText) {
                // Visibility depends only on the constructor flag, so with showTotal false the
                // text is set but stays hidden.
                isVisible = showTotal
                text = value
            }
        }

        private fun ContentMaterialSelectionBinding.updateSelectionText(
            group: ToppingsGroup?
        ) {
            with(selections) {
                // Shown only while collapsed and with at least one selection, so it never
                // duplicates the open list.
                this.isVisible = adapter.hasSelectedToppings() && !materialRecycler.isVisible
                if (isVisible) {
                    text = ""
                    adapter.selectedToppings.forEachIndexed { index, topping ->
                        if (index > 0) selections.append(", ")

                        // The two branches differ only in that, with the label flag on, a quantity
                        // titled "Normal" is dropped. That leaves just " " plus the name, e.g. "
                        // Ham" instead of "Normal Ham".
                        val value = if (FeatureFlags.instance.isQuantityLabelEnabled()) {
                            val quantity = group?.quantities?.firstOrNull {
                                it?.quantity?.toDouble() == topping?.quantityString?.toDouble()
                            }?.takeIf { it.title != "Normal" }
                            quantity?.title ?: ""
                        } else {
                            val quantity = group?.quantities?.firstOrNull {
                                it?.quantity?.toDouble() == topping?.quantityString?.toDouble()
                            }
                            quantity?.title ?: ""
                        }
                        // Entries are joined with ", ", e.g. "Extra Ham, Light Olives".
                        selections.append(value + " " + topping?.name)
                    }
                }
            }

            // The hint appears only when nothing is selected and sorting is off.
            hint.isVisible = !adapter.hasSelectedToppings() &&
                    !FeatureFlags.instance.isToppingSortEnabled()
        }

        private inner class ToppingNameComparator : Comparator<Topping?> {
            override fun compare(o1: Topping?, o2: Topping?) = compareValues(o1?.name, o2?.name)
        }
    }
}
