/*
 * Defines the EPS configuration as a parcelable subclass of BaseConfiguration that carries locale,
 * environment, client key, amount, analytics settings and the three display options overridden
 * from the base.
 */
package app.eps

import com.adyen.checkout.action.core.GenericActionConfiguration
import com.adyen.checkout.issuerlist.IssuerListViewType
import app.issuerlist.BaseConfiguration
import app.payment2.AnalyticsConfiguration
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.core.Environment
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
class EpsConfiguration private constructor(
    private val locale: Locale,
    private val environment: Environment,
    private val clientKey: String,
    private val componentParams: AnalyticsConfiguration,
    private val amount: Amount,
    override val visibility: IssuerListViewType?,
    override val storeDetails: Boolean?,
    override val showPayButton: Boolean?,
    private val analytics: GenericActionConfiguration
) : BaseConfiguration()
