// Stand-in for a class of Adyen Checkout Android 5.x (not served here), under the name and package the app's
// copies of the SDK use. Stands in for com.adyen.checkout.issuerlist.IssuerListConfiguration.
package app.issuerlist

import com.adyen.checkout.components.core.internal.Configuration
import com.adyen.checkout.issuerlist.IssuerListViewType

/** Configuration of an issuer-list component (EPS, iDEAL, ...). */
abstract class BaseConfiguration : Configuration {
    abstract val visibility: IssuerListViewType?
    abstract val storeDetails: Boolean?
    abstract val showPayButton: Boolean?
}
