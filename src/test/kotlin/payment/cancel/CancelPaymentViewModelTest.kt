/*
 * Calls CancelPaymentViewModel.cancelPayment as a signed-up user and checks that the recorded
 * view's showError gets the text the backend gives for the refusal.
 */
package payment.cancel

import com.quavebex.dominos.io.services.payment.service.OrderJsonBuilder
import com.quavebex.dominos.ui.main.Calls
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.Jobs.koin
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A cancel the shop refuses: the card screen is given the shop's reason. */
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
    fun aRefusedCancelShowsTheShopsReason() {
        Jobs.signUp("zoe@example.at")
        val model = koin<CancelPaymentViewModel>()
        val rec = Calls(CancelPaymentView::class.java)
        model.attachView(rec.view, rec.owner.lifecycle)
        // The cancel state is observed with the view model's responseObserver, so the answer
        // reaches the recorded view.
        model.getCancelState().data.observe(rec.owner, model.responseObserver)

        // The JSON body names order "999", which the backend does not know, so the cancel is
        // refused with the reason asserted below.
        model.cancelPayment(OrderJsonBuilder.createOrderJson("999").toString().toRequestBody("application/json".toMediaType()))
        rec.await("showError")
        assertEquals("This order doesn't exist.", rec.arg("showError"))
    }
}
