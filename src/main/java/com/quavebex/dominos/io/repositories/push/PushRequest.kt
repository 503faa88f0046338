package com.quavebex.dominos.io.repositories.push

/**
 * Sealed root of the requests that RegisterDeviceRepository dispatches on.
 */
sealed class PushRequest
