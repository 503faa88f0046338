/*
 * Wraps the changed invoice sent by InvoiceRepository's edit call.
 */
package com.quavebex.dominos.io.repositories.invoices

import com.quavebex.dominos.io.models.basket.Invoice

open class EditInvoiceRequest(val invoice: Invoice) : InvoiceRequest()
