package com.quavebex.dominos.io.repositories.download

/**
 * Sealed root of the requests that DownloadRepository dispatches on.
 */
sealed class DownloadRequest
