// Stand-in for a class of Adyen Checkout Android 5.x (not served here), under the name and package the app's
// copies of the SDK use. Stands in for com.adyen.checkout.sessions.core.internal.data.model.SessionDetails.
package checkout.model

import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.core.Environment

/** A checkout session as the server set it up. */
data class SessionDetails(
    val environment: Environment?,
    val merchantAccount: String?,
    val configuration: SessionSetupConfiguration?,
    val amount: Amount?,
    val shopperReference: String?,
    val shopperLocale: String?,
)

data class SessionSetupConfiguration(
    val enableStoreDetails: Boolean?,
    val showInstallmentAmount: Boolean?,
    val installmentOptions: Map<String, SessionSetupInstallmentOptions?>?,
    val showRemovePaymentMethodButton: Boolean?,
)

data class SessionSetupInstallmentOptions(
    val plans: List<String>?,
    val preselectedValue: Int?,
    val values: List<Int>?,
)
