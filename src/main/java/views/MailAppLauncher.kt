package views

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

/**
 * Opens the device's mail app on its inbox, so a customer can read the password-reset mail.
 */
object MailAppLauncher {

    fun open(context: Context) {
        val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No mail app is installed: nothing opens.
        }
    }
}
