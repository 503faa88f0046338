package com.quavebex.dominos.io.repositories.game

/**
 * Sealed root of the requests that GameRepository dispatches on.
 */
sealed class PlayGameRequest
