package com.quavebex.dominos.io.repositories.mypos

import com.quavebex.dominos.io.models.mypos.DeleteMyPosCardRequest

/**
 * Removes a stored myPOS card.
 */
open class DeleteMyPosCardArgs(val request: DeleteMyPosCardRequest) : MyPosRequest()
