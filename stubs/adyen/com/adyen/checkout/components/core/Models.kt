// Stand-in for Adyen Checkout Android 5.x (not served: Maven Central here has only drop-in and ui-core at 5.20.0,
// without the modules they depend on). Same package and names as the SDK; only the members the app calls.
package com.adyen.checkout.components.core

import android.os.Parcelable
import com.adyen.checkout.components.core.internal.Configuration
import com.adyen.checkout.components.core.paymentmethod.PaymentMethodDetails
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class Amount(var currency: String? = null, var value: Long = 0) : Parcelable

enum class AnalyticsLevel { ALL, NONE }

/** A payment method offered by /paymentMethods. */
data class PaymentMethod(var type: String? = null, var name: String? = null)

/** Details the shopper's app sends back after an action (3DS2, redirect, ...). */
data class ActionComponentData(var paymentData: String? = null, var details: JSONObject? = null)

data class PaymentComponentData<PaymentMethodDetailsT : PaymentMethodDetails>(
    var paymentMethod: PaymentMethodDetailsT? = null,
)

interface ComponentState {
    val isInputValid: Boolean
    val isReady: Boolean
}

interface PaymentComponentState<PaymentMethodDetailsT : PaymentMethodDetails> : ComponentState {
    val data: PaymentComponentData<PaymentMethodDetailsT>
}

/** Holds one configuration per payment method type (or drop-in), looked up by key. */
class CheckoutConfiguration(private val availableConfigurations: Map<String, Configuration> = emptyMap()) {
    @Suppress("UNCHECKED_CAST")
    fun <T : Configuration> getConfiguration(configurationKey: String): T? =
        availableConfigurations[configurationKey] as? T
}

fun interface ComponentAvailableCallback {
    fun onAvailabilityResult(isAvailable: Boolean, paymentMethod: PaymentMethod)
}
