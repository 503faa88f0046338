/*
 * Provides a check for digits with mixed-case letters, builders that apply colour, bold or given
 * style, and absolute size spans, and swapping of periods for commas.
 */
package app.view2

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt

private val SIZE_SUFFIXES = charArrayOf('K', 'M', 'B', 'T')

/**
 * Returns true once the string holds at least one digit, one uppercase and one lowercase letter;
 * "aB3" gives true, "ab3" gives false.
 */
internal fun String.hasDigitUpperAndLowerCase(): Boolean {
    var number = false
    var upper = false
    var lower = false

    for (i in 0 until length) {
        val ch = get(i)
        if (ch.isDigit()) {
            number = true
        } else if (ch.isUpperCase()) {
            upper = true
        } else if (ch.isLowerCase()) {
            lower = true
        }
        // Stops as soon as all three kinds are seen, so the rest of the string is not scanned.
        if (number && upper && lower) return true
    }
    return false
}

internal fun createStyledSpannable(text: String?, textSize: Float, @ColorInt textColor: Int): SpannableString {
    val styledString = SpannableString(text)

    styledString.setSpan(ForegroundColorSpan(textColor), 0, styledString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    styledString.setSpan(StyleSpan(Typeface.BOLD), 0, styledString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    // AbsoluteSizeSpan reads the size as pixels here; toInt truncates, so 14.9 becomes 14.
    styledString.setSpan(AbsoluteSizeSpan(textSize.toInt()), 0, styledString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    return styledString
}

/**
 * Styles only the range from spanStart to the end of the text: with "Total 10" and spanStart 6,
 * only "10" is styled.
 */
internal fun createSpannableBuilder(text: String?, textStyle: Int, textSize: Float, @ColorInt textColor: Int, spanStart: Int): SpannableStringBuilder {
    val spannableStringBuilder = SpannableStringBuilder(text)

    // spanStart must lie within 0..length, or setSpan throws an IndexOutOfBoundsException.
    spannableStringBuilder.setSpan(StyleSpan(textStyle), spanStart, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannableStringBuilder.setSpan(AbsoluteSizeSpan(textSize.toInt()), spanStart, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannableStringBuilder.setSpan(ForegroundColorSpan(textColor), spanStart, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableStringBuilder
}

/**
 * Replaces each period literally, not as a regex, so "1.234.5" becomes "1,234,5".
 */
internal fun String.replaceDotsWithCommas() : String {
    return this.replace(".", ",")
}
