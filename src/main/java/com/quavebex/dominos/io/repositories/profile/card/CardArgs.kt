package com.quavebex.dominos.io.repositories.profile.card

/**
 * Sealed root of the requests CardRepository takes; it handles none of them yet.
 */
sealed class CardArgs
