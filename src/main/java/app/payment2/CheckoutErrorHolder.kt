/*
 * Wraps a CheckoutException; message yields its text, or empty when null.
 */
package app.payment2

import com.adyen.checkout.core.exception.CheckoutException

class CheckoutErrorHolder(val exception: CheckoutException) {

    val message: String
        get() = exception.message ?: ""
}
