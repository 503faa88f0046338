/*
 * Checks the push service against a backend started for this test alone. A new token must be
 * registered with the backend, and a message with text must post a notification that opens
 * MainActivity. The emulated network is marked as reaching the internet before the service is
 * created. Registration is awaited by polling the backend, and Koin and the backend are stopped
 * after the test.
 */
package com.quavebex.dominos.push

import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import backend.Backend
import com.huawei.hms.push.RemoteMessage
import com.quavebex.dominos.ui.main.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class DominosNotificationServiceTest {
    private val backend = Backend()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun aNewTokenRegistersTheDeviceAndAMessageShowsANotificationThatOpensMain() {
        backend.start(0)
        val context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // Capabilities with internet access are attached to the active network, so the device
        // reads as online.
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        // setupService creates the service and runs its onCreate.
        val service = Robolectric.setupService(DominosNotificationService::class.java)

        service.onNewToken("token-1")
        val deadline = System.currentTimeMillis() + 5000
        // The backend is polled every 10 ms for up to 5 seconds until it knows the device; past
        // the deadline the next assertion fails on null.
        while (backend.device("token-1") == null && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals("1.0.33", backend.device("token-1")?.get("app_version")?.asString)

        service.onMessageReceived(RemoteMessage("shop", mapOf("title" to "Bestellung", "_msg" to "  Deine Pizza ist unterwegs ")))
        // A message with only a title posts nothing, so exactly one notification exists
        // afterwards.
        service.onMessageReceived(RemoteMessage("shop", mapOf("title" to "ignored")))
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, notifications.size)
        val shown = shadowOf(notifications[0])
        assertEquals("Bestellung", shown.contentTitle)
        // The _msg text is shown with its outer spaces trimmed.
        assertEquals("Deine Pizza ist unterwegs", shown.contentText)
        val opens = shadowOf(notifications[0].contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component?.className)
        // The content intent targets MainActivity and has categories set.
        assertNotNull(opens.categories)
    }
}
