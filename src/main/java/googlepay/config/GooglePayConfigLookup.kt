/*
 * Walks GooglePayComponent's payment method types in order and returns the first configuration
 * stored under one of them as a GooglePayConfiguration, or null when there is none.
 */
package googlepay.config

import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.internal.Configuration
import com.adyen.checkout.googlepay.GooglePayComponent

fun CheckoutConfiguration.findConfiguration(): GooglePayConfiguration? {
    for (key in GooglePayComponent.PAYMENT_METHOD_TYPES) {
        val result = getConfiguration<Configuration>(key) as GooglePayConfiguration?
        return result ?: continue
    }
    return null
}
