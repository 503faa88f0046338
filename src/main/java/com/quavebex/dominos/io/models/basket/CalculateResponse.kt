package com.quavebex.dominos.io.models.basket

import android.text.Html

fun convertHtmlTags(html: String): String {
    // Matches within one line from the first '<' to the last '>' after a br in any letter case and
    // replaces it with a newline; a<br>b becomes a and b on two lines.
    return html.replace("<.*(br|BR|Br|bR).*/?>".toRegex(), "\n")
}

fun htmlConvert(html: String?): String {
    return Html.fromHtml(html, 0).toString()
}

fun removeHtmlTags(html: String?): String {
    return Html.fromHtml(html, 0).toString()
}

fun CalculatedBasketProduct.getOfferDescription(): String {
    return offer?.fold("", { result: String, temp: String? ->
        result + removeHtmlTags(temp?.let { convertHtmlTags(it) }) + ", "
    }) ?: ""
}

fun ExtraProduct.getOfferDescription(): String {
    return offer?.fold("", { result: String, temp: String? ->
        result + removeHtmlTags(temp?.let { convertHtmlTags(it) }) + ", "
    }) ?: ""
}
