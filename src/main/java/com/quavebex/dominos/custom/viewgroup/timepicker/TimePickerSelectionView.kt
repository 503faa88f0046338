/*
 * A view that shows a hint and a chosen time, with a popup list of StoreTime entries placed above
 * itself. Hint and value start from XML attributes. Choosing an entry closes the popup, stores its
 * time through setPickerText, then runs a callback that takes no argument. The raw time string is
 * kept apart from the displayed text, so callers read back the untranslated value.
 */
package com.quavebex.dominos.custom.viewgroup.timepicker

import databinding.ContentSpinnerBinding
import databinding.LayoutTimePickerSelectionBinding
import helpers.ActivityHelper
import picker.TimeSpinnerAdapter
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
import com.quavebex.dominos.io.models.address.stores.StoreTime
import com.quavebex.dominos.R

class TimePickerSelectionView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private var binding: LayoutTimePickerSelectionBinding? = null

    /**
     * Raw value last passed to setPickerText and returned by getPickerText; it stays empty until
     * that setter runs, even when XML supplied a starting value.
     */
    private var pickerText: String = ""

    init {
        binding = LayoutTimePickerSelectionBinding.inflate(LayoutInflater.from(context), this, true)
        // Index 1 is read as the value and index 0 as the hint.
        val attributes = context.obtainStyledAttributes(attrs, StyleableAttrIds.TimePickerSelectionView)
        binding?.valueText?.text = attributes.getString(1)
        binding?.hintText?.text = attributes.getString(0)
        attributes.recycle()
    }

    fun getPickerText(): CharSequence = pickerText

    fun setPickerHint(string: String) {
        binding?.hintText?.text = string
    }

    fun setPickerText(string: String) {
        // The token "NOW" is shown as the localized time_now label while pickerText keeps "NOW";
        // any other string is shown unchanged.
        val text = when (string) {
            "NOW" -> resources.getString(R.string.time_now)
            else  -> string
        }

        binding?.valueText?.text = text
        pickerText = string
    }

    /**
     * Works like the quantity popup: as wide as the anchor, focusable, shown only when the adapter
     * has items, and shifted up by the anchor height plus popup_offset.
     */
    fun View.showTimePopup(options: List<StoreTime?>, function: () -> Unit) {
        val binding = ContentSpinnerBinding.inflate(LayoutInflater.from(context))
        ActivityHelper.findActivity(context)
        val adapter = TimeSpinnerAdapter()
        adapter.submitItems(options)

        binding.itemsList.adapter = adapter

        val popupWindow = PopupWindow(binding.root, width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        popupWindow.elevation = ActivityHelper.getDimension(context, R.dimen.popup_elevation)

        // The callback gets no item, so callers read the chosen time through getPickerText.
        adapter.itemClicks().doOnNext { onTimeSelected(popupWindow, this@TimePickerSelectionView, function, it) }.subscribe()

        if (adapter.getItems().size > 0) {
            // Opens the popup above the anchor view
            val offset = -(this.height + ActivityHelper.getDimension(context, R.dimen.popup_offset))
            popupWindow.showAsDropDown(this, 0, offset.toInt(), Gravity.TOP)
        }
    }

    companion object {

        private fun onTimeSelected(popupWindow: PopupWindow, view: TimePickerSelectionView, action: () -> Unit, it: StoreTime) {
            popupWindow.dismiss()
            // A null time becomes an empty string, which also clears pickerText.
            view.setPickerText(it.time ?: "")
            action()
        }
    }
}
