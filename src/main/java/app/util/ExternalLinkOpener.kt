package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the shop's pages outside the app: web pages and social profiles in the browser (or the
 * app that handles them), the hotline in the dialer, the email address in a mail app. A blank
 * target opens nothing.
 */
object ExternalLinkOpener {

    fun openWebsite(context: Context, url: String) = openWeb(context, url)

    fun openFaq(context: Context, url: String) = openWeb(context, url)

    fun openInfo(context: Context, url: String) = openWeb(context, url)

    fun openContact(context: Context, url: String) = openWeb(context, url)

    fun openFacebook(context: Context, url: String) = openWeb(context, url)

    fun openInstagram(context: Context, url: String) = openWeb(context, url)

    fun openYoutube(context: Context, url: String) = openWeb(context, url)

    fun openTwitter(context: Context, url: String) = openWeb(context, url)

    fun openHotline(context: Context, phoneNumber: String) {
        if (phoneNumber.isBlank()) return
        start(context, Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.trim())))
    }

    fun openEmail(context: Context, address: String) {
        if (address.isBlank()) return
        start(context, Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address.trim())))
    }

    /** A link without a scheme ("shop.example/") is opened as https. */
    private fun openWeb(context: Context, url: String) {
        if (url.isBlank()) return
        val link = url.trim().let { if (it.contains("://")) it else "https://$it" }
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    private fun start(context: Context, intent: Intent) {
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app on the device handles this link.
        }
    }
}
