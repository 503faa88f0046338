/*
 * Callback contract for a payment component host, receiving action data, permission requests,
 * rendered and submitted component states, and wrapped checkout errors.
 * PaymentActionHandlerDefaults offers static fallbacks callable from Java: one ignores a received
 * state, the other declines every permission request.
 */
package app.payment2

import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.PaymentComponentState
import com.adyen.checkout.components.core.internal.BaseComponentCallback
import com.adyen.checkout.components.core.internal.PermissionHandlerCallback

interface PaymentActionHandler : BaseComponentCallback {
    fun handleActionData(actionComponentData: ActionComponentData)
    fun requestPermission(requiredPermission: String, permissionCallback: PermissionHandlerCallback)
    fun renderState(state: PaymentComponentState<*>)
    fun submitState(state: PaymentComponentState<*>)
    fun onException(exception: CheckoutErrorHolder)

    object PaymentActionHandlerDefaults {
        @JvmStatic
        fun onStateReceived(handler: PaymentActionHandler, state: PaymentComponentState<*>) {
        }

        @JvmStatic
        fun handlePermissionRequest(
            handler: PaymentActionHandler,
            requiredPermission: String,
            permissionCallback: PermissionHandlerCallback
        ) {
            // Reports the permission back as not handled instead of asking the user for it.
            permissionCallback.onPermissionRequestNotHandled(requiredPermission)
        }
    }
}
