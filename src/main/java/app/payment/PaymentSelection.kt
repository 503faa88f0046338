/*
 * A payment method choice: none yet, cancelled, or a chosen PaymentMethod.
 */
package app.payment

import com.adyen.checkout.components.core.PaymentMethod

sealed class PaymentSelection {
    object Idle : PaymentSelection()
    object Cancelled : PaymentSelection()
    class Selected(val paymentMethod: PaymentMethod) : PaymentSelection()
}
