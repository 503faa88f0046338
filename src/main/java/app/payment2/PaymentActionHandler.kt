package app.payment2

import app.permission.PermissionCallback
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.internal.g_2

interface PaymentActionHandler : g_2 {
    fun handleActionData(actionComponentData: ActionComponentData)
    fun requestPermission(requiredPermission: String, permissionCallback: PermissionCallback)
    fun renderState(state: PaymentState)
    fun submitState(state: PaymentState)
    fun onException(exception: CheckoutErrorHolder)

    object PaymentActionHandlerDefaults {
        // No-op: both the handler and the state are ignored.
        @JvmStatic
        fun onStateReceived(handler: PaymentActionHandler, state: PaymentState) {
        }

        @JvmStatic
        fun handlePermissionRequest(
            handler: PaymentActionHandler,
            requiredPermission: String,
            permissionCallback: PermissionCallback
        ) {
            // Reports the permission as not handled instead of requesting it.
            permissionCallback.onPermissionNotHandled(requiredPermission)
        }
    }
}
