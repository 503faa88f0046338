package com.quavebex.dominos.io.repositories.invoices

/**
 * Sealed root of the requests that InvoiceRepository dispatches on.
 */
sealed class InvoiceRequest
