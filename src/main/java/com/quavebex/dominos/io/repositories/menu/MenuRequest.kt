package com.quavebex.dominos.io.repositories.menu

/**
 * Sealed root of the requests that MenuRepository dispatches on.
 */
sealed class MenuRequest
