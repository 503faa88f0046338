/*
 * Root of the card requests that AdyenCardsRepository dispatches on by subtype.
 */
package com.quavebex.dominos.io.repositories.adyen.cards

sealed class AdyenCardsRequest
