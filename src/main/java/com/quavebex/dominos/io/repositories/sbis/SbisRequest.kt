package com.quavebex.dominos.io.repositories.sbis

/**
 * Sealed root of the requests SbisRequestRepository takes; it handles none of them yet.
 */
sealed class SbisRequest
