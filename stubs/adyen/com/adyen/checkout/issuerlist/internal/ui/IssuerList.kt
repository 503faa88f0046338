// Stand-in for Adyen Checkout Android 5.x (not served: Maven Central here has only drop-in and ui-core at 5.20.0,
// without the modules they depend on). Same package and names as the SDK; only the members the app calls.
package com.adyen.checkout.issuerlist.internal.ui

import com.adyen.checkout.action.core.internal.ActionHandlingComponent
import com.adyen.checkout.action.core.internal.ui.GenericActionDelegate
import com.adyen.checkout.components.core.PaymentComponentState
import com.adyen.checkout.components.core.internal.ComponentEventHandler
import com.adyen.checkout.components.core.paymentmethod.IssuerListPaymentMethod

interface IssuerListDelegate<
    IssuerListPaymentMethodT : IssuerListPaymentMethod,
    ComponentStateT : PaymentComponentState<IssuerListPaymentMethodT>,
    >

/** Base of the components whose shopper picks an issuer (EPS, iDEAL, ...). */
abstract class IssuerListComponent<
    IssuerListPaymentMethodT : IssuerListPaymentMethod,
    ComponentStateT : PaymentComponentState<IssuerListPaymentMethodT>,
    >(
    val delegate: IssuerListDelegate<IssuerListPaymentMethodT, ComponentStateT>,
    private val genericActionDelegate: GenericActionDelegate,
    private val actionHandlingComponent: ActionHandlingComponent,
    internal val componentEventHandler: ComponentEventHandler<ComponentStateT>,
) : ActionHandlingComponent
