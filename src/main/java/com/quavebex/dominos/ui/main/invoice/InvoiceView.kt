package com.quavebex.dominos.ui.main.invoice

import com.quavebex.dominos.io.models.basket.Invoice
import com.quavebex.dominos.ui.base.MvpView

interface InvoiceView : MvpView {
    fun showAddResult(result: Boolean)
    /**
     * showInvoice and showInvoiceError have empty default bodies, so implementers may leave them out.
     */
    fun showInvoice(invoice: Invoice?) {}
    fun showEditResult(result: Boolean)
    fun showDeleteResult(result: Boolean)
    fun showInvoiceError(error: String) {}
}
