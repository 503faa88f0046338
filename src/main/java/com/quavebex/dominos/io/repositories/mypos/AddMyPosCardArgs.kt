package com.quavebex.dominos.io.repositories.mypos

import com.quavebex.dominos.io.models.mypos.AddMyPosCardRequest

/**
 * Stores a myPOS card.
 */
open class AddMyPosCardArgs(val request: AddMyPosCardRequest) : MyPosRequest()
