/*
 * Shows a dialog where the user enters a phone number and reports the outcome through two
 * subjects: the trimmed phone on accept, or true from either cancel button. Text changes from both
 * inputs flow through RxTextView into per-field validity streams that refresh each field's error
 * display. combineLatest over the two streams sets whether the accept button is enabled. The phone
 * stream also records the latest trimmed text in phoneNumber, which the accept handler reads. All
 * subscriptions share one CompositeDisposable, which is disposed when the view is destroyed.
 */
package com.quavebex.dominos.ui.main.dialog

import validation.InputLayoutUtils
import com.jakewharton.rxbinding2.widget.RxTextView
import timber.log.Timber
import app.util.PriceFormatter
import app.util.setClickAction
import databinding.LayoutUpdateProfileBinding
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.countryCode.CountryCode
import com.quavebex.dominos.ui.main.profile.details.countryCode.CountryCodesFragment
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import navigation.FragmentNavigator
import org.koin.android.ext.android.inject
import java.util.concurrent.TimeUnit

class UpdateProfilePhoneDialog : DialogFragment() {

    companion object {
        private var TAG = "UpdateProfilePhoneDialog"
    }

    private lateinit var binding: LayoutUpdateProfileBinding

    /**
     * PublishSubject replays nothing, so callers must subscribe before the user taps accept or
     * they miss the value.
     */
    private val submittedPhoneSubject = PublishSubject.create<String>()
    private val cancelSubject = PublishSubject.create<Boolean>()

    fun getSubmittedPhoneSubject() = submittedPhoneSubject

    fun getCancelSubject() = cancelSubject

    private val disposables = CompositeDisposable()
    /**
     * Latest trimmed phone text, written inside the text-change mapper; stays null until the first
     * text event arrives.
     */
    private var phoneNumber: String? = null

    val countryCodeService: FragmentNavigator by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun getTheme(): Int {
        return R.style.AppTheme_AppCompatAlertDialogStyle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Blocks back-press and outside-touch dismissal, so the dialog closes only through its
        // buttons.
        isCancelable = false

        binding = LayoutUpdateProfileBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // A disposed CompositeDisposable disposes anything added to it later at once, so it is not
        // reusable after this point.
        if (disposables.isDisposed.not()) {
            disposables.dispose()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds validation first, so the accept button's enabled state follows the input from the
        // start; the default country label is then set and its views hidden.
        bindInputValidation()
        setupDefaultCountryCode()

        binding.headerCancelButton.setClickAction {
            // dismiss() runs before the emission, so subscribers react after the dialog has begun
            // closing.
            dismiss()
            cancelSubject.onNext(true)
        }

        binding.cancelButton.setClickAction {
            dismiss()
            cancelSubject.onNext(true)
        }

        binding.acceptButton.setClickAction {
            val phone = phoneNumber
            // Keeps the dialog open while the recorded phone is empty or fails the length check;
            // e.g. input "  " trims to "", so the click returns early.
            if (phone != null && !(phone.isNotEmpty() && with(PriceFormatter) { phone.isValidPhoneLength() })) {
                return@setClickAction
            }
            dismiss()
            phoneNumber?.let {
                submittedPhoneSubject.onNext(it)
            }
        }

        binding.countryCodeButton.setClickAction {
            // A null selection is ignored and leaves the current label unchanged.
            countryCodeService.showCountryCodes(object : CountryCodesFragment.OnCountrySelectedListener {
                override fun onSelected(countryCode: CountryCode?) {
                    countryCode?.let {
                        showCountryCode(it)
                    }
                }
            })
        }
    }

    /**
     * Each field gets one validity stream that is subscribed twice: once for its own error display
     * and once, as a Flowable, for the accept button. A missing EditText counts as always valid
     * through Flowable.just(true).
     */
    private fun bindInputValidation() {
        val textErrorMessage = getString(R.string.error_invalid_value)

        // Required field: valid only when non-empty and of a valid phone length
        val phoneValidation = binding.phoneInput.editText?.let { editText ->
            val textChanges = RxTextView.textChanges(editText)
                .map { input ->
                    val trimmedInput = input.toString().trim()
                    // This mapper runs once per subscriber for each change and writes the same
                    // value each time. It writes before the debounce, so phoneNumber holds the
                    // newest text even before the debounced validity arrives.
                    phoneNumber = trimmedInput
                    trimmedInput.isNotEmpty() && with(PriceFormatter) { trimmedInput.isValidPhoneLength() }
                }
                .debounce(100, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())

            // This subscription only drives the field's error display; the Flowable returned below
            // subscribes to the stream separately.
            disposables.add(textChanges.subscribe({
                InputLayoutUtils.setFieldState(binding.phoneInput, it, textErrorMessage)
                editText.typeface = Typeface.DEFAULT
            }, { }))

            // combineLatest here takes Flowables; DROP discards values that arrive while
            // downstream has no outstanding demand.
            textChanges.toFlowable(BackpressureStrategy.DROP)
        } ?: Flowable.just(true)

        // Optional field: always valid, a blank value clears the error state
        val emptyValidation = binding.emptyInput.editText?.let { editText ->
            val textChanges = RxTextView.textChanges(editText)
                .map { input ->
                    val trimmedInput = input.toString().trim()
                    // Always valid, so this stream only triggers the error-display refresh below.
                    true
                }
                .debounce(100, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())

            disposables.add(textChanges.subscribe({
                // A blank field is shown as valid with an empty message; otherwise the mapped
                // value, always true, is applied with the shared error text.
                if (editText.text.toString().trim().isBlank()) {
                    InputLayoutUtils.setFieldState(binding.emptyInput, true, "")
                } else {
                    InputLayoutUtils.setFieldState(binding.emptyInput, it, textErrorMessage)
                }
                editText.typeface = Typeface.DEFAULT
            }, { }))

            textChanges.toFlowable(BackpressureStrategy.DROP)
        } ?: Flowable.just(true)

        // The accept button is enabled only while all fields are valid
        val validationInputs = Flowable.combineLatest(
            phoneValidation,
            emptyValidation,
            BiFunction<Boolean, Boolean, Boolean> { t1, t2 -> t1 && t2 }
        )

        disposables.add(
            validationInputs
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Example: an empty phone gives false && true = false and disables accept;
                        // a phone that passes both checks gives true && true and enables it.
                        binding.acceptButton.isEnabled = it
                    },
                    {
                        Timber.e(it)
                    }
                )
        )
    }

    private fun setupDefaultCountryCode() {
        // Looks up a default entry by a fixed key; if none is found, the title keeps the text it
        // has from the layout.
        val defaultCountryCode = PriceFormatter.findCountryCode(requireContext(), "AT")
        if (defaultCountryCode != null) {
            showCountryCode(defaultCountryCode)
        }
        // Both country-code views are hidden whatever the lookup returns, so the picker button
        // cannot be tapped while they stay hidden.
        binding.countryCodeTitle.visibility = View.GONE
        binding.countryCodeButton.visibility = View.GONE
    }

    private fun showCountryCode(countryCode: CountryCode) {
        // Label is the emoji, the code, then a downward triangle character marking it as a picker.
        val countryCodeText = "${countryCode.emoji} ${countryCode.code} \u25bc"
        binding.countryCodeTitle.text = countryCodeText
    }
}
