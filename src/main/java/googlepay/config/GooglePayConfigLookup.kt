package googlepay.config

import com.adyen.checkout.components.core.CheckoutConfiguration as PaymentConfigStore
import com.adyen.checkout.components.core.internal.Configuration
import com.adyen.checkout.googlepay.GooglePayComponent as GooglePayConfigKeys

fun PaymentConfigStore.findConfiguration(): GooglePayConfiguration? {
    // The first non-null match in key order wins. Returns null when no key matches.
    for (key in GooglePayConfigKeys.PAYMENT_METHOD_TYPES) {
        val result = getConfiguration<Configuration>(key) as GooglePayConfiguration?
        return result ?: continue
    }
    return null
}
