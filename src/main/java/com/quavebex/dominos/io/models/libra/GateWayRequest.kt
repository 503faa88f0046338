package com.quavebex.dominos.io.models.libra

/**
 * Not Parcelable. Body of the Libra payment verification; nothing builds it yet.
 */
class GateWayRequest
