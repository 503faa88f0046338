// Stand-in for Adyen Checkout Android 5.x (not served: Maven Central here has only drop-in and ui-core at 5.20.0,
// without the modules they depend on). Same package and names as the SDK; only the members the app calls.
package com.adyen.checkout.components.core.paymentmethod

abstract class PaymentMethodDetails {
    open var type: String? = null
}

abstract class IssuerListPaymentMethod : PaymentMethodDetails()

class EPSPaymentMethod : IssuerListPaymentMethod()
