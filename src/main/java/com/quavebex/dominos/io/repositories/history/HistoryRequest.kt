package com.quavebex.dominos.io.repositories.history

/**
 * Sealed root of the requests that HistoryRepository dispatches on.
 */
sealed class HistoryRequest
