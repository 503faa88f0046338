package com.quavebex.dominos.io.services.payment.service

import app.basket.BasketController
import app.prefs.AppPreferences
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentComponentState
import com.adyen.checkout.components.core.paymentmethod.CardPaymentMethod
import com.adyen.checkout.dropin.DropInServiceResult
import com.quavebex.dominos.io.models.basket.PaymentVariations
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.Jobs.koin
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

/** The app's side of the Adyen drop-in: the checkout and details calls and how their answers end. */
@RunWith(RobolectricTestRunner::class)
class DominosDropInServiceTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Jobs.startBackend()
    }

    @After
    fun tearDown() = stopKoin()

    private val service by lazy { Robolectric.buildService(DominosDropInService::class.java).create().get() }

    /** A card basket of two pizzas at the Mariahilf store, for a new signed-in account. */
    private fun cardBasket(email: String) {
        Jobs.signUp(email)
        Jobs.carryOutMenu("101")
        Jobs.basket("1001", "1002")
        koin<BasketController>().paymentMethod = PaymentVariations.CREDIT_CARD.key
    }

    private fun card(number: String, holder: String = "Anna Berger") = object : PaymentComponentState<CardPaymentMethod> {
        override val data = PaymentComponentData(CardPaymentMethod(encryptedCardNumber = "test_$number",
            encryptedExpiryMonth = "test_03", encryptedExpiryYear = "test_2030", encryptedSecurityCode = "test_737",
            holderName = holder), false)
        override val isInputValid = true
        override val isReady = true
    }

    /** Runs [call] on the service and waits for the result it sends to the drop-in. */
    private fun answer(call: () -> Unit): DropInServiceResult {
        val before = service.resultFlow.value
        call()
        Jobs.await("drop-in result") { service.resultFlow.value.let { it != null && it !== before } }
        return service.resultFlow.value!!
    }

    @Test
    fun cardPaymentIsAuthorised() {
        cardBasket("xenia@example.at")
        val result = answer { service.onSubmit(card("4111111111111111")) }
        assertEquals("Authorised", (result as DropInServiceResult.Finished).result)
    }

    @Test
    fun refusedCardEndsInErrorAndARedirectIsAnsweredThroughTheDetailsCall() {
        cardBasket("yara@example.at")
        val prefs = koin<AppPreferences>()

        val refused = answer { service.onSubmit(card("4000000000000002")) }
        assertEquals("error", (refused as DropInServiceResult.Finished).result)
        assertEquals("Your card was declined. Please use another card.", prefs.getPaymentErrorMessage())

        val redirect = answer { service.onSubmit(card("4111111111111111", holder = "Anna 3DS")) }
        val action = (redirect as DropInServiceResult.Action).action
        assertEquals("redirect", action.type)
        val orderId = prefs.getOrderId()!!
        assertTrue(orderId != "-1")

        val paid = answer {
            service.onAdditionalDetails(ActionComponentData(action.paymentData, JSONObject().put("redirectResult", "ok")))
        }
        assertEquals("Authorised", (paid as DropInServiceResult.Finished).result)

        val again = answer {
            service.onAdditionalDetails(ActionComponentData(action.paymentData, JSONObject().put("redirectResult", "ok")))
        }
        assertEquals("error", (again as DropInServiceResult.Finished).result)
        assertEquals("The payment of order $orderId is already finished.", prefs.getPaymentErrorMessage())
    }
}
