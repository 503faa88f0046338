// Stand-in for Adyen Checkout Android 5.x (not served: Maven Central here has only drop-in and ui-core at 5.20.0,
// without the modules they depend on). Same package and names as the SDK; only the members the app calls.
package com.adyen.checkout.card

import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.internal.Configuration
import kotlinx.parcelize.Parcelize

/** The card form's settings. */
@Parcelize
data class CardConfiguration(
    val isHolderNameRequired: Boolean = false,
    val isStorePaymentFieldVisible: Boolean = true,
) : Configuration {

    class Builder {
        private var holderNameRequired = false
        private var showStorePaymentField = true

        fun setHolderNameRequired(holderNameRequired: Boolean) = apply { this.holderNameRequired = holderNameRequired }

        fun setShowStorePaymentField(showStorePaymentField: Boolean) = apply { this.showStorePaymentField = showStorePaymentField }

        fun build() = CardConfiguration(holderNameRequired, showStorePaymentField)
    }
}

/** Adds the card configuration to the checkout configuration. */
fun CheckoutConfiguration.card(configuration: CardConfiguration.Builder.() -> Unit = {}): CheckoutConfiguration {
    addConfiguration("scheme", CardConfiguration.Builder().apply(configuration).build())
    return this
}
