package helpers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager

object ActivityHelper {

    fun getDimension(context: Context, dimenRes: Int): Float = context.resources.getDimension(dimenRes)

    /** The Activity a (possibly wrapped) context belongs to, or null. */
    fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /** Large and extra-large screens count as tablets. */
    fun isTablet(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE

    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** Hides the soft keyboard from [view], or from the activity's focused view. */
    fun hideKeyboard(activity: Activity, view: View? = null) {
        val target = view ?: activity.currentFocus ?: activity.window?.decorView ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(target.windowToken, 0)
    }

    fun hideKeyboardFor(activity: Activity, view: View) = hideKeyboard(activity, view)

    /** Opens the app's page in the Play Store, or on the web when no store app is there. */
    fun openStorePage(activity: Activity) =
        openPage(activity, "market://details?id=", "https://play.google.com/store/apps/details?id=")

    /** Opens the app's page in Huawei AppGallery, or on the web when it is not installed. */
    fun openAlternativeStorePage(activity: Activity) =
        openPage(activity, "appmarket://details?id=", "https://appgallery.huawei.com/app/")

    private fun openPage(activity: Activity, storeUri: String, webUri: String) {
        val packageName = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeUri + packageName)))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webUri + packageName)))
        }
    }

    /** Runs as an activity finishes: the keyboard must not outlive it. */
    fun beforeFinish(activity: Activity) = hideKeyboard(activity)
}

fun Context.getDimension(dimenRes: Int): Float = ActivityHelper.getDimension(this, dimenRes)

/** Hides the soft keyboard shown for [view]. */
fun hideKeyboard(context: Context, view: View) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}
