package econtext.online

import app.payment2.PaymentStore

fun PaymentStore.getEcontextOnlineConfiguration(): EcontextOnlineConfiguration? {
    // The key matches EcontextOnlineComponent.supportedTypes. An absent entry gives null, and an
    // entry of another type throws ClassCastException.
    return get("econtext_online") as EcontextOnlineConfiguration?
}
