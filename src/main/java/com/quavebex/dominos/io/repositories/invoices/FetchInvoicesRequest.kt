package com.quavebex.dominos.io.repositories.invoices

/**
 * Asks InvoiceRepository for the customer's saved invoices.
 */
open class FetchInvoicesRequest : InvoiceRequest()
