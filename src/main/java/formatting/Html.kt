package formatting

import android.text.Html
import android.text.Spanned

/** The styled text of an HTML string. */
fun fromHtml(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
