/*
 * Drives checkout's card payment end to end under Robolectric. Each test signs in, fills a basket,
 * picks the card row and confirms. CardScreen then builds the card activity from the intent
 * checkout started, plus a DominosDropInService that the test calls directly in place of the
 * drop-in. submit and redirected feed that service and wait for a new value on its resultFlow.
 * close hands the drop-in's result to the card activity and, once that activity finishes, passes
 * its result on to the main activity. The backend is started once for the class, while the app and
 * Koin are stopped after every test.
 */
package com.quavebex.dominos.ui.main.payment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.prefs.AppPreferences
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentComponentState
import com.adyen.checkout.components.core.paymentmethod.CardPaymentMethod
import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.DropInServiceResult
import com.quavebex.dominos.R
import com.quavebex.dominos.io.services.payment.service.DominosDropInService
import com.quavebex.dominos.ui.main.App
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.checkout.CheckoutDialogFragment
import com.quavebex.dominos.ui.main.dialog.DominosDialog
import com.quavebex.dominos.ui.main.tracker.TrackerFragment
import android.widget.CheckBox
import android.widget.TextView
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.services.payment.service.OrderJsonBuilder
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Paying by card from checkout: the card screen the checkout starts, the Adyen drop-in it starts (played here as
 * the shopper's side of the SDK: the card typed in reaches the app's DominosDropInService) and its result back.
 */
@RunWith(RobolectricTestRunner::class)
class CardPaymentJobsTest {
    /**
     * Started once for the whole class and never stopped here, so every test shares one backend
     * and each uses its own email on it.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Jobs.startBackend()
    }

    @After
    fun tearDown() {
        App.stop()
        stopKoin()
    }

    /** The card screen checkout started for the basket, with the drop-in it started in turn. */
    private class CardScreen(val app: App) {
        /**
         * Reading the started intent removes it from the shadow's queue, so a CardScreen must be
         * built only after the confirm click has started exactly this activity.
         */
        private val started = shadowOf(app.activity).nextStartedActivityForResult
        /**
         * The card activity is built by hand from checkout's intent; setup takes it through
         * create, start and resume, which is where it starts the drop-in.
         */
        val activity: AdyenTransparentActivity = Robolectric.buildActivity(AdyenTransparentActivity::class.java, started.intent).setup().get()
        /**
         * Kept so that close answers the very request the card activity made.
         */
        private val dropIn = shadowOf(activity).nextStartedActivityForResult.intent
        /**
         * The amount the drop-in was handed, or null without that extra; the first test expects
         * 2000 minor units of EUR.
         */
        val amount: Amount? = dropIn.getParcelableExtra("amount")
        /**
         * A separately created service instance, so its resultFlow is the only place answers
         * arrive.
         */
        private val service = Robolectric.buildService(DominosDropInService::class.java).create().get()

        /** The service's answer to [call], as the drop-in gets it. */
        private fun answer(call: () -> Unit): DropInServiceResult {
            // Compared by identity below, so a result left from an earlier call is never taken as
            // the answer to this one.
            val before = service.resultFlow.value
            call()
            Jobs.await("drop-in result") { service.resultFlow.value.let { it != null && it !== before } }
            // Cannot be null here, because the wait only ends once the value is non-null.
            return service.resultFlow.value!!
        }

        /** The shopper types a card in the drop-in, which gives it to the app's service with the amount to pay. */
        fun submit(number: String, holder: String = "Anna Berger") = answer {
            // A hand-made state, valid and ready, that carries test-prefixed card fields and the
            // amount read from the drop-in intent, so the service charges what checkout asked for.
            service.onSubmit(object : PaymentComponentState<CardPaymentMethod> {
                override val data = PaymentComponentData(CardPaymentMethod(encryptedCardNumber = "test_$number",
                    encryptedExpiryMonth = "test_03", encryptedExpiryYear = "test_2030", encryptedSecurityCode = "test_737",
                    holderName = holder), false, amount)
                override val isInputValid = true
                override val isReady = true
            })
        }

        /** The shopper's bank answers the redirect of [action]. */
        fun redirected(action: DropInServiceResult) = answer {
            // Only a redirect answer may be passed here; any other result fails the cast.
            val redirect = (action as DropInServiceResult.Action).action
            // Sends the action's paymentData back with a redirectResult detail.
            service.onAdditionalDetails(ActionComponentData(redirect.paymentData, JSONObject().put("redirectResult", "ok")))
        }

        /** The drop-in closes with [data]; the card screen's result goes back to checkout. */
        fun close(resultCode: Int, data: Intent?) {
            // The result goes to the card activity first, and the looper is idled so the activity
            // can act on it.
            shadowOf(activity).receiveResult(dropIn, resultCode, data)
            Jobs.idle()
            // Only a finishing card activity hands a result to checkout; otherwise it stays open,
            // and the test can inspect what it shows.
            if (activity.isFinishing) {
                // Forwards the code and data the card activity set, against the same intent
                // checkout used to start it.
                shadowOf(app.activity).receiveResult(started.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
                Jobs.idle()
            }
        }

        /**
         * Wraps a Finished result's value in the drop-in's result extra; any other kind of result
         * fails the cast.
         */
        fun finish(result: DropInServiceResult) = close(Activity.RESULT_OK, Intent().putExtra(DropIn.RESULT_KEY, (result as DropInServiceResult.Finished).result))
    }

    /** The card row chosen in checkout, the terms ticked and "Order now" confirmed. */
    private fun payByCard(app: App): CardScreen {
        // Waits for three payment rows and ticks the box in the third one.
        app.click(app.rows(R.id.payment_list, 3)[2].findViewById<View>(R.id.checkbox_payment))
        // Clicking an already ticked terms box would untick it, so the box is clicked only when
        // clear; the second payment in a test can find it still ticked.
        if (!(app.view(R.id.check_box) as CheckBox).isChecked) app.click(R.id.check_box)
        app.click(R.id.basket_button)
        // Confirms the dialog that "Order now" opens; that confirmation is what starts the card
        // activity CardScreen picks up.
        app.click(R.id.right_button)
        return CardScreen(app)
    }

    /**
     * Signs in and adds the named pizzas before checkout is opened.
     */
    private fun checkout(email: String, vararg pizzas: String) = App.signedIn(email).apply { checkout(*pizzas) }

    @Test
    fun anAuthorisedPaymentShowsTheTrackerWhichFollowsTheOrder() {
        val app = checkout("quinn@example.at", "Margherita", "Pepperoni")
        val card = payByCard(app)
        // Two pizzas come to 20.00 EUR, given in minor units.
        assertEquals(Amount("EUR", 2000), card.amount)
        card.finish(card.submit("4111111111111111"))

        app.await<TrackerFragment>()
        Jobs.await("order received") { app.text(R.id.status_title) == "Order received" }
        assertEquals(Jobs.mailedOrder("quinn@example.at"), app.text(R.id.order_number))
        // Back from another app, the tracker still follows the order.
        app.leaveAndReturn()
        // The backend's clock moves the order on, and idling the main looper for 30 seconds lets
        // the tracker's timed refresh show the new status.
        Jobs.backend.advanceClock(Duration.ofMinutes(5))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        Jobs.await("in preparation") { app.text(R.id.status_title) == "Preparation" }
        Jobs.backend.advanceClock(Duration.ofMinutes(20))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        Jobs.await("on its way") { app.text(R.id.status_title) == "On its way" }
    }

    @Test
    fun aRefusedCardKeepsTheCheckoutWithTheReasonAndARedirectedOneIsPaidAfterTheCardCheck() {
        val app = checkout("rita@example.at", "Margherita", "Pepperoni")
        val refused = payByCard(app)
        // The backend refuses this number, and the drop-in still closes with the service's
        // Finished answer.
        refused.finish(refused.submit("4000000000000002"))
        app.await<DominosDialog>()
        assertEquals("Your card was declined. Please use another card.", app.text(R.id.message))
        app.click(R.id.positive_button)
        app.await<CheckoutDialogFragment>()

        val checked = payByCard(app)
        // This holder name makes the backend answer with a redirect action rather than a final
        // result.
        val redirect = checked.submit("4111111111111111", holder = "Anna 3DS")
        assertEquals("redirect", (redirect as DropInServiceResult.Action).action.type)
        // The details sent back after the redirect settle the payment, and that Finished answer
        // closes the drop-in.
        checked.finish(checked.redirected(redirect))
        app.await<TrackerFragment>()
    }

    @Test
    fun closingTheCardCheckCancelsThePaymentOfTheOrder() {
        val app = checkout("sina@example.at", "Margherita", "Pepperoni")
        val card = payByCard(app)
        // The answer is not used; by now the submit has stored the order id in preferences.
        card.submit("4000000000001000")
        val orderId = Jobs.koin<AppPreferences>().getOrderId()!!

        // The drop-in closes without a result: the card screen cancels the payment at the shop, which agrees.
        card.close(Activity.RESULT_CANCELED, null)
        // Looked up in the card activity's own fragment manager, since that activity did not
        // finish and stays in front.
        Jobs.await("answered") { card.activity.supportFragmentManager.fragments.any { it is DominosDialog } }
        val answer = card.activity.supportFragmentManager.fragments.filterIsInstance<DominosDialog>().single()
        assertEquals("", answer.requireView().findViewById<TextView>(R.id.message).text.toString())
        // The shop has withdrawn that order.
        val again = runBlocking { Jobs.koin<ApiInterface>().checkoutCancelAdyenAsync(
            OrderJsonBuilder.createOrderJson(orderId).toString().toRequestBody("application/json".toMediaType())).await() }
        // A second cancel of the same order is refused as already closed, which shows the first
        // cancel reached the shop.
        assertEquals("Order $orderId is already closed.", again.error?.visible)
    }
}
