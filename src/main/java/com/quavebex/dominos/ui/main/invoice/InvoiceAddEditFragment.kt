/*
 * Runs a bottom sheet for creating, editing or deleting an invoice record. The invoice comes from
 * the constructor or from the "invoice" argument, and its presence puts the whole sheet into edit
 * mode: it sets the title, the submit label, the delete button's visibility and the pre-filled
 * fields. Each of the seven text inputs gets a validator that turns its text into a Boolean and a
 * binder that shows that Boolean on the field. The seven validity streams are combined into one
 * flag that enables the submit button. Submit and delete go to the presenter, whose result
 * callbacks send an intent with request code 21 to the target fragment and then close the sheet.
 */
package com.quavebex.dominos.ui.main.invoice

import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.AppLog
import validation.ErrorConsumer
import validation.getText
import validation.setText
import validation.setValidity
import app.util.FeatureFlags
import app.util.setThrottledClick
import databinding.FragmentInvoiceAddEditBinding
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.basket.Invoice
import com.quavebex.dominos.ui.base.dialog.BaseBottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import io.reactivex.functions.Function7

/**
 * The constructor invoice takes priority over the argument bundle. It is a var because
 * onSheetViewCreated may fill it from the arguments.
 */
class InvoiceAddEditFragment(
    private var invoice: Invoice? = null,
) : BaseBottomSheetDialogFragment<FragmentInvoiceAddEditBinding, InvoiceView, InvoicePresenter>(),
    InvoiceView {

    /**
     * The same instance serves as presenter and as the owner of the observers that
     * observeViewModel attaches.
     */
    private val viewModel: InvoicePresenter by viewModel()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentInvoiceAddEditBinding.inflate(inflater, container, false)

    override fun createPresenter(): InvoicePresenter = viewModel

    override fun onSheetViewCreated() {
        super.onSheetViewCreated()
        // The "invoice" argument is read only when the constructor gave nothing. A missing or
        // non-Invoice value leaves null, which means add mode.
        if (invoice == null) {
            invoice = arguments?.get("invoice") as? Invoice
        }

        // invoice must be settled before this point, because the title, setupActionButtons and
        // populateFields all branch on isEditing().
        observeViewModel()
        setupActionButtons()
        binding?.titleView?.text = getString(if (isEditing()) R.string.invoice_edit_title else R.string.invoice_add_title)
        binding?.closeButton?.setThrottledClick { dismiss() }

        // Without the form binding no validation runs, so the submit button's enabled state is
        // never driven by the streams.
        if (binding?.form != null) {
            setupValidation()
            // Filling the fields after the bindings exist sends the pre-filled text through the
            // validators. A complete existing invoice therefore shows as valid and enables submit.
            if (isEditing()) {
                populateFields()
            }
        }
    }

    override fun isFullScreen(): Boolean = false

    /**
     * Null fields become empty strings. With the flag on, the tax field is left untouched, which
     * matches formInvoice sending null for it.
     */
    private fun populateFields() {
        binding?.form?.invoiceCompanyInput?.setText(invoice?.companyName ?: "")
        binding?.form?.invoiceVatInput?.setText(invoice?.vat ?: "")
        if (!FeatureFlags.isEnabled()) {
            binding?.form?.invoiceTaxInput?.setText(invoice?.taxDept ?: "")
        }
        binding?.form?.invoiceStreetNameInput?.setText(invoice?.street ?: "")
        binding?.form?.invoiceNoInput?.setText(invoice?.number ?: "")
        binding?.form?.invoiceCityInput?.setText(invoice?.city ?: "")
        binding?.form?.invoicePoCodeInput?.setText(invoice?.zip ?: "")
    }

    /**
     * invoiceId and the tick come from the invoice being edited (null and false when adding). Text
     * is read from the inputs at call time.
     */
    private fun formInvoice() =
        Invoice(
            invoiceId = invoice?.invoiceId,
            vat = binding?.form?.invoiceVatInput?.getText(),
            companyName = binding?.form?.invoiceCompanyInput?.getText(),
            taxDept = if (FeatureFlags.isEnabled())  null else binding?.form?.invoiceTaxInput?.getText(),
            street = binding?.form?.invoiceStreetNameInput?.getText(),
            number = binding?.form?.invoiceNoInput?.getText(),
            city = binding?.form?.invoiceCityInput?.getText(),
            zip = binding?.form?.invoicePoCodeInput?.getText(),
            isSelected = invoice?.isSelected ?: false,
        )

    /**
     * Edit mode is simply the presence of an invoice. Within this class only onSheetViewCreated
     * reassigns it, so the mode is fixed once setup has run.
     */
    private fun isEditing() = invoice != null

    private fun setupValidation() {
        val form = binding?.form ?: return

        // The streams are listed in the order company, VAT, tax, street, number, city, zip, which
        // is the parameter order of FormValidityCombiner. Reordering one side without the other
        // mislabels the fields. A missing EditText gives a constant true, so that field never
        // blocks submit. Every binder gets isRequired false.
        val fc = listOf(
            form.invoiceCompanyInput.editText?.bindValidation(
                CompanyNameValidator(),
                CompanyFieldBinder(form.invoiceCompanyInput.editText!!, false, form.invoiceCompanyInput, getString(R.string.invoice_company_error))
            ) ?: Flowable.just(true),
            form.invoiceVatInput.editText?.bindValidation(
                VatValidator(),
                VatFieldBinder(form.invoiceVatInput.editText!!, false, form.invoiceVatInput, getString(R.string.invoice_vat_error))
            ) ?: Flowable.just(true),
            form.invoiceTaxInput.editText?.bindValidation(
                TaxValidator(),
                TaxFieldBinder(form.invoiceTaxInput.editText!!, false, form.invoiceTaxInput, getString(R.string.invoice_tax_error))
            ) ?: Flowable.just(true),
            form.invoiceStreetNameInput.editText?.bindValidation(
                StreetNameValidator(),
                StreetFieldBinder(form.invoiceStreetNameInput.editText!!, false, form.invoiceStreetNameInput, getString(R.string.invoice_street_error))
            ) ?: Flowable.just(true),
            form.invoiceNoInput.editText?.bindValidation(
                InvoiceNumberValidator(),
                InvoiceNumberFieldBinder(form.invoiceNoInput.editText!!, false, form.invoiceNoInput, getString(R.string.invoice_number_error))
            ) ?: Flowable.just(true),
            form.invoiceCityInput.editText?.bindValidation(
                CityNameValidator(),
                CityFieldBinder(form.invoiceCityInput.editText!!, false, form.invoiceCityInput, getString(R.string.invoice_city_error))
            ) ?: Flowable.just(true),
            form.invoicePoCodeInput.editText?.bindValidation(
                ZipCodeValidator(),
                ZipFieldBinder(form.invoicePoCodeInput.editText!!, false, form.invoicePoCodeInput, getString(R.string.invoice_zip_error))
            ) ?: Flowable.just(true),
        )

        // combineLatest emits only after each of the seven streams has emitted once. textChanges
        // emits the current text on subscribe, so every stream yields an initial value 100 ms
        // after setup, and the button state is set from the start.
        disposables.add(
            Flowable.combineLatest(fc[0], fc[1], fc[2], fc[3], fc[4], fc[5], fc[6], FormValidityCombiner())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::setSubmitEnabled, ::logError)
        )
    }

    // Validates the text on every change, shows the result on the field and returns the validity stream
    private fun EditText.bindValidation(
        validator: (CharSequence) -> Boolean,
        binder: (Boolean) -> Unit,
    ): Flowable<Boolean>? {
        // Validation runs on every keystroke, but debounce passes a result on only after 100 ms
        // without a newer one. Typing "1234-567" quickly therefore yields one emission, for the
        // final text.
        val changes = RxTextView.textChanges(this)
            .map(validator)
            .debounce(100L, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
        // The binder subscription updates the field's look. The returned Flowable is a second
        // subscription to the same chain and feeds the form combiner.
        changes.subscribe(binder, ErrorConsumer)
        // DROP discards values the combiner isn't ready for instead of buffering them.
        return changes.toFlowable(BackpressureStrategy.DROP)
    }

    private fun setupActionButtons() {
        binding?.apply {
            deleteButton?.apply {
                visibility = if (isEditing()) View.VISIBLE else View.GONE
                setThrottledClick {
                    // Delete sends a new Invoice carrying only the id, with every other
                    // constructor parameter left at its default.
                    viewModel.deleteInvoice(Invoice(invoiceId = invoice?.invoiceId))
                }
            }
            submitButton?.apply {
                text = getString(if (isEditing()) R.string.save else R.string.create)
                setThrottledClick {
                    // The inputs are read at tap time, so the request carries what is on screen,
                    // not the invoice originally passed in.
                    val invData = formInvoice()

                    if (isEditing()) {
                        viewModel.editInvoice(invData)
                    } else {
                        viewModel.addInvoice(invData)
                    }
                }
            }
        }

    }

    /**
     * Receives the combined flag from the combineLatest subscription.
     */
    private fun setSubmitEnabled(enabled: Any?) {
        binding?.submitButton?.isEnabled = enabled as Boolean
    }

    private fun logError(throwable: Throwable?) {
        AppLog.logError(throwable)
    }

    /**
     * Trims and then checks for blank, so "   " fails and " 5 " passes. The city, street and
     * company validators apply the same rule.
     */
    class InvoiceNumberValidator: (CharSequence)->Boolean {
        override fun invoke(p1: CharSequence): Boolean = p1.trim().isNotBlank()
    }
    class CityNameValidator: (CharSequence) -> Boolean {
        override fun invoke(p1: CharSequence): Boolean = p1.trim().isNotBlank()
    }
    /**
     * After trimming, the text must be exactly four digits, a hyphen and three digits. matches()
     * covers the whole string, so " 1234-567 " passes while "1234567" and "1234-5678" fail.
     */
    class ZipCodeValidator: (CharSequence) -> Boolean {
        override fun invoke(p1: CharSequence): Boolean {
            val text = p1.trim().toString()
            return text.isNotEmpty() && Pattern.compile("(\\d{4})-(\\d{3})").matcher(text).matches()
        }
    }
    class StreetNameValidator: (CharSequence)->Boolean {
        override fun invoke(p1: CharSequence): Boolean = p1.trim().isNotBlank()
    }
    /**
     * With the flag off, any non-empty trimmed text passes. With the flag on, the trimmed length
     * must be exactly 9: "12345678" fails, and since characters aren't checked, nine letters pass.
     */
    class VatValidator: (CharSequence)->Boolean {
        override fun invoke(p1: CharSequence): Boolean {
            val text = p1.trim().toString()

            return text.isNotEmpty() &&
                    (!FeatureFlags.isEnabled() || text.length == 9)
        }
    }

    class CompanyNameValidator: (CharSequence)->Boolean {
        override fun invoke(p1: CharSequence): Boolean = p1.trim().isNotBlank()
    }

    /**
     * With the flag on the field is always valid, matching the fact that it is neither filled nor
     * sent. With the flag off, any non-empty trimmed text passes.
     */
    class TaxValidator : (CharSequence)->Boolean {
        override fun invoke(p1: CharSequence): Boolean {
            val text = p1.trim().toString()

            return FeatureFlags.isEnabled() || text.isNotEmpty()
        }
    }


    /**
     * With isRequired false, a blank field is shown as valid with no message whatever the
     * validator returned, so only non-blank invalid text shows the error. The combined form flag
     * still uses the raw validator result, so a blank field keeps submit disabled without showing
     * an error. Every call resets the typeface to DEFAULT. The city, zip, street, VAT, company and
     * tax binders below follow the same rule.
     */
    class InvoiceNumberFieldBinder(private val view: TextView,
                                   private val isRequired: Boolean,
                                   private val layout: TextInputLayout,
                                   private val message: String) : (Boolean) -> Unit {
        override operator fun invoke(aBoolean: Boolean) {
            if (view.text.toString().trim().isBlank() && !isRequired) {
                setValidity(layout, true, "")
            } else {
                setValidity(layout, aBoolean, message)
            }
            view.typeface = Typeface.DEFAULT
        }
    }

    class CityFieldBinder(private val view: TextView,
                                   private val isRequired: Boolean,
                                   private val layout: TextInputLayout,
                                   private val message: String) : (Boolean) -> Unit {
        override operator fun invoke(aBoolean: Boolean) {
            if (view.text.toString().trim().isBlank() && !isRequired) {
                setValidity(layout, true, "")
            } else {
                setValidity(layout, aBoolean, message)
            }
            view.typeface = Typeface.DEFAULT
        }
    }

    class ZipFieldBinder(private val view: TextView,
                                   private val isRequired: Boolean,
                                   private val layout: TextInputLayout,
                                   private val message: String) : (Boolean) -> Unit {
        override operator fun invoke(aBoolean: Boolean) {
            if (view.text.toString().trim().isBlank() && !isRequired) {
                setValidity(layout, true, "")
            } else {
                setValidity(layout, aBoolean, message)
            }
            view.typeface = Typeface.DEFAULT
        }
    }
    class StreetFieldBinder(private val view: TextView,
                                   private val isRequired: Boolean,
                                   private val layout: TextInputLayout,
                                   private val message: String) : (Boolean) -> Unit {
        override operator fun invoke(aBoolean: Boolean) {
            if (view.text.toString().trim().isBlank() && !isRequired) {
                setValidity(layout, true, "")
            } else {
                setValidity(layout, aBoolean, message)
            }
            view.typeface = Typeface.DEFAULT
        }
    }
    /**
     * Follows the same rule as the other binders, typed to accept a nullable Boolean. The
     * validator that feeds it returns a non-null value.
     */
    class VatFieldBinder(private val view: TextView,
                                   private val isRequired: Boolean,
                                   private val layout: TextInputLayout,
                                   private val message: String) : (Boolean?) -> Unit {
        override operator fun invoke(aBoolean: Boolean?) {
            if (view.text.toString().trim().isBlank() && !isRequired) {
                setValidity(layout, true, "")
            } else {
                setValidity(layout, aBoolean!!, message)
            }
            view.typeface = Typeface.DEFAULT
        }
    }

    class CompanyFieldBinder(private val view: TextView,
                                   private val isRequired: Boolean,
                                   private val layout: TextInputLayout,
                                   private val message: String) : (Boolean?) -> Unit {
        override operator fun invoke(aBoolean: Boolean?) {
            if (view.text.toString().trim().isBlank() && !isRequired) {
                setValidity(layout, true, "")
            } else {
                setValidity(layout, aBoolean!!, message)
            }
            view.typeface = Typeface.DEFAULT
        }
    }

    class TaxFieldBinder(private val view: TextView,
                         private val isRequired: Boolean,
                         private val layout: TextInputLayout,
                         private val message: String) : (Boolean?) -> Unit {
        override operator fun invoke(aBoolean: Boolean?) {
            if (view.text.toString().trim().isBlank() && !isRequired) {
                setValidity(layout, true, "")
            } else {
                setValidity(layout, aBoolean!!, message)
            }
            view.typeface = Typeface.DEFAULT
        }
    }


    /**
     * Submit is allowed only when all seven are true. The argument order must follow the order of
     * the list in setupValidation.
     */
    class FormValidityCombiner: Function7<Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean> {
        override fun apply(
            companyValid: Boolean,
            vatValid: Boolean,
            taxValid: Boolean,
            streetValid: Boolean,
            numberValid: Boolean,
            cityValid: Boolean,
            zipValid: Boolean
        ): Boolean = companyValid && vatValid && taxValid && streetValid && numberValid && cityValid && zipValid
    }

    /**
     * The observers belong to the presenter. Each LiveData is tied to this fragment's lifecycle,
     * so delivery stops once the fragment is destroyed.
     */
    private fun observeViewModel() {
        viewModel.authState.data.observe(this, viewModel.authObserver)
        viewModel.invoicesState.apply {
            data.observe(this@InvoiceAddEditFragment, viewModel.invoiceObserver)
            networkState.observe(this@InvoiceAddEditFragment, viewModel.invoiceActionObserver)
        }
        viewModel.afmState.apply {
            data.observe(this@InvoiceAddEditFragment, viewModel.afmObserver)
            networkState.observe(this@InvoiceAddEditFragment, viewModel.vatObserver)
        }
    }

    /**
     * Request code 21 together with the invoice_deleted extra lets the target tell the three
     * outcomes apart. An add sends no invoice back, and status is not read.
     */
    override fun showAddResult(status: Boolean) {
        targetFragment?.onActivityResult(
            21, Activity.RESULT_OK,
            Intent().apply {
                putExtra("invoice_deleted", false)
            })
        dismiss()
    }

    override fun showEditResult(status: Boolean) {
        targetFragment?.onActivityResult(
            21, Activity.RESULT_OK,
            Intent().apply {
                putExtra("invoice_deleted", false)
                // formInvoice reads the inputs now, so the returned invoice holds the values shown
                // on screen together with the original id and selection flag.
                putExtra("invoice", formInvoice())
            })
        dismiss()
    }

    override fun showDeleteResult(status: Boolean) {
        targetFragment?.onActivityResult(
            21, Activity.RESULT_OK,
            Intent().apply {
                putExtra("invoice_deleted", true)
                // Sends back the invoice as it was before any edits, with invoice_deleted set to
                // true.
                putExtra("invoice", invoice)
            })
        dismiss()
    }
}
