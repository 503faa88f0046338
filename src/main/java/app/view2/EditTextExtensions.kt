/*
 * Adds an EditText helper that replaces its whole text with a given string.
 */
package app.view2

import android.widget.EditText

internal fun EditText.setTextValue(value: String) {
    this.setText(value)
}
