package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Takes the customer to the app's store page to rate it (the store app, else its web page), and
 * calls the shop.
 */
object AppRatingHelper {

    /** Opens the app's page in the store; [appId] is the app's id there, used by its web page. */
    fun openRating(context: Context, appId: String) {
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=" + context.packageName))
        if (!start(context, store)) {
            start(context, Intent(Intent.ACTION_VIEW, Uri.parse("https://appgallery.huawei.com/app/C$appId")))
        }
    }

    fun showRating(context: Context, appId: String) = openRating(context, appId)

    fun launchRating(context: Context) {
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        if (!start(context, store)) {
            start(context, Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)))
        }
    }

    /** Opens the dialer with [phoneNumber], or empty when there is none. */
    fun callPhoneNumber(context: Context, phoneNumber: String?) {
        val intent = if (phoneNumber.isNullOrBlank()) Intent(Intent.ACTION_DIAL)
        else Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.trim()))
        start(context, intent)
    }

    private fun start(context: Context, intent: Intent): Boolean {
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
