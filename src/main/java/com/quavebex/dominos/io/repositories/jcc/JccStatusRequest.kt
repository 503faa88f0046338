package com.quavebex.dominos.io.repositories.jcc

/**
 * Asks for the state of an order's JCC card payment.
 */
open class JccStatusRequest(val orderId: String) : JccRequest()
