package payment.cancel

import app.basket.BasketController
import com.quavebex.dominos.io.models.basket.PaymentVariations
import com.quavebex.dominos.io.repositories.adyen.payment.PaymentApi
import com.quavebex.dominos.io.services.payment.service.AdyenPaymentRequestMapper
import com.quavebex.dominos.io.services.payment.service.OrderJsonBuilder
import com.quavebex.dominos.ui.main.Calls
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.Jobs.koin
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Cancelling a card payment that waits for the shopper's card check. */
@RunWith(RobolectricTestRunner::class)
class CancelPaymentViewModelTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Jobs.startBackend()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun pendingPaymentIsCancelledOnceAndThenReportedClosed() {
        Jobs.signUp("zoe@example.at")
        Jobs.carryOutMenu("101")
        Jobs.basket("1001")
        koin<BasketController>().paymentMethod = PaymentVariations.CREDIT_CARD.key
        // A card that needs a redirect leaves the order waiting for its payment.
        val basket = koin<BasketController>().createBasket().apply {
            cardData = AdyenPaymentRequestMapper.createPaymentRequest(Jobs.context,
                JSONObject("""{"paymentMethod":{"type":"scheme","encryptedCardNumber":"test_4000000000001000","holderName":"Anna"}}"""))
        }
        val pending = JSONObject(koin<PaymentApi>().postPayment(basket, "101").execute().body()!!.string())
        assertEquals("RedirectShopper", pending.getJSONObject("adyen").getString("resultCode"))
        val orderId = pending.getString("order_id")

        val model = koin<CancelPaymentViewModel>()
        val rec = Calls(CancelPaymentView::class.java)
        model.attachView(rec.view, rec.owner.lifecycle)
        model.getCancelState().data.observe(rec.owner, model.responseObserver)
        val body = { OrderJsonBuilder.createOrderJson(orderId).toString().toRequestBody("application/json".toMediaType()) }

        model.cancelPayment(body())
        rec.await("showError")
        assertEquals("", rec.arg("showError"))

        model.cancelPayment(body())
        rec.await("showError", 2)
        assertEquals("Order $orderId is already closed.", rec.arg("showError"))
    }
}
