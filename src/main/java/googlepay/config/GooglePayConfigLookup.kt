package googlepay.config

import app.payment2.PaymentConfigStore

fun PaymentConfigStore.findConfiguration(): GooglePayConfiguration? {
    // The first non-null match in key order wins. Returns null when no key matches.
    for (key in GooglePayConfigKeys.CONFIG_KEYS) {
        val result = getConfiguration(key) as GooglePayConfiguration?
        return result ?: continue
    }
    return null
}
