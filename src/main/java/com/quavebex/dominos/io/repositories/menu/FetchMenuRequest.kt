package com.quavebex.dominos.io.repositories.menu

/**
 * The menu of one store for a delivery method (delivery or carryout) and a time ("NOW" or a
 * slot).
 */
open class FetchMenuRequest(val storeId: String, val deliveryMethod: String, val time: String) : MenuRequest()
