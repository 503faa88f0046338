/*
 * Fetches the configuration stored under econtext_online and casts it; a missing entry yields
 * null.
 */
package econtext.online

import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.internal.Configuration

fun CheckoutConfiguration.getEcontextOnlineConfiguration(): EcontextOnlineConfiguration? {
    return getConfiguration<Configuration>("econtext_online") as EcontextOnlineConfiguration?
}
