/*
 * Wraps the invoice to be removed by InvoiceRepository's delete call.
 */
package com.quavebex.dominos.io.repositories.invoices

import com.quavebex.dominos.io.models.basket.Invoice

open class DeleteInvoiceRequest(val invoice: Invoice) : InvoiceRequest()
