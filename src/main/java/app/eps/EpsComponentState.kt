package app.eps

import app.payment2.PaymentComponentState
import com.adyen.checkout.components.core.PaymentComponentData

/**
 * [PaymentComponentState] that represents the payment details of the EPS payment method.
 */
data class EpsComponentState(
    override val data: PaymentComponentData,
    override val isInputValid: Boolean,
    override val isReady: Boolean
) : PaymentComponentState {

    /**
     * Prints the name as "EPSComponentState", not the Kotlin class name.
     */
    override fun toString(): String {
        return "EPSComponentState(data=$data, isInputValid=$isInputValid, isReady=$isReady)"
    }
}
