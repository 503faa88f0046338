package com.quavebex.dominos.io.repositories.tracker

/**
 * Sealed root of the requests that TrackerRepository dispatches on.
 */
sealed class TrackerLoadRequest
