// Stand-in for a class of Adyen Checkout Android 5.x (not served here), under the name and package the app's
// copies of the SDK use. Stands in for com.adyen.checkout.sessions.core.internal.ui.model.SessionParams and its installment classes.
package checkout.config

import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.core.Environment
import java.util.Locale

/** What the components take from a checkout session. */
data class SessionConfig(
    val environment: Environment?,
    val merchantAccount: String?,
    val enableStoreDetails: Boolean?,
    val installmentConfig: InstallmentConfig?,
    val showRemovePaymentMethodButton: Boolean?,
    val amount: Amount?,
    val shopperReference: String?,
    val shopperLocale: Locale?,
)

data class InstallmentConfig(
    val installmentOptions: Map<String, InstallmentOption>?,
    val showInstallmentAmount: Boolean?,
)

data class InstallmentOption(
    val plans: List<String>?,
    val preselectedValue: Int?,
    val values: List<Int>?,
)
