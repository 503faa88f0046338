package com.quavebex.dominos.io.repositories.mypos

/**
 * Sealed root of the requests that MyPosRepository dispatches on.
 */
sealed class MyPosRequest
