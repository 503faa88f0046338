// Stand-in for Adyen Checkout Android 5.x (not served: Maven Central here has only drop-in and ui-core at 5.20.0,
// without the modules they depend on). Same package and names as the SDK; only the members the app calls.
package com.adyen.checkout.econtext.internal.ui

import com.adyen.checkout.components.core.PaymentComponentState
import com.adyen.checkout.components.core.paymentmethod.PaymentMethodDetails

/** Delegate of the eContext components (shopper's name, e-mail and phone). */
interface EContextDelegate<
    EContextPaymentMethodT : PaymentMethodDetails,
    EContextComponentStateT : PaymentComponentState<EContextPaymentMethodT>,
    >
