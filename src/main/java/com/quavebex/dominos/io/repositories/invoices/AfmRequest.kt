package com.quavebex.dominos.io.repositories.invoices

/**
 * Sealed root of the requests that AfmSearchRepository dispatches on.
 */
sealed class AfmRequest
