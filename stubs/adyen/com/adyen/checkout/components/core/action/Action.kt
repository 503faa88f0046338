// Stand-in for Adyen Checkout Android 5.x (not served: Maven Central here has only drop-in and ui-core at 5.20.0,
// without the modules they depend on). Same package and names as the SDK; only the members the app calls.
package com.adyen.checkout.components.core.action

import com.adyen.checkout.components.core.ModelObject
import org.json.JSONObject

/** An action /payments asks the shopper's app to perform (3DS2, redirect, ...), kept as its JSON. */
class Action(var type: String? = null, var paymentData: String? = null, val json: JSONObject = JSONObject()) {
    companion object {
        @JvmField
        val SERIALIZER = object : ModelObject.Serializer<Action> {
            override fun serialize(modelObject: Action) = modelObject.json

            override fun deserialize(jsonObject: JSONObject) =
                Action(jsonObject.optString("type").ifEmpty { null }, jsonObject.optString("paymentData").ifEmpty { null }, jsonObject)
        }
    }
}
