// Stand-in for Adyen Checkout Android 5.x (not served: Maven Central here has only drop-in and ui-core at 5.20.0,
// without the modules they depend on). Same package and names as the SDK; only the members the app calls.
package com.adyen.checkout.components.core

import android.os.Parcelable
import com.adyen.checkout.components.core.internal.Configuration
import com.adyen.checkout.components.core.paymentmethod.CardPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.PaymentMethodDetails
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import com.adyen.checkout.core.Environment
import java.util.Locale

/**
 * Model classes for Adyen calls, with SERIALIZER objects that write JSON through putOpt, so null
 * fields are left out. PaymentMethodsApiResponse reads back only the keys listed here, and a
 * missing or JSON-null string becomes null.
 */
@Parcelize
data class Amount(var currency: String? = null, var value: Long = 0) : Parcelable

enum class AnalyticsLevel { ALL, NONE }

/** A payment method offered by /paymentMethods. */
@Parcelize
data class PaymentMethod(var type: String? = null, var name: String? = null) : Parcelable

/** Details the shopper's app sends back after an action (3DS2, redirect, ...). */
data class ActionComponentData(var paymentData: String? = null, var details: JSONObject? = null) {
    companion object {
        @JvmField
        val SERIALIZER = object : ModelObject.Serializer<ActionComponentData> {
            override fun serialize(modelObject: ActionComponentData) = JSONObject().apply {
                putOpt("paymentData", modelObject.paymentData)
                putOpt("details", modelObject.details)
            }

            override fun deserialize(jsonObject: JSONObject) =
                ActionComponentData(jsonObject.optString("paymentData").ifEmpty { null }, jsonObject.optJSONObject("details"))
        }
    }
}

data class PaymentComponentData<PaymentMethodDetailsT : PaymentMethodDetails>(
    var paymentMethod: PaymentMethodDetailsT? = null,
    var storePaymentMethod: Boolean? = null,
    var amount: Amount? = null,
) {
    companion object {
        /** Writes the data the shopper entered as the /payments request fields. */
        @JvmField
        val SERIALIZER = object : ModelObject.Serializer<PaymentComponentData<*>> {
            override fun serialize(modelObject: PaymentComponentData<*>) = JSONObject().apply {
                putOpt("paymentMethod", modelObject.paymentMethod?.let { method ->
                    JSONObject().putOpt("type", method.type).apply {
                        if (method is CardPaymentMethod) {
                            putOpt("encryptedCardNumber", method.encryptedCardNumber)
                            putOpt("encryptedExpiryMonth", method.encryptedExpiryMonth)
                            putOpt("encryptedExpiryYear", method.encryptedExpiryYear)
                            putOpt("encryptedSecurityCode", method.encryptedSecurityCode)
                            putOpt("holderName", method.holderName)
                            putOpt("storedPaymentMethodId", method.storedPaymentMethodId)
                        }
                    }
                })
                putOpt("storePaymentMethod", modelObject.storePaymentMethod)
                putOpt("amount", modelObject.amount?.let { JSONObject().putOpt("currency", it.currency).put("value", it.value) })
            }

            // Deserializing here reads only storePaymentMethod and leaves paymentMethod and amount
            // null, while the SDK restores those fields too. Because optBoolean defaults to false,
            // a missing key gives false in this stub rather than null.
            override fun deserialize(jsonObject: JSONObject): PaymentComponentData<*> =
                PaymentComponentData<PaymentMethodDetails>(storePaymentMethod = jsonObject.optBoolean("storePaymentMethod"))
        }
    }
}

/** Base of the SDK's JSON models: each has a SERIALIZER to and from its wire form. */
abstract class ModelObject {
    interface Serializer<T> {
        fun serialize(modelObject: T): JSONObject
        fun deserialize(jsonObject: JSONObject): T
    }
}

/** A card (or other method) the shopper saved earlier, as /paymentMethods lists it. */
@Parcelize
data class StoredPaymentMethod(
    var id: String? = null,
    var type: String? = null,
    var name: String? = null,
    var brand: String? = null,
    var lastFour: String? = null,
    var expiryMonth: String? = null,
    var expiryYear: String? = null,
    var holderName: String? = null,
) : Parcelable

/** The /paymentMethods response: the methods offered and the shopper's stored ones. */
@Parcelize
class PaymentMethodsApiResponse(
    var storedPaymentMethods: List<StoredPaymentMethod>? = null,
    var paymentMethods: List<PaymentMethod>? = null,
) : Parcelable {
    companion object {
        @JvmField
        val SERIALIZER = object : ModelObject.Serializer<PaymentMethodsApiResponse> {
            override fun serialize(modelObject: PaymentMethodsApiResponse) = JSONObject().apply {
                put("storedPaymentMethods", org.json.JSONArray().apply {
                    modelObject.storedPaymentMethods?.forEach {
                        put(JSONObject().putOpt("id", it.id).putOpt("type", it.type).putOpt("name", it.name)
                            .putOpt("brand", it.brand).putOpt("lastFour", it.lastFour).putOpt("expiryMonth", it.expiryMonth)
                            .putOpt("expiryYear", it.expiryYear).putOpt("holderName", it.holderName))
                    }
                })
                put("paymentMethods", org.json.JSONArray().apply {
                    modelObject.paymentMethods?.forEach { put(JSONObject().putOpt("type", it.type).putOpt("name", it.name)) }
                })
            }

            override fun deserialize(jsonObject: JSONObject): PaymentMethodsApiResponse {
                fun JSONObject.str(key: String) = if (has(key) && !isNull(key)) getString(key) else null
                val stored = jsonObject.optJSONArray("storedPaymentMethods")?.let { array ->
                    (0 until array.length()).map { i ->
                        val o = array.getJSONObject(i)
                        StoredPaymentMethod(o.str("id"), o.str("type"), o.str("name"), o.str("brand"), o.str("lastFour"),
                            o.str("expiryMonth"), o.str("expiryYear"), o.str("holderName"))
                    }
                }
                val methods = jsonObject.optJSONArray("paymentMethods")?.let { array ->
                    (0 until array.length()).map { i -> array.getJSONObject(i).let { PaymentMethod(it.str("type"), it.str("name")) } }
                }
                return PaymentMethodsApiResponse(stored, methods)
            }
        }
    }
}

interface ComponentState {
    val isInputValid: Boolean
    val isReady: Boolean
}

interface PaymentComponentState<PaymentMethodDetailsT : PaymentMethodDetails> : ComponentState {
    val data: PaymentComponentData<PaymentMethodDetailsT>
}

/** Holds one configuration per payment method type (or drop-in), looked up by key. */
class CheckoutConfiguration(
    val environment: Environment,
    val clientKey: String,
    val shopperLocale: Locale? = null,
    val amount: Amount? = null,
    config: CheckoutConfiguration.() -> Unit = {},
) {
    private val availableConfigurations = HashMap<String, Configuration>()

    init {
        config()
    }

    /** Adds (or replaces) the configuration stored under [configurationKey]; the SDK's extensions call it. */
    fun addConfiguration(configurationKey: String, configuration: Configuration) {
        availableConfigurations[configurationKey] = configuration
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Configuration> getConfiguration(configurationKey: String): T? =
        availableConfigurations[configurationKey] as? T
}

fun interface ComponentAvailableCallback {
    fun onAvailabilityResult(isAvailable: Boolean, paymentMethod: PaymentMethod)
}
