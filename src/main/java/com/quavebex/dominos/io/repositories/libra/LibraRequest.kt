package com.quavebex.dominos.io.repositories.libra

/**
 * Sealed root of the requests that LibraRepository dispatches on.
 */
sealed class LibraRequest
