/*
 * A labelled row that shows a quantity title and a formatted price, and can open a popup list of
 * GroupQuantity options placed above itself. Title and value start from XML attributes and are
 * later replaced by the setters or by a popup choice. Picking an item closes the popup, writes the
 * item's title and formatted quantity into this view, then hands the item to the caller's
 * callback.
 */
package com.quavebex.dominos.custom.viewgroup.groupquantities

import databinding.LayoutQuantitySelectionBinding
import databinding.ContentQuantitiesBinding
import helpers.ActivityHelper
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.styleable.StyleableAttrIds
import app.util.PriceFormatter
import spinner.QuantitySpinnerAdapter
import com.quavebex.dominos.io.models.menu.GroupQuantity
import com.quavebex.dominos.R

class QuantitiesSelectionView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Set once in init; the getters use safe calls and fall back to an empty string.
     */
    private var binding: LayoutQuantitySelectionBinding? = null

    init {
        binding = LayoutQuantitySelectionBinding.inflate(LayoutInflater.from(context), this, true)
        // Index 1 is read as the title and index 0 as the value, following the order of the
        // styleable attribute array; the TypedArray is recycled once both are read.
        val attributes = context.obtainStyledAttributes(attrs, StyleableAttrIds.QuantitiesSelectionView)
        binding?.titleText?.text = attributes.getString(1)
        binding?.valueText?.text = attributes.getString(0)
        attributes.recycle()
    }

    fun getQuantityTitle(): CharSequence = binding?.titleText?.text ?: ""

    fun getQuantityValue(): String = binding?.valueText?.text?.toString() ?: ""

    fun setQuantityTitle(string: String) {
        binding?.titleText?.text = string
    }

    /**
     * The Double is passed in its plain string form, so 4.5 becomes "4.5" before the decimal price
     * format and euroRate are applied.
     */
    fun setQuantityValue(price: Double, euroRate: String?) {
        binding?.valueText?.text =
                PriceFormatter.formatPriceDisplay(
                    context, R.string.price_decimal_format, price.toString(), euroRate)
    }

    fun setValueVisible(show: Boolean) {
        binding?.valueText?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun updateQuantityText(value: String?, euroRate: String?) {
        // Uses the value format, not the decimal format used by setQuantityValue; a null value is
        // formatted as an empty string.
        val text = PriceFormatter.formatPriceDisplay(context, R.string.price_value_format, value ?: "", euroRate)
        binding?.valueText?.text = text
    }


    /**
     * Extension on the anchor view, so width, height and context below belong to the anchor, while
     * the selection writes back into the enclosing QuantitiesSelectionView.
     */
    fun View.showQuantityPopup(options: List<GroupQuantity?>?, euroRate: String?, function: (GroupQuantity) -> Unit) {
        val binding = ContentQuantitiesBinding.inflate(LayoutInflater.from(context))
        ActivityHelper.findActivity(context)
        val adapter = QuantitySpinnerAdapter()
        adapter.submitItems(options ?: arrayListOf())

        binding.itemsList.adapter = adapter
        // The popup is as wide as the anchor and focusable, so a touch outside it dismisses it;
        // the transparent background leaves the drawing to the list layout.
        val popupWindow = PopupWindow(binding.root, width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        popupWindow.elevation = ActivityHelper.getDimension(context, R.dimen.popup_elevation)

        // Every item the adapter's subject emits goes to onQuantitySelected.
        adapter.subject.doOnNext { onQuantitySelected(popupWindow, this@QuantitiesSelectionView, euroRate, function, it) }.subscribe()

        // With no options, nothing is shown.
        if (adapter.getItems().size > 0) {
            // Opens the popup above the anchor view
            val offset = -(this.height + ActivityHelper.getDimension(context, R.dimen.popup_offset))
            // Example: an anchor 48 px high with an 8 px popup_offset gives a y offset of -56,
            // moving the popup up from its default spot below the anchor.
            popupWindow.showAsDropDown(this, 0, offset.toInt(), Gravity.TOP)
        }
    }

    companion object {

        private fun onQuantitySelected(popupWindow: PopupWindow, view: QuantitiesSelectionView, euroRate: String?, action: (GroupQuantity) -> Unit, it: GroupQuantity) {
            // The popup closes and this view's texts are updated before the caller's action runs,
            // so the callback sees the new title and value.
            popupWindow.dismiss()
            view.setQuantityTitle(it.title ?: "")
            view.updateQuantityText(it.quantity ?: "", euroRate)

            action(it)
        }

    }
}
