package com.quavebex.dominos.ui.main.invoice

import com.quavebex.dominos.io.models.basket.AfmDataResponse
import com.quavebex.dominos.io.models.basket.Invoice
import com.quavebex.dominos.io.models.basket.InvoiceResponse
import com.quavebex.dominos.ui.main.Calls
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.Jobs.koin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Invoice details for the checkout: add, edit, delete and the VAT lookup. */
@RunWith(RobolectricTestRunner::class)
class InvoicePresenterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Jobs.startBackend()
    }

    @After
    fun tearDown() = stopKoin()

    /** The presenter with a recording view, observed as InvoiceAddEditFragment.observeViewModel does. */
    private fun invoices(): Pair<InvoicePresenter, Calls<InvoiceView>> {
        val presenter = koin<InvoicePresenter>()
        val rec = Calls(InvoiceView::class.java)
        presenter.attachView(rec.view, rec.owner.lifecycle)
        presenter.authState.data.observe(rec.owner, presenter.authObserver)
        presenter.invoicesState.data.observe(rec.owner, presenter.invoiceObserver)
        presenter.invoicesState.networkState.observe(rec.owner, presenter.invoiceActionObserver)
        return presenter to rec
    }

    private fun company(name: String, id: String? = null) = Invoice(id, vat = "094014201", companyName = name, taxDept = "FAE Athinon",
        street = "Ermou", number = "10", city = "Athina", zip = "10563")

    @Test
    fun vatLookupFillsTheCompanyAndItsInvoiceIsAddedEditedAndDeleted() {
        Jobs.signUp("vera@example.at")
        val (presenter, rec) = invoices()

        presenter.requestVat("094014201")
        Jobs.await("VAT lookup") { presenter.afmState.data.value != null }
        assertEquals("Pizza Supplies AE", (presenter.afmState.data.value as AfmDataResponse).invoiceData!!.companyName)

        presenter.addInvoice(company("Pizza Supplies AE"))
        rec.await("showAddResult")
        assertEquals(true, rec.arg("showAddResult"))
        // The form edits and deletes the invoice by its id; a delete sends nothing else.
        val id = (presenter.invoicesState.data.value as InvoiceResponse).invoices!!.single()!!.invoiceId
        presenter.editInvoice(company("Pizza Supplies SA", id))
        rec.await("showEditResult")
        assertEquals(true, rec.arg("showEditResult"))
        presenter.deleteInvoice(Invoice(invoiceId = id))
        rec.await("showDeleteResult")
        assertEquals(true, rec.arg("showDeleteResult"))
        assertEquals(emptyList<Invoice>(), (presenter.invoicesState.data.value as InvoiceResponse).invoices)
    }

    @Test
    fun refusedInvoiceShowsTheShopsMessageAndSignedOutGoesBackToTheView() {
        Jobs.online()
        val (presenter, rec) = invoices()
        presenter.addInvoice(company("Pizza Supplies AE"))
        rec.await("onViewResumed")
        assertTrue("showAddResult" !in rec.names())

        Jobs.signUp("wanda@example.at")
        presenter.addInvoice(company("Pizza Supplies AE"))
        rec.await("showAddResult")
        presenter.addInvoice(company("Pizza Supplies AE"))
        rec.await("showError")
        assertEquals("Invoice details for VAT number 094014201 already exist.", rec.arg("showError"))
    }
}
