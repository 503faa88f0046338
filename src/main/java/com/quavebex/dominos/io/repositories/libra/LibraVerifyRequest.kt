package com.quavebex.dominos.io.repositories.libra

import com.quavebex.dominos.io.models.libra.GateWayRequest

/**
 * Asks the shop to verify a payment made on the Libra gateway.
 */
open class LibraVerifyRequest(val request: GateWayRequest) : LibraRequest()
