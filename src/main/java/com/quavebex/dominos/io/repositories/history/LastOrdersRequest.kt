package com.quavebex.dominos.io.repositories.history

/**
 * Asks HistoryRepository for the customer's past orders (getLastOrders).
 */
open class LastOrdersRequest : HistoryRequest()
