// Stand-in for Adyen Checkout Android 5.x (not served: Maven Central here has only drop-in and ui-core at 5.20.0,
// without the modules they depend on). Same package and names as the SDK; only the members the app calls.
package com.adyen.checkout.components.core.paymentmethod

abstract class PaymentMethodDetails {
    open var type: String? = null
}

abstract class IssuerListPaymentMethod : PaymentMethodDetails()

class EPSPaymentMethod : IssuerListPaymentMethod()

/** The card the shopper entered (encrypted fields), or a stored card by its id. */
class CardPaymentMethod(
    override var type: String? = "scheme",
    var encryptedCardNumber: String? = null,
    var encryptedExpiryMonth: String? = null,
    var encryptedExpiryYear: String? = null,
    var encryptedSecurityCode: String? = null,
    var holderName: String? = null,
    var storedPaymentMethodId: String? = null,
) : PaymentMethodDetails()
