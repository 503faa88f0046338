/*
 * Coordinates an invoice screen's add, edit and delete actions and its invoice lookup by VAT
 * number, sending each as a request object to a repository and turning the results into calls on
 * the attached InvoiceView. The public methods start the work, and the observer fields route
 * results to private handlers: result handlers react to response content, and action handlers
 * react to load states. A failed action is retried through authenticate, and onAuthResponse runs
 * the function carried on an automatic sign-in response only when no manual login is needed and no
 * error is reported. onCleared releases all three repository responses before the base cleanup.
 */
package com.quavebex.dominos.ui.main.invoice

import android.content.Context
import androidx.lifecycle.Observer
import app.task.RepoResponse
import resource.LoadState
import resource.Resource
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models._base.BaseResponse
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.AutoSignInResponse
import com.quavebex.dominos.io.models.basket.AfmDataResponse
import com.quavebex.dominos.io.models.basket.Invoice
import com.quavebex.dominos.io.models.basket.InvoiceResponse
import com.quavebex.dominos.io.models.basket.InvoiceStatusType
import com.quavebex.dominos.io.models.basket.InvoiceVatRequest
import com.quavebex.dominos.io.repositories.invoices.AddInvoiceRequest
import com.quavebex.dominos.io.repositories.invoices.AfmRequest
import com.quavebex.dominos.io.repositories.invoices.AfmSearchRepository
import com.quavebex.dominos.io.repositories.invoices.DeleteInvoiceRequest
import com.quavebex.dominos.io.repositories.invoices.EditInvoiceRequest
import com.quavebex.dominos.io.repositories.invoices.InvoiceRepository
import com.quavebex.dominos.io.repositories.invoices.InvoiceRequest
import com.quavebex.dominos.io.repositories.invoices.VatRequest
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.main.FunctionRequest
import com.quavebex.dominos.ui.base.BasePresenter2
import errors.errorMessage
import errors.tryRetry
import errors.tryShowLoading

/**
 * Holds no mutable state of its own: the view comes from BasePresenter2, and all request state
 * lives in the three repositories.
 */
class InvoicePresenter(
    private val context: Context,
    private val authRepository: AuthRepository,
    private val invoicesRepository: InvoiceRepository,
    private val afmRepository: AfmSearchRepository
) : BasePresenter2<InvoiceView>() {

    /**
     * Each getter reads the repository's response on every access rather than caching it, so
     * onCleared reaches whatever response the repository holds at that moment.
     */
    val authState: RepoResponse get() = authRepository.response
    val invoicesState: RepoResponse get() = invoicesRepository.response
    val afmState: RepoResponse get() = afmRepository.response

    /**
     * Each observer only forwards its value to the matching handler; content responses and
     * Resource load states from the same repository arrive through separate observers.
     */
    val authObserver = Observer<AuthResponse> { onAuthResponse(it) }
    val invoiceObserver = Observer<InvoiceResponse> { onInvoiceResponse(it) }
    val invoiceActionObserver = Observer<Resource<InvoiceRequest>> { onInvoiceActionResponse(it) }

    val afmObserver = Observer<AfmDataResponse> { onAfmDataResponse(it) }
    val vatObserver = Observer<Resource<AfmRequest>> { onVatResponse(it) }

    /**
     * Wraps the callback in a FunctionRequest for the auth repository; the retry helpers use this
     * so that a failed request is resent only after re-authentication.
     */
    fun authenticate(function: () -> Unit) { authRepository.loadData(context, FunctionRequest(function)) }
    fun addInvoice(invoice: Invoice) { invoicesRepository.loadData(context, AddInvoiceRequest(invoice)) }
    fun editInvoice(invoice: Invoice) { invoicesRepository.loadData(context, EditInvoiceRequest(invoice)) }
    fun deleteInvoice(invoice: Invoice) { invoicesRepository.loadData(context, DeleteInvoiceRequest(invoice)) }
    fun requestVat(vat: String) { afmRepository.loadData(context, VatRequest(InvoiceVatRequest(vat))) }

    /**
     * The three repository responses are released before super.onCleared runs.
     */
    override fun onCleared() {
        invoicesState.viewModelCleared()
        afmState.viewModelCleared()
        authState.viewModelCleared()
        super.onCleared()
    }

    /**
     * Only an AutoSignInResponse is handled. A manual-login demand takes priority and resumes the
     * view; otherwise the response's function runs when no error is flagged, and an error leaves
     * the view untouched.
     */
    private fun onAuthResponse(authResponse: AuthResponse) {
        val view: InvoiceView? = view
        if (authResponse is AutoSignInResponse) {
            if (authResponse.needsManualLogin) {
                view?.onViewResumed()
            } else if (!authResponse.containsError) {
                authResponse.function()
            }
        }
    }

    /**
     * Checks run in a fixed order: manual login, then error, then success. An error reaches the
     * view only when mustCall is set and the error has a non-null visible text.
     */
    private fun onInvoiceResponse(invoiceResponse: InvoiceResponse) {
        val view: InvoiceView? = view
        if (invoiceResponse.needsManualLogin) {
            view?.onViewResumed()
        } else if (invoiceResponse.containsError) {
            if (invoiceResponse.mustCall) {
                val error: BaseResponse.Message? = invoiceResponse.error
                if (error != null) {
                    val message = error.visible
                    if (message != null) view?.showInvoiceError(message)
                }
            }
        } else {
            val invoiceStatus = invoiceResponse.invoiceStatus
            // A null status counts as false and then falls into the else branch. For example, EDIT
            // with success false calls showEditResult(false), while ADD with success true calls
            // showAddResult(true).
            val invoiceSuccess = invoiceStatus?.success == true
            when (invoiceStatus) {
                InvoiceStatusType.ADD -> view?.showAddResult(invoiceSuccess)
                InvoiceStatusType.EDIT -> view?.showEditResult(invoiceSuccess)
                InvoiceStatusType.DELETE -> view?.showDeleteResult(invoiceSuccess)
                else -> Unit
            }
        }
    }

    private fun onInvoiceActionResponse(resource: Resource<InvoiceRequest>) {
        val view: InvoiceView? = view
        // LOADING stops the view and hides the keyboard, FAILED goes through the retry logic, and
        // every other state makes the view ready and hides loading.
        when (resource.getLoadState()) {
            LoadState.LOADING -> {
                view?.onViewStopped()
                view?.hideKeyboard()
            }
            LoadState.FAILED -> {
                // With no view attached, a failure is dropped entirely, and no retry is attempted.
                if (view != null) {
                    view.onViewReady()
                    view.hideLoading()
                    when (resource.getData()) {
                        is AddInvoiceRequest -> {
                            val throwable = resource.throwable
                            // The fallback error is shown only when a throwable exists and both
                            // tryRetry and tryShowLoading return false; the lambdas give them this
                            // request type's retry and its failure notice. A null throwable shows
                            // nothing.
                            if (throwable != null && !tryRetry(throwable) { retryAdd(resource) } && !tryShowLoading(throwable) {
                                    notifyAddFailed(view)
                                }) {
                                // errorMessage may return null, and the generic unknown-error
                                // string is used in that case.
                                val message = errorMessage(throwable, context) ?: context.resources.getString(R.string.error_unknown2)
                                // Reads the view property again rather than the captured local.
                                this.view?.showError(message)
                            }
                        }
                        is EditInvoiceRequest -> {
                            val throwable = resource.throwable
                            if (throwable != null && !tryRetry(throwable) { retryEdit(resource) } && !tryShowLoading(throwable) {
                                    notifyEditFailed(view)
                                }) {
                                val message = errorMessage(throwable, context) ?: context.resources.getString(R.string.error_unknown2)
                                this.view?.showError(message)
                            }
                        }
                        is DeleteInvoiceRequest -> {
                            val throwable = resource.throwable
                            if (throwable != null && !tryRetry(throwable) { retryDelete(resource) } && !tryShowLoading(throwable) {
                                    notifyDeleteFailed(view)
                                }) {
                                val message = errorMessage(throwable, context) ?: context.resources.getString(R.string.error_unknown2)
                                this.view?.showError(message)
                            }
                        }
                        else -> {
                            view.onViewReady()
                            view.hideLoading()
                        }
                    }
                }
            }
            else -> {
                view?.onViewReady()
                view?.hideLoading()
            }
        }
    }

    // Re-authenticates first, then sends the request again
    private fun retryAdd(resource: Resource<InvoiceRequest>) = authenticate { applyAdd(resource) }

    /**
     * The cast matches the AddInvoiceRequest branch, which is the only place retryAdd is passed,
     * so the original invoice is resent unchanged.
     */
    private fun applyAdd(resource: Resource<InvoiceRequest>) {
        val invoice = (resource.getData() as AddInvoiceRequest).invoice
        addInvoice(invoice)
    }

    /**
     * Passed to tryShowLoading as the failure notice; it puts the given view into its loading
     * state.
     */
    private fun notifyAddFailed(view: InvoiceView) = view.showLoading()

    private fun retryEdit(resource: Resource<InvoiceRequest>) = authenticate { applyEdit(resource) }

    /**
     * Reached only from the EditInvoiceRequest branch through retryEdit, so the cast matches the
     * request that failed.
     */
    private fun applyEdit(resource: Resource<InvoiceRequest>) {
        val invoice = (resource.getData() as EditInvoiceRequest).invoice
        editInvoice(invoice)
    }

    private fun notifyEditFailed(view: InvoiceView) = view.showLoading()

    private fun retryDelete(resource: Resource<InvoiceRequest>) = authenticate { applyDelete(resource) }

    /**
     * Reached only from the DeleteInvoiceRequest branch through retryDelete, and resends the same
     * invoice as a new delete request.
     */
    private fun applyDelete(resource: Resource<InvoiceRequest>) {
        val invoice = (resource.getData() as DeleteInvoiceRequest).invoice
        deleteInvoice(invoice)
    }

    private fun notifyDeleteFailed(view: InvoiceView) = view.showLoading()

    /**
     * Follows the same order as onInvoiceResponse: manual login, then a visible error only when
     * mustCall is set, otherwise success.
     */
    private fun onAfmDataResponse(afmDataResponse: AfmDataResponse) {
        val view: InvoiceView? = view
        if (afmDataResponse.needsManualLogin) {
            view?.onViewResumed()
        } else if (afmDataResponse.containsError) {
            if (afmDataResponse.mustCall) {
                val error = afmDataResponse.error
                if (error != null) {
                    val message = error.visible
                    if (message != null) view?.showInvoiceError(message)
                }
            }
        } else {
            // invoiceData is passed as it is, so the view may receive null, which showInvoice
            // accepts.
            view?.showInvoice(afmDataResponse.invoiceData)
        }
    }

    /**
     * Mirrors onInvoiceActionResponse for the VAT lookup, but only one request type, VatRequest,
     * is retried.
     */
    private fun onVatResponse(resource: Resource<AfmRequest>) {
        val view: InvoiceView? = view
        when (resource.getLoadState()) {
            LoadState.LOADING -> {
                view?.onViewStopped()
                view?.hideKeyboard()
            }
            LoadState.FAILED -> {
                if (view != null) {
                    view.onViewReady()
                    view.hideLoading()
                    if (resource.getData() is VatRequest) {
                        val throwable = resource.throwable
                        // As with the invoice actions, the error text appears only when neither
                        // tryRetry nor tryShowLoading returns true.
                        if (throwable != null && !tryRetry(throwable) { retryVat(resource) } && !tryShowLoading(throwable) {
                                notifyVatFailed(view)
                            }) {
                            val message = errorMessage(throwable, context) ?: context.resources.getString(R.string.error_unknown2)
                            this.view?.showError(message)
                        }
                    } else {
                        view.onViewReady()
                        view.hideLoading()
                    }
                }
            }
            else -> {
                view?.onViewReady()
                view?.hideLoading()
            }
        }
    }

    private fun retryVat(resource: Resource<AfmRequest>) = authenticate { applyVat(resource) }

    private fun applyVat(resource: Resource<AfmRequest>) {
        val request = resource.getData() as VatRequest
        val vat = request.invoiceVatRequest.vat
        // A null VAT becomes an empty string, so the retried lookup always sends a non-null value.
        requestVat(vat.orEmpty())
    }

    private fun notifyVatFailed(view: InvoiceView) = view.showLoading()
}
