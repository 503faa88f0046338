/*
 * Immutable snapshot of a payment component's data, whether its input is valid, and whether it is
 * ready to submit; the private flag is returned by isReady.
 */
package econtext.online

import app.payment2.PaymentComponentState
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.paymentmethod.PaymentMethodDetails

data class OnlineBankingJPComponentState(

    override val data: PaymentComponentData<PaymentMethodDetails>,

    override val isInputValid: Boolean,

    private val isReady: Boolean
) : PaymentComponentState<PaymentMethodDetails> {

    override fun isReady() = isReady

}
