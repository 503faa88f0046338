/*
 * Builds the colored product summary for one past order as a SpannableStringBuilder. For each
 * product it appends a red quantity prefix and a grey product name. For each sub-item of that
 * product it then appends a silver name segment and a silver toppings segment. Colors come from
 * resources through the given Context. Each piece is wrapped in its own SpannableString, so its
 * spans cover only that piece before it is appended.
 */
@file:JvmName("HistoryResponseKt")

package com.quavebex.dominos.io.models.history

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.quavebex.dominos.R

internal fun getOrderSpannable(
    context: Context,
    products: List<HistoryProduct?>?
): SpannableStringBuilder {

    // Starts empty, so a null or empty product list yields an empty text.
    var spannableStringBuilder = SpannableStringBuilder("")

    products?.forEachIndexed() { index, product ->
        var outText = ""
        // The separator goes before every product except the first, so quantities 2 and 1 with
        // names Pizza and Cola render "2x Pizza♦1x Cola".
        if (index > 0) {
            outText += "♦"   // separator between products
        }
        // A null product or quantity is printed as the text null, giving "nullx ".
        outText += "${product?.quantity}x "
        var spStr = SpannableString(outText)
        // The span runs from 0 to the segment length, so the color applies to this whole segment
        // and to nothing already in the builder.
        spStr.setSpan(
                ForegroundColorSpan(
                        ContextCompat.getColor(
                                context,
                                R.color.red
                        )
                ), 0, outText.length, 0
        )
        spStr.setSpan(StyleSpan(Typeface.NORMAL), 0, outText.length, 0)
        spannableStringBuilder.append(spStr)

        // A missing name becomes empty, and the spans are then set over a zero-length range.
        outText = product?.productName ?: ""
        spStr = SpannableString(outText)
        spStr.setSpan(
                ForegroundColorSpan(
                        ContextCompat.getColor(
                                context,
                                R.color.line_grey
                        )
                ), 0, outText.length, 0
        )
        spStr.setSpan(StyleSpan(Typeface.NORMAL), 0, outText.length, 0)
        spannableStringBuilder.append(spStr)

        product?.prods?.forEach { prod ->
            outText = " ( ${prod?.name}"
            spStr = SpannableString(outText)
            spStr.setSpan(
                    ForegroundColorSpan(
                            ContextCompat.getColor(
                                    context,
                                    R.color.silver_charm
                            )
                    ), 0, outText.length, 0
            )
            spStr.setSpan(StyleSpan(Typeface.NORMAL), 0, outText.length, 0)
            spannableStringBuilder.append(spStr)

            // Null toppings print as "null )".
            outText = "${prod?.toppings} )"
            spStr = SpannableString(outText)
            spStr.setSpan(
                    ForegroundColorSpan(
                            ContextCompat.getColor(
                                    context,
                                    R.color.silver_charm
                            )
                    ), 0, outText.length, 0
            )
            spStr.setSpan(StyleSpan(Typeface.NORMAL), 0, outText.length, 0)
            spannableStringBuilder.append(spStr)
        }
    }
    return spannableStringBuilder
}
