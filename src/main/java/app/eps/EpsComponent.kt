package app.eps

import app.action.ActionHandlingComponent
import app.config.ComponentConfiguration
import app.issuerlist.BaseIssuerListComponent
import com.adyen.checkout.action.core.internal.ui.GenericActionDelegate
import com.adyen.checkout.components.core.internal.ComponentEventHandler
import com.adyen.checkout.issuerlist.internal.ui.IssuerListDelegate
import kotlin.collections.listOf

/**
 * Component used for handling EPS payment flow.
 */
class EpsComponent(
    delegate: IssuerListDelegate,
    genericActionDelegate: GenericActionDelegate,
    actionHandlingComponent: ActionHandlingComponent,
    componentEventHandler: ComponentEventHandler,
) : BaseIssuerListComponent(delegate, genericActionDelegate, actionHandlingComponent, componentEventHandler) {

    /**
     * The "eps" entry must match the key that getEpsConfiguration looks up.
     */
    companion object {
        @JvmField
        val SUPPORTED_TYPES = listOf("eps")
        @JvmField
        val defaultConfig = ComponentConfiguration()
    }
}
