/*
 * Callback that turns each validation result into the text field's error state, then resets the
 * field's typeface to the default after every update.
 */
package com.quavebex.dominos.ui.main.dialog

import android.graphics.Typeface
import android.widget.TextView
import validation.setValidity
import com.google.android.material.textfield.TextInputLayout

class PhoneInputErrorUpdater(
    private val view: TextView,
    private val required: Boolean,
    private val layout: TextInputLayout,
    private val errorMessage: String
) : Function1<Boolean, Unit> {
    override operator fun invoke(valid: Boolean) {
        showValidity(valid)
    }

    private fun showValidity(valid: Boolean) {
        // When required is true, as the phone dialog passes it, blank text goes to the else branch
        // and shows the validator's result.
        if (view.text.toString().trim().isBlank() && !required) {
            layout.setValidity(true, "")
        } else {
            layout.setValidity(valid, errorMessage)
        }
        view.typeface = Typeface.DEFAULT
    }
}
