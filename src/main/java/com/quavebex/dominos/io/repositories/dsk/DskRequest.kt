package com.quavebex.dominos.io.repositories.dsk

/**
 * Sealed root of the requests DskRepository takes; it handles none of them yet.
 */
sealed class DskRequest
