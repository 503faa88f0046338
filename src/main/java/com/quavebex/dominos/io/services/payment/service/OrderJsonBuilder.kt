package com.quavebex.dominos.io.services.payment.service

import org.json.JSONObject

/**
 * Helper class for creating order-related JSON objects
 */
object OrderJsonBuilder {
    
    /**
     * Create a properly formatted orderData JSON object from an order ID
     */
    fun createOrderJson(orderId: String): JSONObject {
        // Produces {"orderId": orderId}.
        return JSONObject().apply {
            put("orderId", orderId)
        }
    }
    
    /**
     * Create a properly formatted actionComponentData JSON object with the order field
     */
    fun copyWithOrder(actionComponentData: JSONObject, orderId: String): JSONObject {
        // Copies through toString so the caller's object is not modified. Note that the key added
        // is "order", not "orderId". An existing "order" value is overwritten.
        return JSONObject(actionComponentData.toString()).apply {
            put("order", orderId)
        }
    }
    
    /**
     * Create a properly formatted actionComponentData JSON object with the order field
     */
    fun createWithOrder(actionComponentData: JSONObject, orderId: String): JSONObject {
        // Create a copy of the action component data with the order field added
        return copyWithOrder(actionComponentData, orderId)
    }
}
