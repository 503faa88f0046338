package validation

import com.google.android.material.textfield.TextInputLayout

/**
 * Shows or clears the validation error of a TextInputLayout and reads or writes its text.
 */
object InputLayoutUtils {

    /** A valid field shows no error; an invalid one shows [errorText]. */
    fun setError(layout: TextInputLayout, valid: Boolean, errorText: String) {
        if (valid) {
            layout.error = null
            layout.isErrorEnabled = false
        } else {
            layout.isErrorEnabled = true
            layout.error = errorText
        }
    }

    /** Shows [errorText] as the error; an empty text clears it. */
    fun setError(layout: TextInputLayout, errorText: String) = setError(layout, errorText.isEmpty(), errorText)

    fun showValidation(layout: TextInputLayout, valid: Boolean, errorText: String) = setError(layout, valid, errorText)

    fun setValidationState(layout: TextInputLayout, valid: Boolean, errorText: String) = setError(layout, valid, errorText)

    fun setFieldState(layout: TextInputLayout, valid: Boolean, errorText: String) = setError(layout, valid, errorText)

    /** The text typed in the layout's EditText, "" when it has none. */
    fun getText(layout: TextInputLayout): String = layout.editText?.text?.toString() ?: ""

    fun getInputText(layout: TextInputLayout): String = getText(layout)

    fun setText(layout: TextInputLayout, text: String?) {
        layout.editText?.setText(text ?: "")
    }

    fun setInputText(layout: TextInputLayout, text: String?) = setText(layout, text)
}

fun TextInputLayout.getText(): String = InputLayoutUtils.getText(this)

fun TextInputLayout.getInputText(): String = InputLayoutUtils.getText(this)

fun TextInputLayout.inputText(): String = InputLayoutUtils.getText(this)

fun TextInputLayout.setText(text: String?) = InputLayoutUtils.setText(this, text)

fun TextInputLayout.setValidity(valid: Boolean, errorText: String) = InputLayoutUtils.setError(this, valid, errorText)

@JvmName("setValidityOf")
fun setValidity(layout: TextInputLayout, valid: Boolean, errorText: String) = InputLayoutUtils.setError(layout, valid, errorText)

fun setValidationState(layout: TextInputLayout, valid: Boolean, errorText: String) = InputLayoutUtils.setError(layout, valid, errorText)
