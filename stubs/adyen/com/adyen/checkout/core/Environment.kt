// Stand-in for Adyen Checkout Android 5.x (not served: Maven Central here has only drop-in and ui-core at 5.20.0,
// without the modules they depend on). Same package and names as the SDK; only the members the app calls.
package com.adyen.checkout.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The Adyen environment a checkout talks to, identified by its Checkout Shopper base URL. */
@Parcelize
data class Environment(val checkoutShopperBaseUrl: String) : Parcelable {
    companion object {
        @JvmField
        val TEST = Environment("https://checkoutshopper-test.adyen.com/checkoutshopper/")

        @JvmField
        val EUROPE = Environment("https://checkoutshopper-live.adyen.com/checkoutshopper/")
    }
}
