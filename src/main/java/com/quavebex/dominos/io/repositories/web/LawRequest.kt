package com.quavebex.dominos.io.repositories.web

/**
 * Sealed root of the requests that LawRepository takes.
 */
sealed class LawRequest
