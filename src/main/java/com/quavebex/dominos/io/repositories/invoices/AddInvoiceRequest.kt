/*
 * Wraps the invoice to be created by InvoiceRepository's add call.
 */
package com.quavebex.dominos.io.repositories.invoices

import com.quavebex.dominos.io.models.basket.Invoice

open class AddInvoiceRequest(val invoice: Invoice) : InvoiceRequest()
