package com.quavebex.dominos.ui.main.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.prefs.AppPreferences
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.adyen.checkout.dropin.DropIn
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.Jobs.koin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payment.PaymentFlow

/** The card payment screen: it starts the drop-in for the basket total and keeps the drop-in's outcome. */
@RunWith(RobolectricTestRunner::class)
class AdyenTransparentActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Jobs.startBackend()
    }

    @After
    fun tearDown() = stopKoin()

    private fun start(total: String) = Robolectric.buildActivity(AdyenTransparentActivity::class.java,
        Intent(Jobs.context, AdyenTransparentActivity::class.java)
            .putExtra("paymentMethodResponse", Bundle().apply {
                putParcelable("paymentMethodBundle", PaymentMethodsApiResponse(paymentMethods = listOf(PaymentMethod("scheme", "Cards"))))
            })
            .putExtra("basketTotal", total)).setup().get()

    @Test
    fun dropInStartedForTheTotalFinishesWithItsResultStored() {
        val activity = start("19.80")
        val dropIn = shadowOf(activity).nextStartedActivityForResult
        assertEquals(DropIn.ACTION_DROP_IN, dropIn.intent.action)

        shadowOf(activity).receiveResult(dropIn.intent, Activity.RESULT_OK, Intent().putExtra(DropIn.RESULT_KEY, "Authorised"))
        assertTrue(koin<PaymentFlow>().isAuthorised())
        assertEquals("Authorised", koin<AppPreferences>().getPaymentResult())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancelledDropInClearsTheOrderAndAnUnreadableTotalStartsNothing() {
        koin<AppPreferences>().setOrderId("77")
        val activity = start("19.80")
        val dropIn = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(dropIn.intent, Activity.RESULT_CANCELED, null)
        assertTrue(activity.isFinishing)
        assertEquals("-1", koin<AppPreferences>().getOrderId())
        assertFalse(koin<PaymentFlow>().isAuthorised())

        val idle = start("19,80")
        assertEquals(null, shadowOf(idle).nextStartedActivityForResult)
        assertFalse(idle.isFinishing)
    }
}
