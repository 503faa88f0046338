package com.quavebex.dominos.io.repositories.mypos

/**
 * Asks for the state of an order's myPOS payment transaction.
 */
open class VerifyMyPosRequest(val orderId: String, val transactionId: String) : MyPosRequest()
