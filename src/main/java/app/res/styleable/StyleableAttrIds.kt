package app.res.styleable

import com.quavebex.dominos.R

/**
 * The attribute arrays of the app's custom views (res/values/helpers.xml declares them); an index
 * into one is the position of the attribute in its declare-styleable.
 */
object StyleableAttrIds {

    val strikeThuAppCompatTextView: IntArray get() = R.styleable.StrikeThuAppCompatTextView

    val strikeThuAppCompatCheckBox: IntArray get() = R.styleable.StrikeThuAppCompatCheckBox

    val outlinedTextView: IntArray get() = R.styleable.OutlinedTextView

    val TimePickerSelectionView: IntArray get() = R.styleable.TimePickerSelectionView

    val QuantitiesSelectionView: IntArray get() = R.styleable.QuantitiesSelectionView
}
