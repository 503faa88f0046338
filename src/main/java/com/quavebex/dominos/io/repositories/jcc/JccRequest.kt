package com.quavebex.dominos.io.repositories.jcc

/**
 * Sealed root of the requests that JccRepository dispatches on.
 */
sealed class JccRequest
