/*
 * Sends an Adyen cancel request through the repository and turns each observed BaseResponse into a
 * showError call on the attached view. getCancelState exposes the repository's response, so a
 * caller can attach responseObserver to it. onCleared tells that response holder the view model is
 * going away before the parent presenter clears itself.
 */
package payment.cancel

import android.content.Context
import androidx.lifecycle.Observer
import com.quavebex.dominos.io.models._base.BaseResponse
import com.quavebex.dominos.io.repositories.adyen.payment.AdyenCancelRequest
import com.quavebex.dominos.io.repositories.adyen.payment.AdyenPaymentRepository
import com.quavebex.dominos.ui.base.BasePresenter2
import okhttp3.RequestBody

class CancelPaymentViewModel(
    private val context: Context,
    private val adyenCancelRepo: AdyenPaymentRepository,
) : BasePresenter2<CancelPaymentView>() {
    val responseObserver: Observer<BaseResponse> = Observer { response ->
        with(response) {
            handleCancelResponse(response)
        }
    }

    override fun onCleared() {
        with(adyenCancelRepo) {
            // This runs before super.onCleared, so the response holder is told while this
            // presenter is still intact.
            response.viewModelCleared()
        }

        super.onCleared()

    }

    fun cancelPayment(requestBody: RequestBody) {
        with(adyenCancelRepo) {
            loadData(context, AdyenCancelRequest(requestBody))
        }
    }
    private fun handleCancelResponse(response: BaseResponse) {
        if (response.showError) {
            view2?.apply {
                showError(
                    response.visible ?: response.error?.visible ?: "Unknown"
                )

            }
        } else {
            // Responses that are not errors still call showError, passing an empty message.
            view2?.showError("")

        }
    }

    fun getCancelState() = adyenCancelRepo.response

}
