// Stand-in for Adyen Checkout Android 5.x drop-in (not served: Maven Central here has only drop-in and ui-core at
// 5.20.0, without the modules they depend on). Same package and names as the SDK; only the members the app calls.
// The drop-in UI itself is not part of the stand-in: the launch intent names the drop-in screen by action and carries
// the payment methods, the service and the amount that its card component puts in the payment data.
package com.adyen.checkout.dropin

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.adyen.checkout.components.core.internal.Configuration
import kotlinx.parcelize.Parcelize

/** What the drop-in screen is started with. */
class DropInResultContractParams(
    val checkoutConfiguration: CheckoutConfiguration,
    val paymentMethodsApiResponse: PaymentMethodsApiResponse,
    val serviceClass: Class<out DropInService>,
)

/** The outcome the drop-in screen returns. */
sealed class DropInResult {
    object CancelledByUser : DropInResult()
    class Error(val reason: String?) : DropInResult()
    class Finished(val result: String) : DropInResult()
}

fun interface DropInCallback {
    fun onDropInResult(dropInResult: DropInResult?)
}

/** The drop-in screen's settings. */
@Parcelize
data class DropInConfiguration(val isRemovingStoredPaymentMethodsEnabled: Boolean = false) : Configuration {
    class Builder {
        private var enableRemovingStoredPaymentMethods = false

        fun setEnableRemovingStoredPaymentMethods(isEnabled: Boolean) = apply { enableRemovingStoredPaymentMethods = isEnabled }

        fun build() = DropInConfiguration(enableRemovingStoredPaymentMethods)
    }
}

/** Adds the drop-in configuration to the checkout configuration. */
fun CheckoutConfiguration.dropIn(configuration: DropInConfiguration.Builder.() -> Unit = {}): CheckoutConfiguration {
    addConfiguration("dropIn", DropInConfiguration.Builder().apply(configuration).build())
    return this
}

object DropIn {
    const val ACTION_DROP_IN = "com.adyen.checkout.dropin.DROP_IN"
    const val RESULT_KEY = "payment_result"
    const val ERROR_REASON_KEY = "error_reason"
    const val ERROR_REASON_USER_CANCELED = "Canceled by user"

    private class DropInResultContract : ActivityResultContract<DropInResultContractParams, DropInResult?>() {
        override fun createIntent(context: Context, input: DropInResultContractParams) = Intent(ACTION_DROP_IN)
            .setPackage(context.packageName)
            .putExtra("paymentMethodsApiResponse", input.paymentMethodsApiResponse)
            .putExtra("serviceClass", input.serviceClass.name)
            .putExtra("amount", input.checkoutConfiguration.amount)

        // As the SDK reads it: a cancel carries its reason (the shopper's own, or an error); without data there is no result.
        override fun parseResult(resultCode: Int, intent: Intent?): DropInResult? = when {
            intent == null -> null
            resultCode == Activity.RESULT_CANCELED && intent.hasExtra(ERROR_REASON_KEY) -> intent.getStringExtra(ERROR_REASON_KEY).let {
                if (it == ERROR_REASON_USER_CANCELED) DropInResult.CancelledByUser else DropInResult.Error(it)
            }
            resultCode == Activity.RESULT_OK && intent.hasExtra(RESULT_KEY) -> DropInResult.Finished(intent.getStringExtra(RESULT_KEY) ?: "")
            else -> null
        }
    }

    fun registerForDropInResult(caller: ActivityResultCaller, callback: DropInCallback): ActivityResultLauncher<DropInResultContractParams> =
        caller.registerForActivityResult(DropInResultContract()) { callback.onDropInResult(it) }

    fun startPayment(
        context: Context,
        dropInLauncher: ActivityResultLauncher<DropInResultContractParams>,
        paymentMethodsApiResponse: PaymentMethodsApiResponse,
        checkoutConfiguration: CheckoutConfiguration,
        serviceClass: Class<out DropInService>,
    ) {
        dropInLauncher.launch(DropInResultContractParams(checkoutConfiguration, paymentMethodsApiResponse, serviceClass))
    }
}
