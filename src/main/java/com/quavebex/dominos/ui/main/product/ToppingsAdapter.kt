/*
 * Drives a list of toppings for one product, where each row is a checkbox with a price line and a
 * quantity section that appears once the topping's quantity string parses above zero. Checking a
 * row, unchecking it or choosing a quantity writes the new quantity string straight into the
 * Topping item and redraws the quantity section. It then pushes events through the adapter's
 * subjects: the topping itself, a recomputed total of extra charges, and either a selection pair
 * or a change event. Sauce groups act as single choice, and the per-unit topping price is always
 * looked up through the spec's default pan and its selected combined, falling back to the combined
 * passed in.
 */
package com.quavebex.dominos.ui.main.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import adapter.BaseListAdapter
import app.basket.MenuController
import com.quavebex.dominos.R
import com.quavebex.dominos.custom.viewgroup.groupquantities.QuantitiesSelectionView
import databinding.ListItemMaterialBinding
import com.quavebex.dominos.io.models.menu.Combined
import com.quavebex.dominos.io.models.menu.GroupQuantity
import com.quavebex.dominos.io.models.menu.Product
import com.quavebex.dominos.io.models.menu.Topping
import com.quavebex.dominos.io.models.menu.ToppingsGroup
import com.quavebex.dominos.io.models.menu.findDefaultPan
import com.quavebex.dominos.io.models.menu.findSelectedCombined
import com.quavebex.dominos.io.models.menu.findSelectedSpec
import com.quavebex.dominos.io.models.menu.findToppingDefaultPrice
import com.quavebex.dominos.io.models.menu.getEuroRateForBG
import io.reactivex.subjects.PublishSubject
import kotlin.math.roundToInt
import app.util.FeatureFlags
import app.util.PriceFormatter
import app.util.setClickAction

/**
 * Holds the menu, product and optional combined used for every price lookup. toppingsGroup should
 * be set before binding: sauce behaviour, default quantities and quantity titles all read it, and
 * each falls back to a null-safe default when it is missing.
 */
class ToppingsAdapter(
    val menuController: MenuController,
    val product: Product,
    val combined: Combined?,
    private val showPrice: Boolean
) : BaseListAdapter() {

    // Текущий ToppingsGroup, к которому относятся элементы списка
    var toppingsGroup: ToppingsGroup? = null

    // select subject to notify holder actions to parent
    val toppingSubject: PublishSubject<Topping> = PublishSubject.create()

    /**
     * Emits the total extra charge from calculateTotalPrice after every check change or quantity
     * choice; the value is never negative because the total is clamped at zero.
     */
    val priceSubject: PublishSubject<Double> = PublishSubject.create()

    /**
     * Optional listeners set from outside, and nothing is sent to them while they are null.
     * selectionSubject gets the topping with its checkbox when the topping is checked or given a
     * quantity, and toppingChangeSubject gets toppings that are unchecked or cleared by another
     * sauce.
     */
    var selectionSubject: PublishSubject<Pair<Topping, CompoundButton>>? = null
    var toppingChangeSubject: PublishSubject<Topping>? = null

    /**
     * Every row uses the same layout, so viewType is not used.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapter.BaseViewHolder {
        val binding = ListItemMaterialBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ToppingViewHolder(binding)
    }

    // Пользовательская реализация ViewHolder
    inner class ToppingViewHolder(itemView: ListItemMaterialBinding) : BaseListAdapter.BaseViewHolder(itemView) {

        /**
         * The cast expects the adapter's items to be Topping instances or null; any other type
         * throws ClassCastException.
         */
        override fun bind(item: Any?, position: Int) {
            bindTopping(item as Topping?, position)
        }

        private fun onCheckChanged(
            adapter: ToppingsAdapter,
            item: Topping?,
            binding: ListItemMaterialBinding,
            checkBox: CompoundButton,
            isChecked: Boolean
        ) {
            onToppingChecked(adapter, item, binding, isChecked, checkBox)
        }

        private fun onToppingChecked(
            adapter: ToppingsAdapter,
            item: Topping?,
            binding: ListItemMaterialBinding,
            isChecked: Boolean,
            checkBox: CompoundButton
        ) {
            // For sauce groups, checking one row clears all the others, so at most one sauce keeps
            // a positive quantity.
            if (adapter.isSauce) {
                // Если выбираем себя (isChecked == true): у всех кроме итема — quantity = "0.0", а для item — обычная логика
                if (isChecked) {
                    (adapter.items as List<Topping?>).forEach { t ->
                        if (t?.id == item?.id) {
                            // Rows are matched by id, so the list entry with the tapped topping's
                            // id gets its default quantity.
                            t?.let { setDefaultQuantity(checked = isChecked, topping = it, adapter = adapter) }
                        } else {
                            // Every other sauce is set to zero and reported on
                            // toppingChangeSubject, so listeners can drop it.
                            t?.quantityString = "0.0"
                            t?.let { adapter.toppingChangeSubject?.onNext(it) }
                        }
                    }
                    // The full refresh rebinds every row, which hides the quantity sections of the
                    // zeroed sauces. bindTopping detaches the listener before setting isChecked,
                    // so this rebind does not re-enter the handler.
                    adapter.notifyDataSetChanged()
                    updateQuantityView(binding, adapter, item, true)
                    notifyToppingChanged(
                        topping = item,
                        adapter = adapter,
                        isChecked = true,
                        checkBox = checkBox
                    )
                    adapter.notifyDataSetChanged()
                } else {
                    // A sauce can be unchecked only when the flag check returns true; it then
                    // follows the same path as a regular topping.
                    if (FeatureFlags.isEnabled()) {
                        item?.let { setDefaultQuantity(checked = isChecked, topping = it, adapter = adapter) }
                        updateQuantityView(binding, adapter, item, false)
                        notifyToppingChanged(
                            topping = item,
                            adapter = adapter,
                            isChecked = false,
                            checkBox = checkBox
                        )
                    } else {
                        // Снять отметку с соуса нельзя: возвращаем её обратно
                        val checkView = binding.material
                        // The listener is still attached, so setting isChecked back to true fires
                        // it again with isChecked true, and the checking branch above runs for the
                        // same item.
                        checkView.isChecked = true
                    }
                }
            } else {
                // For regular toppings, the quantity, the quantity view and the events all follow
                // the new checked state.
                item?.let { setDefaultQuantity(checked = isChecked, topping = it, adapter = adapter) }
                updateQuantityView(binding, adapter, item, isChecked)
                notifyToppingChanged(
                    topping = item,
                    adapter = adapter,
                    isChecked = isChecked,
                    checkBox = checkBox
                )
            }
        }

        /**
         * A checked topping gets the quantity string of the group's first entry whose quantity
         * truncates to 1, so both "1.0" and "1.5" match, or "1.0" when there is no group or no
         * match. An unchecked topping gets "0.0", which also drops it from selectedToppings.
         */
        private fun setDefaultQuantity(checked: Boolean, topping: Topping, adapter: ToppingsAdapter) {
            topping.quantityString = if (checked) {
                // найти quantity element с quantity == 1, иначе default "1.0"
                adapter.toppingsGroup?.quantities
                    ?.firstOrNull { q -> q?.quantity?.toDouble()?.toInt() == 1 }
                    ?.quantity ?: "1.0"
            } else {
                "0.0"
            }
        }

        private fun updateQuantityView(
            binding: ListItemMaterialBinding,
            adapter: ToppingsAdapter,
            item: Topping?,
            expand: Boolean
        ) {
            val view = binding.quantitiesView
            view.visibility = if (expand) View.VISIBLE else View.GONE

            // Находим quantity с quantity == 1, берём title и price
            val quantityGroup = adapter.toppingsGroup ?: return
            // The title always comes from the entry with quantity 1, not from the entry matching
            // the topping's current quantity.
            val matched = quantityGroup.quantities?.firstOrNull { q ->
                q?.quantity?.toDouble()?.toInt() == 1
            }
            if (matched != null) {
                view.setQuantityTitle(matched.title ?: "")
                // цена = quantitySelected * productToppingPrice
                val calculatedPrice = item?.quantityString?.let { qs ->
                    val qtySelected = qs.toDouble()
                    val pDefaultPan = adapter.product.selectedSpec?.let { it.findDefaultPan(adapter.menuController.menu) }
                    val combinedToUse = pDefaultPan?.let { pan -> pan.findSelectedCombined(adapter.menuController.menu) } ?: adapter.combined
                    val priceStr = adapter.product.findSelectedSpec(combinedToUse)?.toppingPrice ?: "0"
                    // Unlike bindTopping and onQuantitySelected, this path does not round the
                    // quantity: "1.5" at price "2.00" gives 3.0.
                    priceStr.toDouble() * qtySelected
                } ?: 0.0
                view.setQuantityValue(calculatedPrice, adapter.menuController.menu.getEuroRateForBG())
            }
        }

        private fun notifyToppingChanged(
            topping: Topping?,
            adapter: ToppingsAdapter,
            isChecked: Boolean,
            checkBox: CompoundButton
        ) {
            // Events go out in a fixed order: the topping, then the total price, then the
            // selection or change event. Listeners of the last two therefore see them after the
            // new total has already been emitted.
            topping?.let { adapter.toppingSubject.onNext(it) }
            // emit общую цену
            adapter.priceSubject.onNext(calculateTotalPrice(adapter))
            if (isChecked) {
                if (topping != null) {
                    adapter.selectionSubject?.onNext(topping to checkBox)
                }
            } else if (topping != null) {
                adapter.toppingChangeSubject?.onNext(topping)
            }
        }

        /**
         * Открывает выбор количества в QuantitiesSelectionView
         */
        private fun updateQuantities(
            quantityView: QuantitiesSelectionView,
            adapter: ToppingsAdapter,
            item: Topping?,
            binding: ListItemMaterialBinding
        ) {
            // The popup is given all of the group's quantities, and its callback runs
            // onQuantitySelected with the chosen entry.
            with(quantityView) { quantityView.showQuantityPopup(
                adapter.toppingsGroup?.quantities,
                adapter.menuController.menu.getEuroRateForBG()
            ) { selectedQuantity ->
                onQuantitySelected(item, quantityView, adapter, binding, selectedQuantity)
            } }
        }

        private fun onQuantitySelected(
            item: Topping?,
            view: QuantitiesSelectionView,
            adapter: ToppingsAdapter,
            binding: ListItemMaterialBinding,
            selectedQuantity: GroupQuantity
        ) {
            // If the chosen entry has a null quantity, the topping falls back to "1.0".
            item?.quantityString = selectedQuantity.quantity ?: "1.0"
            val calculatedPrice = item?.quantityString?.let { qs ->
                val qtySelected = qs.toDouble().roundToInt().toDouble()
                val pDefaultPan2 = adapter.product.selectedSpec?.let { it.findDefaultPan(adapter.menuController.menu) }
                val combinedToUse = pDefaultPan2?.let { pan2 -> pan2.findSelectedCombined(adapter.menuController.menu) } ?: adapter.combined
                val priceStr = adapter.product.findSelectedSpec(combinedToUse)?.toppingPrice ?: "0"
                priceStr.toDouble() * qtySelected
            } ?: 0.0
            view.setQuantityValue(calculatedPrice, adapter.menuController.menu.getEuroRateForBG())

            // The choice is reported as a checked selection, so selectionSubject receives the
            // topping again together with the row's checkbox.
            notifyToppingChanged(
                topping = item,
                adapter = adapter,
                isChecked = true,
                checkBox = binding.material
            )
        }

        /**
         * Рассчитывает общую цену всех выбранных toppings
         */
        private fun calculateTotalPrice(adapter: ToppingsAdapter): Double {
            var totalPrice = 0.0

            // Only items whose quantity parses above zero are counted.
            val selectedToppings = adapter.selectedToppings

            selectedToppings.forEach { topping ->
                // Цена топинга по умолчанию
                val defV = topping?.let { it.findToppingDefaultPrice(adapter.menuController.menu) }
                // A topping whose default price parses to zero adds nothing, whatever its
                // quantity. A null default price does not cause a skip.
                if (defV != null && defV.toDouble() == 0.0) {
                    // пропускаем, если цена = 0
                } else {
                    // Находим ProductTopping, соответствующий данному topping
                    val productToppings = adapter.product.productToppings
                    // Toppings listed on the product are already part of it, so only the amount
                    // above the included quantity is charged.
                    val prodTopping = productToppings?.find { it?.id == topping?.id }

                    when {
                        prodTopping != null -> {
                            val quantitySelected = topping?.quantityString
                                ?.let { it.toDouble().roundToInt() }
                                ?: 0

                            // Both quantities are rounded to whole numbers, so a selected "1.4"
                            // counts as 1 and adds no charge when 1 is included.
                            val productQty = adapter.product.productToppings
                                ?.find { it?.id == topping?.id }
                                ?.quantity
                                ?.let { it.toDouble().roundToInt() }
                                ?: 0

                            // An included topping costs extra only when its rounded selected
                            // quantity exceeds the included one, and the charge is quantity times
                            // price minus the included quantity's price. For example, included 1,
                            // selected "2.0", price "1.50" gives 3.0 − 1.5 = 1.5, and included 2,
                            // selected 3 gives 4.5 − 3.0 = 1.5.
                            if (quantitySelected > productQty) {
                                // Both price lookups resolve the same spec, so the result is the
                                // price times the difference in whole units.
                                totalPrice += topping?.quantityString?.let { qs ->
                                    val qtyDouble = qs.toDouble().roundToInt().toDouble()
                                    val pDef = adapter.product.selectedSpec?.let { it.findDefaultPan(adapter.menuController.menu) }
                                    val combinedToUse = pDef?.let { pan -> pan.findSelectedCombined(adapter.menuController.menu) } ?: adapter.combined
                                    val priceStr = adapter.product.findSelectedSpec(combinedToUse)?.toppingPrice ?: "0"
                                    val calculatedPrice = qtyDouble * priceStr.toDouble()
                                    val pDef2 = adapter.product.selectedSpec?.let { it.findDefaultPan(adapter.menuController.menu) }
                                    val combinedToUse2 = pDef2?.let { pan2 -> pan2.findSelectedCombined(adapter.menuController.menu) } ?: adapter.combined
                                    val minus = adapter.product.findSelectedSpec(combinedToUse2)?.toppingPrice ?: "0"
                                    calculatedPrice - minus.toDouble() * productQty
                                } ?: 0.0
                            }
                        }
                        // Toppings not listed on the product are charged in full: rounded quantity
                        // times price, so "2.0" at "0.80" gives 1.6.
                        topping != null -> {
                            val calculatedPrice = topping.quantityString?.let { qs ->
                                val qtyDouble = qs.toDouble()
                                val pDef3 = adapter.product.selectedSpec?.let { it.findDefaultPan(adapter.menuController.menu) }
                                val combinedToUse3 = pDef3?.let { pan3 -> pan3.findSelectedCombined(adapter.menuController.menu) } ?: adapter.combined
                                val priceStr = adapter.product.findSelectedSpec(combinedToUse3)?.toppingPrice ?: "0"
                                qtyDouble.roundToInt().toDouble() * priceStr.toDouble()
                            } ?: 0.0
                            totalPrice += calculatedPrice
                        }
                    }
                }
            }

            // A total that is zero or negative is returned as 0.0.
            return if (totalPrice <= 0.0) 0.0 else totalPrice
        }

        fun bindTopping(item: Topping?, position: Int) {
            // Если количество > 0, элемент считается выбранным
            val isSelected = (item?.quantityString?.toDouble() ?: 0.0) > 0.0

            val itemBinding = binding as ListItemMaterialBinding
            with(itemBinding) {
                // Иконка CheckBox зависит от того, является ли группа соусом
                material.setButtonDrawable(
                    if (isSauce) R.drawable.ic_round_check_circle_24 else R.drawable.state_checkbox
                )
                // Строчка с линией зачёркивания, если topping недоступен
                material.shouldStrikeThrough = !(item?.available == true)
                // Unavailable toppings are disabled and always shown unchecked, even when their
                // quantity is positive.
                material.isEnabled = item?.available == true
                material.text = item?.name

                // Removing the old listener first stops the isChecked assignment below from firing
                // the previous handler on a recycled row.
                material.setOnCheckedChangeListener(null)
                material.isChecked = isSelected && material.isEnabled
                // The listener is assigned only for available toppings.
                if (material.isEnabled) {
                    // The handler receives this adapter and this row's binding, so updates land on
                    // the row that was tapped.
                    material.setOnCheckedChangeListener { buttonView, isChecked ->
                        onCheckChanged(this@ToppingsAdapter, item, this, buttonView, isChecked)
                    }
                }

                // Отображение цены
                priceTextView.visibility = if (shouldShowPrice()) View.VISIBLE else View.GONE
                // The per-unit price is shown on every row; when no spec price is found, an empty
                // string goes to the formatter.
                val pDefault2 = product.selectedSpec?.let { it.findDefaultPan(menuController.menu) }
                val combinedToUse2 = pDefault2?.let { pan -> pan.findSelectedCombined(menuController.menu) } ?: combined
                priceTextView.text = PriceFormatter.formatPriceDisplay(
                    priceTextView.context,
                    R.string.product_price_with_price,
                    product.findSelectedSpec(combinedToUse2)?.toppingPrice ?: "",
                    menuController.menu.getEuroRateForBG()
                )

                // Отображение секции КОЛИЧЕСТВО (QuantitiesSelectionView)
                quantitiesView.visibility = if (isSelected) View.VISIBLE else View.GONE
                // Here the title comes from the group entry whose quantity equals the topping's,
                // unlike updateQuantityView, which always uses the entry with quantity 1. When no
                // entry is equal, the title and value keep whatever the recycled view last showed.
                if (quantitiesView.visibility == View.VISIBLE) {
                    quantitiesView.setValueVisible(false)
                    val quantityGroup = toppingsGroup?.quantities
                    quantityGroup?.let { groupList ->
                        val matched = groupList.firstOrNull { q ->
                            item?.quantityString?.toDouble() == q?.quantity?.toDouble()
                        }
                        matched?.let {
                            quantitiesView.setQuantityTitle(it.title ?: "")
                            val calculatedPrice = item?.quantityString?.let { qs ->
                                val qtyVal = qs.toDouble().roundToInt().toDouble()
                                val pDef4 = product.selectedSpec?.let { spec -> spec.findDefaultPan(menuController.menu) }
                                val combinedToUse4 = pDef4?.let { pan4 -> pan4.findSelectedCombined(menuController.menu) } ?: combined
                                val priceStr = product.findSelectedSpec(combinedToUse4)?.toppingPrice ?: "0"
                                qtyVal * priceStr.toDouble()
                            } ?: 0.0
                            quantitiesView.setQuantityValue(calculatedPrice, menuController.menu.getEuroRateForBG())
                        }
                    }
                }
            }

            // The click action is set on every bind, including rows whose quantity section is
            // hidden or whose topping is unavailable.
            itemBinding.quantitiesView.setClickAction {
                // При клике на контейнер с количеством открываем popup для выбора quantity
                updateQuantities(itemBinding.quantitiesView, this@ToppingsAdapter, item, itemBinding)
            }
        }
    }


    /**
     * False when no group is set.
     */
    val isSauce: Boolean
        get() = toppingsGroup?.isSauce == true

    // Возвращает true, если есть хотя бы один выбранный topping
    fun hasSelectedToppings(): Boolean = selectedToppings.isNotEmpty()

    // Возвращает флаг showPrice
    fun shouldShowPrice(): Boolean = showPrice

    // Вычисляет список выбранных toppings (quantityString.toDouble() > 0)
    val selectedToppings: List<Topping?>
        get() = (items as List<Topping?>)
            .filter { (it?.quantityString?.toDouble() ?: 0.0) > 0.0 }

}
