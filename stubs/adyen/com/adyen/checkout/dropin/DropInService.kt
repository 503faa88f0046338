// Stand-in for Adyen Checkout Android 5.x drop-in (not served: Maven Central here has only drop-in and ui-core at
// 5.20.0, without the modules they depend on). Same package and names as the SDK; only the members the app calls.
// The drop-in UI itself is not part of the stand-in: the launch intent names the drop-in screen by action.
package com.adyen.checkout.dropin

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.PaymentComponentState
import com.adyen.checkout.components.core.action.Action as CheckoutAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext

/** The message the drop-in shows for an error. */
data class ErrorDialog(val title: String? = null, val message: String? = null, val dismissDropIn: Boolean = false)

/** What the merchant's service answers to a submit or an additional-details call. */
sealed class DropInServiceResult {
    class Finished(val result: String) : DropInServiceResult()
    class Action(val action: CheckoutAction) : DropInServiceResult()
    class Error(val errorDialog: ErrorDialog? = null) : DropInServiceResult()
}

/**
 * The merchant's side of the drop-in: it makes the /payments and /payments/details calls (through its own backend)
 * and hands each answer to the drop-in with sendResult.
 */
abstract class DropInService : Service(), CoroutineScope {

    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    private val results = MutableStateFlow<DropInServiceResult?>(null)

    /** The last answer sent; the drop-in screen collects it. */
    val resultFlow: StateFlow<DropInServiceResult?> get() = results

    abstract fun onSubmit(state: PaymentComponentState<*>)

    abstract fun onAdditionalDetails(actionComponentData: ActionComponentData)

    protected fun sendResult(result: DropInServiceResult) {
        results.value = result
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }
}
