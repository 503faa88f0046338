package com.quavebex.dominos.io.models.basket

import android.text.Html

fun convertHtmlTags(html: String): String {
    // Matches each br tag in any letter case, with or without attributes or a closing slash, and
    // replaces it with a newline; a<br>b becomes a and b on two lines.
    return html.replace("<(br|BR|Br|bR)\\b[^>]*>".toRegex(), "\n")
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
