package com.quavebex.dominos.io.services.payment.service

import android.content.Context
import com.quavebex.dominos.io.models.adyen.cards.AdyenPaymentMethodsResponse
import com.quavebex.dominos.io.models.adyen.payment.AdyenMakePaymentRequest
import com.quavebex.dominos.io.models.adyen.payment.AdyenPaymentMethod
import com.quavebex.dominos.io.models.adyen.payment.Amount
import org.json.JSONObject
import payment.PaymentReferenceProvider
import java.util.HashMap

/**
 * Builds an AdyenMakePaymentRequest from payment component data
 * and converts an AdyenPaymentMethodsResponse to JSON
 */
object AdyenPaymentRequestMapper {
    
    /**
     * Helper method to check if a JSONObject has a field
     */
    private fun hasKey(key: String, json: JSONObject): Boolean {
        return json.has(key)
    }
    
    /**
     * Helper method to parse amount from payment component data
     */
    private fun parseAmount(json: JSONObject): Amount {
        // Starts with a default Amount, so the result keeps its default fields when the "amount"
        // key is absent.
        val amount = Amount()
        if (hasKey("amount", json)) {
            val amountObj = json.getJSONObject("amount")
            // getString also returns numeric JSON values as text. For example, 1250 becomes "1250"
            // and then 1250. A fractional value such as 12.5 makes toInt throw
            // NumberFormatException, and so does a value beyond Int range.
            val value = amountObj.getString("value")
            amount.currency = amountObj.getString("currency")
            amount.value = value.toInt()
        }
        return amount
    }
    
    /**
     * Helper method to parse payment method from payment component data
     */
    private fun parsePaymentMethod(json: JSONObject): AdyenPaymentMethod {
        // "paymentMethod" is required: getJSONObject throws JSONException when it is missing, so
        // nothing else gets parsed.
        val paymentMethodObj = json.getJSONObject("paymentMethod")
        
        // "type" is the only required field inside paymentMethod. The fields below default to an
        // empty string rather than null.
        val type = paymentMethodObj.getString("type")
        val shopperEmail = if (hasKey("shopperEmail", paymentMethodObj)) paymentMethodObj.getString("shopperEmail") else ""
        val telephoneNumber = if (hasKey("telephoneNumber", paymentMethodObj)) paymentMethodObj.getString("telephoneNumber") else ""
        val encryptedCardNumber = if (hasKey("encryptedCardNumber", paymentMethodObj)) paymentMethodObj.getString("encryptedCardNumber") else ""
        val encryptedExpiryMonth = if (hasKey("encryptedExpiryMonth", paymentMethodObj)) paymentMethodObj.getString("encryptedExpiryMonth") else ""
        val encryptedExpiryYear = if (hasKey("encryptedExpiryYear", paymentMethodObj)) paymentMethodObj.getString("encryptedExpiryYear") else ""
        val encryptedSecurityCode = if (hasKey("encryptedSecurityCode", paymentMethodObj)) paymentMethodObj.getString("encryptedSecurityCode") else ""
        val storedPaymentMethodId = if (hasKey("storedPaymentMethodId", paymentMethodObj)) paymentMethodObj.getString("storedPaymentMethodId") else ""
        val holderName = if (hasKey("holderName", paymentMethodObj)) paymentMethodObj.getString("holderName") else ""
        
        // The arguments are positional, so their order must match the AdyenPaymentMethod
        // constructor. It is not the order in which the fields are read above: holderName comes
        // before storedPaymentMethodId.
        return AdyenPaymentMethod(
            type,
            shopperEmail,
            telephoneNumber,
            encryptedCardNumber,
            encryptedExpiryMonth,
            encryptedExpiryYear,
            encryptedSecurityCode,
            holderName,
            storedPaymentMethodId
        )
    }
    
    /**
     * Helper method to parse storePaymentMethod from payment component data
     */
    private fun parseStorePaymentMethod(json: JSONObject): String {
        if (hasKey("storePaymentMethod", json)) {
            // getString also turns a JSON boolean into the text "true" or "false", so the request
            // receives a string.
            return json.getString("storePaymentMethod")
        }
        // Missing means an empty string, not "false".
        return "" // Default value if not present
    }
    
    /**
     * Convert Java AdyenPaymentMethodsResponse to JSON object
     */
    fun toJson(adyenPaymentMethodsResponse: AdyenPaymentMethodsResponse): JSONObject {
        // Round-trips through a Gson string to get an org.json object. Any field Gson leaves out
        // of its output is absent from the result.
        val gson = com.google.gson.Gson()
        val jsonString = gson.toJson(adyenPaymentMethodsResponse)
        return JSONObject(jsonString)
    }
    
    /**
     * Create an AdyenMakePaymentRequest from payment component data
     */
    fun createPaymentRequest(context: Context, paymentComponentData: JSONObject): AdyenMakePaymentRequest {
        // Parse payment method
        val paymentMethod = parsePaymentMethod(paymentComponentData)
        // The payment method is parsed first, so a missing paymentMethod throws before amount or
        // storePaymentMethod are read.
        val amount = parseAmount(paymentComponentData)
        val storePaymentMethod = parseStorePaymentMethod(paymentComponentData)
        
        // Create a new amount object
        val newAmount = Amount(amount.currency, amount.value)
        
        val uniqueReference = PaymentReferenceProvider.createReference(context)
        
        // Create the payment request in the order of constructor parameters
        return AdyenMakePaymentRequest(
            newAmount,
            uniqueReference,
            storePaymentMethod,
            paymentMethod,
            createAdditionalData()
        )
    }
    
    /**
     * Helper method to create additional data for 3DS configuration
     */
    private fun createAdditionalData(): HashMap<String, Boolean> {
        // The map is built fresh on every call, and both flags are always true.
        val additionalData = HashMap<String, Boolean>()
        additionalData["allow3DS2"] = true
        additionalData["executeThreeD"] = true
        return additionalData
    }
}
