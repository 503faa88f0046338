package app.eps

import app.payment2.ComponentConfigs

internal fun ComponentConfigs.getEpsConfiguration(): EpsConfiguration {
    // Looks up the configuration under the key "eps", the same string as in SUPPORTED_TYPES.
    return get("eps")
}
