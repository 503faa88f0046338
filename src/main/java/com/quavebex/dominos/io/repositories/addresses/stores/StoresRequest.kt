package com.quavebex.dominos.io.repositories.addresses.stores

/**
 * Sealed root of the requests that StoresRepository dispatches on.
 */
sealed class StoresRequest
