/*
 * Holds the EPS payment data, together with whether the input is valid and whether the component
 * is ready, as an immutable data class.
 */
package app.eps

import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentComponentState
import com.adyen.checkout.components.core.paymentmethod.EPSPaymentMethod

/**
 * [PaymentComponentState] that represents the payment details of the EPS payment method.
 */
data class EpsComponentState(
    override val data: PaymentComponentData<EPSPaymentMethod>,
    override val isInputValid: Boolean,
    override val isReady: Boolean
) : PaymentComponentState<EPSPaymentMethod> {

    /**
     * Replaces the generated data-class string with a fixed label followed by the same three
     * properties.
     */
    override fun toString(): String {
        return "EPSComponentState(data=$data, isInputValid=$isInputValid, isReady=$isReady)"
    }
}
