/*
 * Declares a payment action component for the econtext_online type. It passes its delegate,
 * generic action delegate, action handler and event handler unchanged to BaseActionComponent. The
 * companion publishes the supported type list and a provider instance.
 */
package econtext.online

import com.adyen.checkout.action.core.internal.ActionHandlingComponent
import app.component.BaseActionComponent
import com.adyen.checkout.action.core.internal.ui.GenericActionDelegate
import com.adyen.checkout.components.core.internal.ComponentEventHandler
import com.adyen.checkout.econtext.internal.ui.EContextDelegate
import com.adyen.checkout.onlinebankingjp.OnlineBankingJPComponentProvider

class EcontextOnlineComponent(
    delegate: EContextDelegate<*, *>,
    genericActionDelegate: GenericActionDelegate,
    actionHandlingComponent: ActionHandlingComponent,
    componentEventHandler: ComponentEventHandler<*>
) : BaseActionComponent<EContextDelegate<*, *>>(
    delegate,
    genericActionDelegate,
    actionHandlingComponent,
    componentEventHandler
) {

    companion object {
        @JvmField
        val supportedTypes = listOf("econtext_online")

        @JvmField
        val defaultConfig =
            OnlineBankingJPComponentProvider()
    }
}
