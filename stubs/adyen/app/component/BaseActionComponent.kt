// Stand-in for a class of Adyen Checkout Android 5.x (not served here), under the name and package the app's
// copies of the SDK use. Stands in for com.adyen.checkout.econtext.internal.EContextComponent.
package app.component

import com.adyen.checkout.action.core.internal.ActionHandlingComponent
import com.adyen.checkout.action.core.internal.ui.GenericActionDelegate
import com.adyen.checkout.components.core.internal.ComponentEventHandler

/** Base of the eContext components: a payment component whose delegate also handles the returned action. */
abstract class BaseActionComponent<DelegateT>(
    val delegate: DelegateT,
    private val genericActionDelegate: GenericActionDelegate,
    private val actionHandlingComponent: ActionHandlingComponent,
    private val componentEventHandler: ComponentEventHandler<*>,
) : ActionHandlingComponent
