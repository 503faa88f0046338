/*
 * Drives InvoicePresenter against the test backend with a recording InvoiceView wired to its three
 * LiveData streams, and checks which view calls each addInvoice produces. The backend starts once
 * for the class, and Koin is stopped after every test so the next test resolves a fresh presenter.
 */
package com.quavebex.dominos.ui.main.invoice

import com.quavebex.dominos.io.models.basket.Invoice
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

/** Invoice details' error paths, which checkout's invoice test (CheckoutJobsTest) doesn't pass through: signed out, and a VAT number already saved. */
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
        // Each stream is observed with the recorder's lifecycle owner, so LiveData delivers to
        // these observers only while that owner is started.
        presenter.attachView(rec.view, rec.owner.lifecycle)
        presenter.authState.data.observe(rec.owner, presenter.authObserver)
        presenter.invoicesState.data.observe(rec.owner, presenter.invoiceObserver)
        presenter.invoicesState.networkState.observe(rec.owner, presenter.invoiceActionObserver)
        return presenter to rec
    }

    /**
     * Every call uses the same VAT number. A second successful add for one account therefore
     * collides with the first, whatever name is passed.
     */
    private fun company(name: String) = Invoice(vat = "094014201", companyName = name, taxDept = "FAE Athinon",
        street = "Ermou", number = "10", city = "Athina", zip = "10563")

    @Test
    fun refusedInvoiceShowsTheShopsMessageAndSignedOutGoesBackToTheView() {
        Jobs.online()
        val (presenter, rec) = invoices()
        presenter.addInvoice(company("Pizza Supplies AE"))
        rec.await("onViewResumed")
        assertTrue("showAddResult" !in rec.names())

        // Signing up makes the next add succeed. A third add with the same VAT number then has to
        // reach showError with the shop's duplicate message.
        Jobs.signUp("wanda@example.at")
        presenter.addInvoice(company("Pizza Supplies AE"))
        rec.await("showAddResult")
        presenter.addInvoice(company("Pizza Supplies AE"))
        rec.await("showError")
        assertEquals("Invoice details for VAT number 094014201 already exist.", rec.arg("showError"))
    }
}
