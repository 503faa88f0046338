/*
 * Shows a bottom sheet where the customer edits first name, last name, phone and notes before
 * checkout, with delivery or pickup wording taken from the menu controller. On creation it
 * registers view model observers, fills the fields from the delivery address or the user profile,
 * wires the buttons and then starts the validation streams. That order matters, because the phone
 * stream reads isDeliveryMode, which is set while the fields are filled. Each edit is written
 * straight back into the shared profile or address object and turned into a validity flag. The
 * three flags are combined into isFormValid, which gates Save, and Save hands an OK result to the
 * target fragment.
 */
package com.quavebex.dominos.ui.main.checkoutUserInfo

import validation.ErrorConsumer
import validation.InputLayoutUtils
import databinding.FragmentCheckoutEditUserInfoBinding
import com.jakewharton.rxbinding2.widget.RxTextView
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.basket.BasketController
import app.basket.MenuController
import util.PhoneUtils
import app.util.setThrottledClick
import logging.AppLog
import user.UserController
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import com.google.android.material.textfield.TextInputLayout
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.countryCode.CountryCode
import com.quavebex.dominos.ui.base.dialog.BaseBottomSheetDialogFragment
import com.quavebex.dominos.ui.main.profile.details.countryCode.CountryCodesFragment
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CheckoutEditUserInfoFragment :
    BaseBottomSheetDialogFragment<FragmentCheckoutEditUserInfoBinding, CheckoutUserInfoView, CheckoutUserInfoViewModel>(),
    CheckoutUserInfoView {

    /**
     * Written only by the combined validation subscription and read by the Save click, so it stays
     * false until every field stream has emitted at least once.
     */
    private var isFormValid = false

    private val viewModel by viewModel<CheckoutUserInfoViewModel>()

    private val addressViewModel by inject<MenuController>()
    private val userController by inject<UserController>()

    private val basketController by inject<BasketController>()

    /**
     * Stays false until populateFields reads it from the menu controller, and it picks where the
     * phone and country code are read from and written to.
     */
    private var isDeliveryMode: Boolean = false

    override fun isFullScreen(): Boolean {
        return false
    }

    /**
     * Left empty, so there is nothing to redraw from outside.
     */
    override fun refreshView() {
        return
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCheckoutEditUserInfoBinding {
        return FragmentCheckoutEditUserInfoBinding.inflate(inflater, container, false)
    }

    /**
     * Hands the base class the same Koin-provided view model that observeFormFields subscribes to.
     */
    override fun createPresenter(): CheckoutUserInfoViewModel {
        return viewModel
    }

    /**
     * populateFields must run before bindNameAndPhoneValidation: it sets isDeliveryMode and fills
     * the inputs, so the first text emission validates the filled values.
     */
    override fun onSheetViewCreated() {
        super.onSheetViewCreated()
        observeFormFields()
        populateFields()
        bindButtons()
        bindNameAndPhoneValidation()
    }

    /**
     * A phone counts as present only when it is non-null, so an empty string still returns true
     * and gets written into the input.
     */
    private fun hasPhone(isDeliveryMode: Boolean) = if (isDeliveryMode) {
        addressViewModel.address?.phone != null
    } else {
        userController.getProfileDetail()?.contactPhone != null
    }

    /**
     * Registers the observers with this fragment as lifecycle owner, so their updates stop when
     * the sheet goes away.
     */
    private fun observeFormFields() {
        viewModel.apply {
            authResult.data.observe(this@CheckoutEditUserInfoFragment, authResultObserver)
            profileResult.data.observe(this@CheckoutEditUserInfoFragment, profileResultObserver)
            profileResult.networkState.observe(
                this@CheckoutEditUserInfoFragment,
                profileDetailObserver
            )
        }
    }

    /**
     * Builds one debounced stream per input, for first name, last name and phone, that both shows
     * field errors and feeds the combined form validity.
     */
    private fun bindNameAndPhoneValidation() {
        binding?.apply {
            val firstNameError = getString(R.string.car_type_validation)
            // The map step updates the profile on every change, before the debounce, so the stored
            // value follows typing even while a wait is pending. A missing edit text yields
            // Flowable.just(true), so that field never blocks Save.
            val firstNameValid = content.firstNameInput.editText?.let { editText ->
                val changes = RxTextView.textChanges(editText)
                    .map { text ->
                        val firstName = text.toString().trim()
                        userController.getProfileDetail()?.firstName = firstName
                        firstName.isNotEmpty()
                    }
                    .debounce(100, TimeUnit.MILLISECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                // This subscription only draws the error state, and the same stream is converted
                // again below for the combined check.
                disposables.add(changes.subscribe(
                    FirstNameValidationConsumer(editText, true, content.firstNameInput, firstNameError),
                    ErrorConsumer
                ))
                // DROP discards values the combiner cannot take yet, and only the latest validity
                // matters anyway.
                changes.toFlowable(BackpressureStrategy.DROP)
            } ?: Flowable.just(true)

            val lastNameError = getString(R.string.car_type_validation)
            val lastNameValid = content.lastNameInput.editText?.let { editText ->
                val changes = RxTextView.textChanges(editText)
                    .map { text ->
                        val lastName = text.toString().trim()
                        userController.getProfileDetail()?.lastName = lastName
                        lastName.isNotEmpty()
                    }
                    .debounce(100, TimeUnit.MILLISECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                disposables.add(changes.subscribe(
                    LastNameValidationConsumer(editText, true, content.lastNameInput, lastNameError),
                    ErrorConsumer
                ))
                changes.toFlowable(BackpressureStrategy.DROP)
            } ?: Flowable.just(true)

            val phoneError = getString(R.string.cart_phone_empty_error)
            val phoneValid = content.phoneInput.editText?.let { editText ->
                val changes = RxTextView.textChanges(editText)
                    .map { text ->
                        val phone = text.toString().trim()
                        // The phone is written to the delivery address or to the profile contact,
                        // matching where populateFields read it from.
                        if (isDeliveryMode) {
                            addressViewModel.address?.phone = phone
                        } else {
                            userController.getProfileDetail()?.contactPhone = phone
                        }
                        // Trimmed first, so "   " becomes "" and is invalid, and a non-empty value
                        // must also pass PhoneUtils.isValidPhone.
                        phone.isNotEmpty() && PhoneUtils.isValidPhone(phone)
                    }
                    .debounce(100, TimeUnit.MILLISECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                disposables.add(changes.subscribe(
                    PhoneValidationConsumer(editText, true, content.phoneInput, phoneError),
                    ErrorConsumer
                ))
                changes.toFlowable(BackpressureStrategy.DROP)
            } ?: Flowable.just(true)

            // Saving is allowed only while all three fields are valid.
            disposables.add(
                Flowable.combineLatest(
                    firstNameValid,
                    lastNameValid,
                    phoneValid,
                    CombinedValidityFunction()
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // After typing stops for 100 ms the latest flags arrive; for example,
                        // first name valid, last name valid and phone invalid gives false.
                        isFormValid = it
                    }, {
                        AppLog.error(it)
                    })
            )
        }
    }

    /**
     * Logical AND of the three field flags: true, true, false gives false, and only all true
     * allows saving.
     */
    private class CombinedValidityFunction : Function3<Boolean, Boolean, Boolean, Boolean> {
        override fun apply(t1: Boolean, t2: Boolean, t3: Boolean): Boolean {
            return t1 && t2 && t3
        }
    }

    private fun bindButtons() {
        binding?.closeButton?.setThrottledClick {
            dismiss()
        }
        binding?.cancelButton?.setThrottledClick {
            dismiss()
        }
        // While the form is invalid, clicks are ignored without a message, and the field errors
        // are the only feedback.
        binding?.saveButton?.setThrottledClick {
            if (isFormValid) returnResultAndDismiss()
        }
        binding?.content?.countryPickerButton?.setThrottledClick {
            // Opens the country list through the base class loader, and a selection comes back
            // through CountryCodeSelectionListener.
            loader?.showCountryCodes(CountryCodeSelectionListener())
        }
    }


    private fun populateFields() {
        isDeliveryMode = addressViewModel.isDelivery()

        binding?.titleText?.text = if (isDeliveryMode) {
            getString(R.string.swipe_service_delivery)
        } else {
            getString(R.string.swipe_store_service_pickup)
        }
        // Pickup shows the swap store address when swapping is enabled, otherwise the store's full
        // address. Delivery shows the address name or an empty string.
        binding?.addressText?.text = if (isDeliveryMode) {
            addressViewModel.address?.fullAddressName.orEmpty()
        } else if (addressViewModel.swapMethod?.swapEnable == true) {
            addressViewModel.swapMethod?.storeAddress
        } else {
            addressViewModel.store?.fullAddress.orEmpty()
        }

        // A missing profile name fills the input with placeholder text, which the validation
        // stream then treats as a non-empty, valid name.
        binding?.content?.firstNameInput?.let {
            InputLayoutUtils.setInputText(
                it, userController.getProfileDetail()?.firstName
                    ?: it.context.getString(R.string.profile_no_first_name)
            )
        }
        binding?.content?.lastNameInput?.let {
            InputLayoutUtils.setInputText(
                it, userController.getProfileDetail()?.lastName
                    ?: it.context.getString(R.string.profile_no_last_name)
            )
        }
        binding?.content?.phoneInput?.let {
            if (hasPhone(isDeliveryMode)) {
                InputLayoutUtils.setInputText(
                    it, if (isDeliveryMode)
                        addressViewModel.address?.phone.orEmpty()
                    else
                        userController.getProfileDetail()?.contactPhone.orEmpty()
                )
            }
        }

        // Falls back to "AT" when neither the address nor the profile holds a country code. If
        // PhoneUtils finds no match, the code label and stored value stay unchanged.
        val countryCode = (if (isDeliveryMode)
            addressViewModel.address?.countryCode
        else
            userController.getProfileDetail()?.countryCode) ?: "AT"

        val code = PhoneUtils.getCountryCode(requireContext(), countryCode)
        if (code != null) {
            updateCountryCode(code)
        }

        // Both country views are hidden after the code is applied, so the picker button cannot be
        // tapped while they stay gone.
        binding?.content?.countryCodeText?.visibility = View.GONE
        binding?.content?.countryPickerButton?.visibility = View.GONE

        binding?.content?.apply {
            notes.notesInput.apply {
                // For delivery the hint shows saved delivery comments or a default prompt. For
                // pickup it shows the selected time text, or nothing when that is empty.
                hint =
                    if (isDeliveryMode) {
                        if ((addressViewModel.address?.deliveryComments?.length ?: 0) > 0) {
                            addressViewModel.address?.deliveryComments;
                        } else {
                            context.getString(R.string.add_delivery_instructions_hint);
                        }
                    } else {
                        if (basketController.selectedTime.length > 0) basketController.selectedTime else ""
                    }
                // The text is set before the watcher is attached, so filling it does not write
                // back into the basket controller.
                this.setText(basketController.selectedTime)
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Every edit stores the trimmed notes text as the basket's selected time.
                        s?.trim()?.toString()?.also { basketController.selectedTime = it }
                    }
                })
            }
        }
    }

    /**
     * Hides the keyboard and stores the code as text on the address or the profile, by mode. The
     * label is then drawn as emoji, code and a down arrow.
     */
    private fun updateCountryCode(countryCode: CountryCode) {
        binding?.content?.countryCodeText?.let {
            hideKeyboardFor(it)
        }
        if (isDeliveryMode) {
            addressViewModel.address?.countryCode = "${countryCode.code}"
        } else {
            userController.getProfileDetail()?.countryCode = "${countryCode.code}"
        }

        binding?.content?.countryCodeText?.text =
            countryCode.emoji + " " + countryCode.code + " ▼"
    }


    /**
     * Calls the target fragment's onActivityResult directly with request code 35, RESULT_OK and
     * "checkoutuserinfo" set to false. With no target fragment nothing is delivered, but the sheet
     * still closes.
     */
    private fun returnResultAndDismiss() {
        (targetFragment)?.onActivityResult(
            35,
            Activity.RESULT_OK, Intent().apply {
                putExtra("checkoutuserinfo", false)
            })
        dismiss()
    }

    override fun showUserInfoError(error: String) {
        messenger?.showMessage(error)
    }

    private inner class CountryCodeSelectionListener :
        CountryCodesFragment.OnCountrySelectedListener {
        /**
         * A null selection is ignored, so the previous code and label stay.
         */
        override fun onSelected(countryCode: CountryCode?) {
            countryCode?.let {
                updateCountryCode(it)
            }
        }
    }

    /**
     * Draws first-name validity on its layout. Every call here passes isRequired true, so a blank
     * name goes through the error branch.
     */
    private class FirstNameValidationConsumer(
        private val view: TextView,
        private val isRequired: Boolean,
        private val layout: TextInputLayout,
        private val errorMessage: String
    ) : (Boolean) -> Unit {
        override fun invoke(valid: Boolean) {
            // An empty optional field is shown as valid.
            if (view.text.toString().trim().isBlank() && !isRequired) {
                InputLayoutUtils.showValidation(layout, true, "")
            } else {
                InputLayoutUtils.showValidation(layout, valid, errorMessage)
            }
            // The typeface is reset after each validation, whichever branch ran.
            view.typeface = Typeface.DEFAULT
        }
    }

    /**
     * Same rules as the first-name consumer, applied to the last-name layout with its own message.
     */
    private class LastNameValidationConsumer(
        private val view: TextView,
        private val isRequired: Boolean,
        private val layout: TextInputLayout,
        private val errorMessage: String
    ) : (Boolean) -> Unit {
        override fun invoke(valid: Boolean) {
            // An empty optional field is shown as valid.
            if (view.text.toString().trim().isBlank() && !isRequired) {
                InputLayoutUtils.showValidation(layout, true, "")
            } else {
                InputLayoutUtils.showValidation(layout, valid, errorMessage)
            }
            view.typeface = Typeface.DEFAULT
        }
    }
    /**
     * Same rules again, for the phone layout. The validity it shows already includes the
     * isValidPhone check from the stream.
     */
    private class PhoneValidationConsumer(
        private val view: TextView,
        private val isRequired: Boolean,
        private val layout: TextInputLayout,
        private val errorMessage: String
    ) : (Boolean) -> Unit {
        override fun invoke(valid: Boolean) {
            // An empty optional field is shown as valid.
            if (view.text.toString().trim().isBlank() && !isRequired) {
                InputLayoutUtils.showValidation(layout, true, "")
            } else {
                InputLayoutUtils.showValidation(layout, valid, errorMessage)
            }
            view.typeface = Typeface.DEFAULT
        }
    }


}
