package com.quavebex.dominos.io.repositories.mypos

/**
 * Asks for the customer's stored myPOS cards.
 */
open class FetchMyPosCardsRequest : MyPosRequest()
