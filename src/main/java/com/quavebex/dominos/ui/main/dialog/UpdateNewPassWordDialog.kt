/*
 * Runs a non-cancelable dialog that collects a new password and its confirmation, checks both as
 * they are typed, and publishes the accepted password. Each field's text changes are mapped into
 * three flags (minimum length, digit/upper/lower format, match). The setters that store these
 * flags also swap the check or cross icon beside each rule. Debounced results drive per-field
 * error consumers. Accept reads the flags through checkAllValid. All subscriptions share one
 * CompositeDisposable that is cleared when the view is destroyed.
 */
package com.quavebex.dominos.ui.main.dialog

import io.reactivex.subjects.PublishSubject
import com.jakewharton.rxbinding2.widget.RxTextView
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.quavebex.dominos.R
import databinding.LayoutUpdateNewPasswordBinding
import app.util.setClickAction
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import app.view2.hasDigitUpperAndLowerCase
import validation.ErrorConsumer
import validation.getInputText
import validation.setValidationState

class UpdateNewPassWordDialog : DialogFragment() {
    private lateinit var binding: LayoutUpdateNewPasswordBinding

    /**
     * Written only by the setters from inside the text-change maps and read by checkAllValid; all
     * start false, so Accept does nothing until both fields have been typed into.
     */
    private var hasMinLength: Boolean = false
    private var hasValidFormat: Boolean = false
    private var passwordsMatch: Boolean = false

    /**
     * A PublishSubject does not replay, so a caller must subscribe before the user taps Accept to
     * receive the password.
     */
    val passwordResult = PublishSubject.create<String>()
    private val dismissSignal = PublishSubject.create<Boolean>()
    private val disposables: CompositeDisposable

    init {
        disposables = CompositeDisposable()
    }

    override fun getTheme(): Int {
        return R.style.AppTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back press and outside touches cannot close the dialog; only the header cancel button or
        // a valid Accept dismisses it.
        setCancelable(false)
        binding = LayoutUpdateNewPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The check skips clearing a container that has already been disposed.
        if (!disposables.isDisposed) {
            // clear() disposes the current subscriptions but leaves the container usable, so a
            // recreated view can add new ones in bindValidation.
            disposables.clear()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run after onCreateView has assigned binding, since every stream reads the binding's
        // fields.
        bindValidation()

        showMessageFromArguments()

        binding.headerCancelButton.setClickAction { onCancelClicked() }

        binding.acceptButton.setClickAction { onAcceptClicked() }
    }

    /**
     * Example: "Abcdefg1" (8 chars, digit, upper, lower) with an identical confirmation gives
     * true; "abcdefg1" fails the format flag.
     */
    private fun checkAllValid(): Boolean {
        return hasMinLength && hasValidFormat && passwordsMatch
    }

    private fun bindValidation() {
        val passwordValid: Flowable<Boolean> =
            binding.passInput.editText?.let {
                val passwordChanges = RxTextView.textChanges(it)
                    .map { input: CharSequence ->
                        val insertedPassword = input.trim().toString()
                        // Greater than 7 means at least 8 characters after trimming, so "Abc1234"
                        // (7) shows the cross icon.
                        setHasMinLength(insertedPassword.length > 7)
                        setHasValidFormat(insertedPassword.hasDigitUpperAndLowerCase())
                        // The match indicator is only refreshed once a confirmation has been typed
                        if (binding.confirmPassInput.getInputText().isNotEmpty()) {
                            // Re-evaluating here means editing the first field after a
                            // confirmation exists can switch the match flag off again.
                            val passwordsMatch = insertedPassword.isNotEmpty() && insertedPassword == binding.confirmPassInput.getInputText()
                            setPasswordsMatch(passwordsMatch)
                        }

                        // Match is not part of this value; it enters the combined check through
                        // the confirmation stream instead.
                        insertedPassword.isNotEmpty() && hasMinLength && hasValidFormat
                    }
                    .debounce(100L, TimeUnit.MILLISECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                // With required=false, a blank field shows no error even though its value is
                // false; the consumer only sees values after a 100 ms pause in typing.
                disposables.add(passwordChanges.subscribe(
                    PasswordFieldErrorConsumer(it, false, binding.passInput, getString(R.string.invalid_field)),
                    ErrorConsumer
                ))
                // Subscribing again to passwordChanges attaches another text watcher, so the map
                // and its setters run once for the error consumer and once for this Flowable. When
                // editText is null, Flowable.just(true) keeps the combination from blocking.
                passwordChanges.toFlowable(BackpressureStrategy.DROP)
            } ?: Flowable.just(true)

        val passwordConfirmValid = binding.confirmPassInput.editText?.let {
            val confirmChanges = RxTextView.textChanges(it)
                .map { input: CharSequence ->
                    val insertedPasswordConfirm = input.trim().toString()
                    // The trimmed confirmation is compared with the first field's current input
                    // text; an empty confirmation never counts as a match.
                    val passwordsMatch = insertedPasswordConfirm.isNotEmpty() && insertedPasswordConfirm == binding.passInput.getInputText()
                    setPasswordsMatch(passwordsMatch)
                    // checkAllValid mixes the match flag just set with the length and format flags
                    // left by the last password edit.
                    insertedPasswordConfirm.isNotEmpty() && checkAllValid()
                }
                .debounce(100L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
            disposables.add(confirmChanges.subscribe(
                ConfirmFieldErrorConsumer(it, false, binding.confirmPassInput, getString(R.string.invalid_field)),
                ErrorConsumer
            ))
            confirmChanges.toFlowable(BackpressureStrategy.DROP)
        } ?: Flowable.just(true)

        val validityCombination = BiFunction<Boolean, Boolean, Boolean> { first, second ->
            first && second
        }
        disposables.add(
            Flowable.combineLatest(passwordValid, passwordConfirmValid, validityCombination)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, {

                })
        )
    }

    private fun onCancelClicked() {
        dismiss()
        dismissSignal.onNext(true)
    }

    private fun onAcceptClicked() {
        // An invalid form makes the tap a no-op; no message is shown beyond the existing rule
        // icons.
        if (checkAllValid()) {
            // The confirmation text is emitted, which equals the password whenever the match flag
            // is set.
            passwordResult.onNext(binding.confirmPassInput.getInputText())
            dismiss()
        }
    }

    private fun showMessageFromArguments() {
        // With no arguments or no "message" key the text is set to null, which leaves the TextView
        // empty.
        binding.messageText.text = arguments?.getString("message")
    }

    /**
     * Each setter stores its flag first so checkAllValid sees it, then sets a start-relative
     * drawable so right-to-left layouts place the icon on the right.
     */
    private fun setHasValidFormat(isVerificationPass: Boolean) {
        hasValidFormat = isVerificationPass
        val bound =
            if (isVerificationPass) R.drawable.ic_accept_round else R.drawable.ic_close_round
        binding.passwordFormatText.setCompoundDrawablesRelativeWithIntrinsicBounds(bound, 0, 0, 0)
    }

    private fun setHasMinLength(isVerificationPass: Boolean) {
        hasMinLength = isVerificationPass
        binding.passwordLengthText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (isVerificationPass) R.drawable.ic_accept_round else R.drawable.ic_close_round,
            0,
            0,
            0
        )
    }

    private fun setPasswordsMatch(isVerificationPass: Boolean) {
        passwordsMatch = isVerificationPass
        binding.passwordMatchText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (isVerificationPass) R.drawable.ic_accept_round else R.drawable.ic_close_round,
            0,
            0,
            0
        )
    }

    // Shows the field error for an invalid value, or clears it while an optional field is blank
    class PasswordFieldErrorConsumer(
        private val view: TextView, private val required: Boolean,
        private val layout: TextInputLayout, private val message: String
    ) : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
            applyValidation(p1)
        }

        fun applyValidation(valid: Boolean) {
            // An error shows only for non-blank input or a required field; otherwise the layout is
            // reset to valid with an empty message.
            if (!view.text.toString().trim().isBlank() || required) {
                setValidationState(layout, valid, message)
            } else {
                setValidationState(layout, true, "")
            }
            // The typeface is reset to the default after every validation pass.
            view.setTypeface(Typeface.DEFAULT)
        }
    }

    /**
     * Behaves the same as PasswordFieldErrorConsumer, applied to the confirmation field.
     */
    class ConfirmFieldErrorConsumer(
        private val view: TextView, private val required: Boolean,
        private val layout: TextInputLayout, private val message: String
    ) : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
            applyValidation(p1)
        }

        fun applyValidation(valid: Boolean) {
            if (!view.text.toString().trim().isBlank() || required) {
                setValidationState(layout, valid, message)
            } else {
                setValidationState(layout, true, "")
            }
            view.setTypeface(Typeface.DEFAULT)
        }
    }

    companion object {
        private var TAG = "UpdateProfilePhoneDialog"
    }
}
