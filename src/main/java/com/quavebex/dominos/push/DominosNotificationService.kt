/*
 * Turns incoming push messages into one visible notification and registers the device whenever the
 * push token changes. onMessageReceived reads the message's data map and, when a "_msg" entry is
 * present, passes the title and trimmed body to showNotification, which builds a big-text
 * notification that opens MainActivity. onNewToken passes the new token to the DeviceRegistrar
 * injected through Koin, so Koin must already be started when the service runs.
 */
package com.quavebex.dominos.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.notification.DeviceRequest
import com.quavebex.dominos.io.repositories.push.DeviceRegistrar
import com.quavebex.dominos.ui.main.activity.MainActivity
import logging.AppLog
import notification.NotificationChannelHelper
import org.koin.android.ext.android.inject

class DominosNotificationService : HmsMessageService() {

    /**
     * Resolved lazily from Koin on first access, which happens in onNewToken.
     */
    private val deviceRepository: DeviceRegistrar by inject()

    private fun showNotification(action: String?, title: String?, message: String) {
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val channelHelper = NotificationChannelHelper(applicationContext)
        val channelId = channelHelper.getChannelId()
        val mBuilder = NotificationCompat.Builder(applicationContext, channelId)

        val style = NotificationCompat.BigTextStyle()
            .setBigContentTitle(title)
            .bigText(message)

        mBuilder
            .setStyle(style)
            .setSmallIcon(R.drawable.not_icon)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.not_icon))
            .setTicker(title)
            .setSound(defaultSoundUri)
            .setColor(ContextCompat.getColor(baseContext, R.color.color_notification))
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)


        // ACTION_MAIN with the launcher category matches the way the launcher itself starts the
        // app.
        val intent = Intent(this, MainActivity::class.java).apply {
            this.action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates it on each
        // call instead of creating a new one.
        val resultIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        mBuilder.setContentIntent(resultIntent)
        val mNotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // A fixed id means each new push replaces the previous notification instead of stacking a
        // new one.
        val id = 4

        mNotificationManager.notify(id, mBuilder.build())
    }



    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        AppLog.log("From: ${remoteMessage.from}")

        // Messages without a "_msg" data entry are logged and otherwise ignored.
        if (remoteMessage.dataOfMap.containsKey("_msg")) {
            val action = remoteMessage.dataOfMap["action"]
            // Check if message contains a notification payload.
            var notificationBody: String? = null

            try {
                // The predicate strips leading and trailing characters at or below a space, so "
                // Hi\n" becomes "Hi".
                notificationBody = remoteMessage.dataOfMap["_msg"]?.trim { it <= ' ' }
                val title = remoteMessage.dataOfMap["title"]
                if (notificationBody != null) {
                    // When the data map is empty, a notification is still posted, with a blank
                    // title and text.
                    if (remoteMessage.data != null && remoteMessage.data!!.isNotEmpty()) {
                        showNotification(action, title, notificationBody)
                    }
                    else {
                        showNotification(action, "", "")
                    }
                }

            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // The returned value is only logged, so a failed registration is not retried here.
        val response = deviceRepository.registerDevice(
            DeviceRequest().getDeviceRequest(token)
            )

        AppLog.log("onNewToken: $response")
    }

}
