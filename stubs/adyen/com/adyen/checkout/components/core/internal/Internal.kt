// Stand-in for Adyen Checkout Android 5.x (not served: Maven Central here has only drop-in and ui-core at 5.20.0,
// without the modules they depend on). Same package and names as the SDK; only the members the app calls.
package com.adyen.checkout.components.core.internal

import android.app.Application
import android.os.Parcelable
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.ComponentAvailableCallback
import com.adyen.checkout.components.core.PaymentMethod

/** A component's configuration. */
interface Configuration : Parcelable

interface ButtonConfiguration {
    val isSubmitButtonVisible: Boolean?
}

/** Marker of the callbacks a component reports to. */
interface BaseComponentCallback

/** Forwards a component's events to its callback. */
interface ComponentEventHandler<ComponentStateT>

interface PermissionHandlerCallback {
    fun onPermissionRequestNotHandled(requiredPermission: String)
}

interface PaymentMethodAvailabilityCheck {
    fun isAvailable(
        applicationContext: Application,
        paymentMethod: PaymentMethod,
        checkoutConfiguration: CheckoutConfiguration,
        callback: ComponentAvailableCallback,
    )
}
