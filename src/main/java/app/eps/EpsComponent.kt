/*
 * Declares the EPS payment component as a thin subclass of the issuer-list component, passing its
 * issuer-list delegate, generic action delegate, action handling component and event handler
 * straight to the superclass constructor. The companion object holds the accepted payment method
 * type strings and a provider instance.
 */
package app.eps

import com.adyen.checkout.action.core.internal.ActionHandlingComponent
import com.adyen.checkout.eps.EPSComponentProvider
import com.adyen.checkout.issuerlist.internal.ui.IssuerListComponent
import com.adyen.checkout.action.core.internal.ui.GenericActionDelegate
import com.adyen.checkout.components.core.internal.ComponentEventHandler
import com.adyen.checkout.components.core.paymentmethod.EPSPaymentMethod
import com.adyen.checkout.issuerlist.internal.ui.IssuerListDelegate
import kotlin.collections.listOf

/**
 * Component used for handling EPS payment flow.
 */
class EpsComponent(
    delegate: IssuerListDelegate<EPSPaymentMethod, EpsComponentState>,
    genericActionDelegate: GenericActionDelegate,
    actionHandlingComponent: ActionHandlingComponent,
    componentEventHandler: ComponentEventHandler<EpsComponentState>,
) : IssuerListComponent<EPSPaymentMethod, EpsComponentState>(delegate, genericActionDelegate, actionHandlingComponent, componentEventHandler) {

    companion object {
        @JvmField
        val SUPPORTED_TYPES = listOf("eps")
        @JvmField
        val defaultConfig = EPSComponentProvider()
    }
}
