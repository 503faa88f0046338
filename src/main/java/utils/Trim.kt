package utils

import android.text.SpannableStringBuilder

/** Removes the whitespace (line breaks included) at the end, keeping the spans. */
fun SpannableStringBuilder.trimTrailing(): SpannableStringBuilder {
    var end = length
    while (end > 0 && this[end - 1].isWhitespace()) end--
    if (end < length) delete(end, length)
    return this
}
