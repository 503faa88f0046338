package econtext.online

import com.adyen.checkout.components.core.CheckoutConfiguration as PaymentStore
import com.adyen.checkout.components.core.internal.Configuration

fun PaymentStore.getEcontextOnlineConfiguration(): EcontextOnlineConfiguration? {
    // The key matches EcontextOnlineComponent.supportedTypes. An absent entry gives null, and an
    // entry of another type throws ClassCastException.
    return getConfiguration<Configuration>("econtext_online") as EcontextOnlineConfiguration?
}
