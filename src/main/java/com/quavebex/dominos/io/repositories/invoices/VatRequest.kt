/*
 * Carries the VAT lookup payload that AfmSearchRepository sends to searchAfmAsync.
 */
package com.quavebex.dominos.io.repositories.invoices

import com.quavebex.dominos.io.models.basket.InvoiceVatRequest

open class VatRequest(val invoiceVatRequest: InvoiceVatRequest) : AfmRequest()
