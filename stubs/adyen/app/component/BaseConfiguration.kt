// Stand-in for a class of Adyen Checkout Android 5.x (not served here), under the name and package the app's
// copies of the SDK use. Stands in for com.adyen.checkout.econtext.internal.EContextConfiguration.
package app.component

import com.adyen.checkout.components.core.internal.Configuration

/** Configuration of an eContext component (Online Banking JP, Pay-easy, ...). */
abstract class BaseConfiguration : Configuration {
    abstract fun storePaymentMethod(): Boolean?
}
