// Stand-in for Adyen Checkout Android 5.x (not served: Maven Central here has only drop-in and ui-core at 5.20.0,
// without the modules they depend on). Same package and names as the SDK; only the members the app calls.
package com.adyen.checkout.action.core

import android.os.Parcelable
import com.adyen.checkout.components.core.internal.Configuration
import kotlinx.parcelize.Parcelize

/** The action components' configurations a payment component carries. */
@Parcelize
class GenericActionConfiguration(private val availableConfigurations: HashMap<String, Configuration> = HashMap()) : Parcelable
