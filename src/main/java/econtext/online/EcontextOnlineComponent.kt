package econtext.online

import app.action.ActionHandlingComponent
import app.component.BaseActionComponent
import com.adyen.checkout.action.core.internal.ui.GenericActionDelegate
import com.adyen.checkout.components.core.internal.ComponentEventHandler
import com.adyen.checkout.econtext.internal.ui.c_2
import econtext.config.ActionComponentConfiguration

class EcontextOnlineComponent(
    delegate: c_2,
    genericActionDelegate: GenericActionDelegate,
    actionHandlingComponent: ActionHandlingComponent,
    componentEventHandler: ComponentEventHandler<*>
) : BaseActionComponent<c_2>(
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
            ActionComponentConfiguration()
    }
}
