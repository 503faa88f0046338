/*
 * Looks up the configuration stored under the "eps" key in a CheckoutConfiguration, typed as
 * EpsConfiguration or null.
 */
package app.eps

import com.adyen.checkout.components.core.CheckoutConfiguration

internal fun CheckoutConfiguration.getEpsConfiguration(): EpsConfiguration? {
    return getConfiguration("eps")
}
