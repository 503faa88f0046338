package app.eps

import com.adyen.checkout.components.core.CheckoutConfiguration as ComponentConfigs

internal fun ComponentConfigs.getEpsConfiguration(): EpsConfiguration? {
    // Looks up the configuration under the key "eps", the same string as in SUPPORTED_TYPES.
    return getConfiguration("eps")
}
