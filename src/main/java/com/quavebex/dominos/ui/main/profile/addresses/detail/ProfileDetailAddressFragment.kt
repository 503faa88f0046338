/*
 * Drives a bottom sheet for adding or editing a ProfileAddress and keeps the form and the address
 * object in step. Setup runs in onSheetViewCreated in three steps. First, view model LiveData is
 * routed to its result observers. Second, the address is written into the inputs. Third, the
 * buttons get their click handlers. Eight Rx text streams copy each trimmed input into address and
 * combine into one flag, hasStore, which the save button checks before calling updateAddress or
 * addAddress. In manual mode, saving goes through geocodeAddress instead: Site results handled in
 * showAddresses supply coordinates, a store lookup follows, and showStoreCoords adds the address
 * when a store exists.
 */
package com.quavebex.dominos.ui.main.profile.addresses.detail

import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.AppLog
import databinding.FragmentProfileDetailAddressBinding
import validation.ErrorConsumer
import validation.InputLayoutUtils
import app.locale.LocaleHelper
import app.util.FeatureFlags
import app.util.PriceFormatter
import app.util.setThrottledClick
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.textfield.TextInputLayout
import com.huawei.agconnect.AGConnectOptionsBuilder
import com.huawei.hms.site.api.model.Site
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.countryCode.CountryCode
import com.quavebex.dominos.io.models.huawei.GeocodeRequest
import com.quavebex.dominos.io.models.profile.ProfileAddress
import com.quavebex.dominos.io.models.profile.ProfileStoreCoordRequest
import com.quavebex.dominos.io.models.profile.StoreByCoords
import com.quavebex.dominos.ui.base.dialog.BaseBottomSheetDialogFragment
import com.quavebex.dominos.ui.main.profile.details.countryCode.CountryCodesFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.net.URLEncoder
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Implements AddressDetailView as well as extending the base sheet, so the view model's callbacks
 * land in the overrides below.
 */
class ProfileDetailAddressFragment :
    BaseBottomSheetDialogFragment<FragmentProfileDetailAddressBinding, AddressDetailView, AddressDetailViewModel>(),
    AddressDetailView {

    /**
     * The address being added or edited. The form writes into this same object in place, and when
     * it is null every field write, prefill and country code write is skipped.
     */
    private var address: ProfileAddress? = null
    /**
     * Gates saving. It is set true by showAddresses or by an all-valid form, and set false by
     * showError, showEmptyAddresses or any invalid field.
     */
    private var hasStore = false
    /**
     * Chooses between the geocoded manual flow and the direct add flow. It is read when the inputs
     * are enabled, on each number change and on each save click.
     */
    private var isManualAddress: Boolean = false

    /**
     * Resolved lazily by Koin. createPresenter hands this same instance to the base class, so the
     * fragment and the base class share one view model.
     */
    private val viewModel: AddressDetailViewModel by viewModel()

    override fun createPresenter(): AddressDetailViewModel {
        return viewModel
    }

    /**
     * Only stores the flag. Call it before the sheet view is created, because bindAddressToViews
     * reads it there to enable the street, area and number inputs.
     */
    fun setManualAddressMode(manualAddress: Boolean) {
        this.isManualAddress = manualAddress
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentProfileDetailAddressBinding {
        return FragmentProfileDetailAddressBinding.inflate(inflater, container, false)
    }

    /**
     * Runs the inherited handling, then shows the error in a dialog. When messenger is null, only
     * the super call has an effect.
     */
    override fun showAddError(error: String) {
        super.showAddError(error)
        messenger?.showMessageDialog(error)
    }

    /**
     * Same pattern as showAddError, for update failures.
     */
    override fun showUpdateError(error: String) {
        super.showUpdateError(error)
        messenger?.showMessageDialog(error)
    }

    override fun showError(error: String) {
        // Both supertypes provide showError, so Kotlin requires the qualifier to pick the
        // AddressDetailView version. Clearing hasStore blocks the next save until a validation
        // pass or a geocode result sets it again.
        super<AddressDetailView>.showError(error)
        hasStore = false
        messenger?.showMessageDialog(error)
    }

    override fun showStoreCoords(storeByCoords: StoreByCoords) {
        super.showStoreCoords(storeByCoords)
        // Only a positive store lookup leads to addAddress. The lookup is requested from
        // showAddresses in manual mode, so this is the last step of the manual add path before
        // onAddSuccess.
        if (storeByCoords.getHasStore()) {
            address?.let { viewModel.addAddress(it) }
        }
    }

    /**
     * Unlike onUpdateSuccess, there is no super call here, so the parent is told right away.
     */
    override fun onAddSuccess() {
        dismissWithResult()
    }

    fun setAddress(address: ProfileAddress?) {
        this.address = address
    }

    override fun onUpdateSuccess() {
        super.onUpdateSuccess()
        dismissWithResult()
    }

    /**
     * Uses this fragment as the lifecycle owner. Data from the profile address flow goes to two
     * observers, storeCoordsResult and addressResult, so each payload reaches both of them. Data
     * from the Huawei flow goes to addressesResult.
     */
    private fun observeViewModel() {
        viewModel.getProfileAddressFlow().networkState.observe(this, viewModel.loadState)
        val responses = viewModel.getProfileAddressFlow()
        responses.data.observe(this, viewModel.storeCoordsResult)
        responses.data.observe(this, viewModel.addressResult)
        viewModel.getHuaweiFlow().data.observe(this, viewModel.addressesResult)
    }

    override fun showAddresses(addresses: List<Site?>?) {
        // Only the first Site is read and converted, and later results are ignored. Only its
        // latitude, longitude and city are copied onto the edited address, so the street and
        // number keep what the user typed.
        val address = ProfileAddress(addresses?.get(0))
        this.address?.latitude = address.latitude
        this.address?.longitude = address.longitude
        this.address?.city = address.city
        // Any geocode answer allows saving here, before the store check finishes. In manual mode,
        // the store coordinate lookup follows using the coordinates just copied.
        hasStore = true
        if (isManualAddress) {
            val coordRequest = ProfileStoreCoordRequest(
                this.address?.latitude,
                this.address?.longitude
            )
            viewModel.fetchStoreCoords(coordRequest)
        }
    }

    override fun showEmptyAddresses(message: String) {
        // An empty geocode answer blocks saving. The message is not shown to the user.
        hasStore = false
    }

    override fun onSheetViewCreated() {
        // Observers are attached first. Then the form is filled and validated. The buttons come
        // last, since their handlers rely on the address and hasStore set by the earlier steps.
        super.onSheetViewCreated()
        observeViewModel()
        bindAddressToViews()
        bindButtons()
    }

    private fun dismissWithResult() {
        // Reports success by calling the parent fragment's onActivityResult with this sheet's
        // targetRequestCode and an Intent without extras. With no parent fragment, nothing is
        // reported.
        val data = Intent()
        parentFragment?.onActivityResult(
            targetRequestCode,
            Activity.RESULT_OK,
            data
        )
    }

    fun bindAddressToViews() {
        // Falls back to the code "AT" when there is no address or it has no country code. If
        // findCountryCode finds no match, the label and address.countryCode are left untouched.
        val countryCode = PriceFormatter.findCountryCode(requireContext(), address?.countryCode ?: "AT")
        countryCode?.let { applyCountryCode(it) }
        // The country code label and its button are hidden in every mode, even though the button
        // still gets a click handler in bindButtons.
        binding?.countryCodeText?.visibility = View.GONE
        binding?.countryCodeButton?.visibility = View.GONE
        // Worked case: with manual mode off, the regional flag off and the standard country flag
        // on, the number, street and area inputs are disabled and postal code is enabled. Manual
        // mode enables all four.
        binding?.numberInput?.isEnabled = FeatureFlags.isRegionalAddress() || isManualAddress
        binding?.streetInput?.isEnabled = isManualAddress
        binding?.postalCodeInput?.isEnabled =
            isManualAddress || FeatureFlags.isStandardCountry() || FeatureFlags.isHuaweiAvailable()
        // The postal code input is hidden only when both the constraint layout flag and Huawei
        // availability are on. Otherwise it stays visible.
        binding?.postalCodeInput?.setVisibility(
            if (FeatureFlags.isConstraintLayoutEnabled() && FeatureFlags.isHuaweiAvailable()) View.GONE else View.VISIBLE
        )
        if (FeatureFlags.isConstraintLayoutEnabled()) applyConstraints()
        // Regional addresses switch the house number input from its layout type to plain text.
        if (FeatureFlags.isRegionalAddress()) binding?.numberEditText?.inputType = InputType.TYPE_CLASS_TEXT
        binding?.areaInput?.isEnabled = isManualAddress
        // Validation is subscribed before the fields are prefilled below, so each setText passes
        // through the map steps. The stored values return trimmed into address, and in regional
        // non-manual mode a non-empty number starts a geocode. Edit mode shows errors for blank
        // required fields at once; add mode hides them until the first save click.
        if (address != null && address!!.isEditMode) {
            bindInputValidation(true)
            binding?.saveButton?.text = resources.getString(R.string.common_save)
            address?.friendlyName?.let { name -> binding?.nameInput?.let { InputLayoutUtils.setText(it, name) } }
        } else {
            bindInputValidation(false)
            binding?.saveButton?.text = resources.getString(R.string.btn_txt_add)
        }
        address?.phone?.let { phone -> binding?.phoneInput?.let { InputLayoutUtils.setText(it, phone) } }
        address?.floor?.let { floor -> binding?.floorInput?.let { InputLayoutUtils.setText(it, floor) } }
        address?.doorBell?.let { doorBell -> binding?.nameOfDoorBellInput?.let { InputLayoutUtils.setText(it, doorBell) } }
        address?.deliveryComments?.let { comments -> binding?.deliveryInstructionsInput?.let { InputLayoutUtils.setText(it, comments) } }
        address?.street?.let { street -> binding?.streetInput?.let { InputLayoutUtils.setText(it, street) } }
        address?.number?.let { number -> binding?.numberInput?.let { InputLayoutUtils.setText(it, number) } }
        address?.postalCode?.let { postalCode -> binding?.postalCodeInput?.let { InputLayoutUtils.setText(it, postalCode) } }
        // Area takes precedence over city, so even an empty but non-null area wins. City fills the
        // area field only when area is null.
        if (address?.area != null) {
            address?.area?.let { area -> binding?.areaInput?.let { InputLayoutUtils.setText(it, area) } }
        } else {
            address?.city?.let { city -> binding?.areaInput?.let { InputLayoutUtils.setText(it, city) } }
        }
    }

    private fun bindButtons() {
        // Each click marks the address with type 3 and rebinds validation with errors visible.
        // Edit mode calls updateAddress. Add mode calls addAddress directly, or in manual mode
        // geocodes the typed number first and adds later from showStoreCoords. Nothing is sent
        // while hasStore is false.
        binding?.saveButton?.setThrottledClick {
            address?.type = 3
            bindInputValidation(true)
            if (address != null && address!!.isEditMode) {
                if (hasStore) {
                    address?.let { viewModel.updateAddress(it) }
                }
            } else {
                if (hasStore) {
                    if (!isManualAddress) {
                        address?.let { viewModel.addAddress(it) }
                    } else {
                        // Without a number nothing happens, and geocodeAddress also returns early
                        // when street is null.
                        address?.number?.let { geocodeAddress(it) }
                    }
                }
            }
        }
        // A country selection only updates the label and address.countryCode, and a null selection
        // is ignored.
        binding?.countryCodeButton?.setThrottledClick {
            loader?.showCountryCodes(object :
                CountryCodesFragment.OnCountrySelectedListener {
                override fun onSelected(countryCode: CountryCode?) {
                    if (countryCode != null) {
                        applyCountryCode(countryCode)
                    }
                }
            })
        }
    }

    /**
     * Re-subscribes all eight fields on each call, after disposing the previous call's
     * subscriptions (the only ones this sheet keeps in its bag). Each map step writes the trimmed
     * text back into address, so address follows the inputs without a separate read on save. The
     * combined result overwrites hasStore, so any invalid field blocks saving. When all fields
     * pass, saving is allowed even if no geocode result has arrived. With checkValidity false,
     * blank required fields show no error text.
     */
    private fun bindInputValidation(checkValidity: Boolean) {
        // Without a binding, no streams are built and the earlier subscriptions are not cleared.
        val binding = binding ?: return
        disposables.clear()
        // combineLatest below emits nothing until all eight flows have emitted once, and fields
        // without an EditText emit true immediately. Example: name "Home", a valid phone and
        // number "5" with a blank street combine to false, so hasStore becomes false.
        val friendlyNameValidator: Flowable<Boolean>
        val nameLayout: TextInputLayout = binding.nameInput
        val nameEditText = nameLayout.editText
        val message = getString(R.string.hint_delivery_field_name)

        // Every field repeats this shape. textChanges emits the current text on subscribe and on
        // every edit. map trims the text, stores it in address and returns validity. debounce
        // keeps only the last value of a 100 ms burst and delivers it off the main thread, so
        // observeOn brings it back before the validator touches views. subscribeOn keeps the
        // subscription on the main thread, which RxBinding view listeners require.
        friendlyNameValidator = if (nameEditText != null) {
            RxTextView.textChanges(nameEditText)
                .map { it: CharSequence ->
                    val t = it.toString().trim()
                    address?.friendlyName = t
                    t.isNotEmpty()
                }
                .debounce(100, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .also {
                    // This subscription drives the error display, and the combiner makes a second
                    // subscription to the same stream. BackpressureStrategy.DROP discards values
                    // the combiner has not requested instead of buffering them.
                    it.subscribe(FriendlyNameValidator(
                        nameEditText, checkValidity, nameLayout, message),
                        ErrorConsumer.logError()).let(disposables::add)
                }
                .toFlowable(BackpressureStrategy.DROP) ?: Flowable.just(true)
        } else {
            Flowable.just(true)
        }

        val phoneValidator: Flowable<Boolean>
        val phoneLayout: TextInputLayout = binding.phoneInput
        val phoneEditText = phoneLayout.editText
        val phoneMessage = getString(R.string.hint_delivery_field_phone)

        phoneValidator = if (phoneEditText != null) {
            RxTextView.textChanges(phoneEditText)
                .map { it: CharSequence ->
                    val t = it.toString().trim()
                    address?.phone = t
                    // The phone is valid only when it is non-empty and PriceFormatter's
                    // isValidPhoneLength accepts it. A blank input fails before the length check
                    // runs.
                    t.isNotEmpty() && with(PriceFormatter) { t.isValidPhoneLength() }
                }
                .debounce(100, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .also {
                    it.subscribe(PhoneValidator(
                        phoneEditText, checkValidity, phoneLayout, phoneMessage),
                        ErrorConsumer.logError()).let(disposables::add)
                }
                .toFlowable(BackpressureStrategy.DROP) ?: Flowable.just(true)
        } else {
            Flowable.just(true)
        }

        val floorValidator: Flowable<Boolean>
        val floorLayout: TextInputLayout = binding.floorInput
        val floorEditText = floorLayout.editText
        val floorMessage = getString(R.string.hint_delivery_field_name)

        floorValidator = if (floorEditText != null) {
            RxTextView.textChanges(floorEditText)
                .map { it: CharSequence ->
                    val t = it.toString().trim()
                    address?.floor = t
                    // Floor never blocks saving. It is always valid, and its validator gets
                    // checkValidity false, so blank floor text never shows an error.
                    true
                }
                .debounce(100, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .also {
                    it.subscribe(FloorValidator(
                        floorEditText, false, floorLayout, floorMessage),
                        ErrorConsumer.logError()).let(disposables::add)
                }
                .toFlowable(BackpressureStrategy.DROP) ?: Flowable.just(true)
        } else {
            Flowable.just(true)
        }

        val doorBellValidator: Flowable<Boolean>
        val doorBellLayout: TextInputLayout = binding.nameOfDoorBellInput
        val doorEditText = doorBellLayout.editText
        val doorBellMessage = getString(R.string.hint_delivery_field_name)

        doorBellValidator = if (doorEditText != null) {
            RxTextView.textChanges(doorEditText)
                .map { it: CharSequence ->
                    val t = it.toString().trim()
                    address?.doorBell = t
                    // Like floor, the doorbell name is optional and always valid.
                    true
                }
                .debounce(100, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .also {
                    it.subscribe(DoorBellValidator(
                        doorEditText, false, doorBellLayout, doorBellMessage),
                        ErrorConsumer.logError()).let(disposables::add)
                }
                .toFlowable(BackpressureStrategy.DROP) ?: Flowable.just(true)
        } else {
            Flowable.just(true)
        }

        val deliveryValidator: Flowable<Boolean>
        val instructionsLayout: TextInputLayout = binding.deliveryInstructionsInput
        val deliveryEditText = instructionsLayout.editText
        val deliveryMessage = getString(R.string.hint_delivery_field_name)

        deliveryValidator = if (deliveryEditText != null) {
            RxTextView.textChanges(deliveryEditText)
                .map { it: CharSequence ->
                    val t = it.toString().trim()
                    address?.deliveryComments = t
                    // Delivery comments are optional and always valid, like floor.
                    true
                }
                .debounce(100, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .also {
                    it.subscribe(DeliveryCommentsValidator(
                        deliveryEditText, false, instructionsLayout, deliveryMessage),
                        ErrorConsumer.logError()).let(disposables::add)
                }
                .toFlowable(BackpressureStrategy.DROP) ?: Flowable.just(true)
        } else {
            Flowable.just(true)
        }

        val numberValidator: Flowable<Boolean>
        val numberLayout: TextInputLayout = binding.numberInput
        val numberEditText = numberLayout.editText
        val numberMessage = getString(R.string.hint_delivery_field_name)

        numberValidator = if (numberEditText != null) {
            RxTextView.textChanges(numberEditText)
                .map { it: CharSequence ->
                    val t = it.toString().trim()
                    address?.number = t
                    // In regional non-manual mode, a geocode is requested for each number value
                    // passing through map, before debounce. Manual mode waits for the save click
                    // instead. The request still needs a non-null street.
                    if (FeatureFlags.isRegionalAddress() && t.isNotEmpty() && !isManualAddress)
                        geocodeAddress(t)
                    t.isNotEmpty()
                }
                .debounce(100, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .also {
                    it.subscribe(NumberValidator(
                        numberEditText, checkValidity, numberLayout, numberMessage),
                        ErrorConsumer.logError()).let(disposables::add)
                }
                .toFlowable(BackpressureStrategy.DROP) ?: Flowable.just(true)
        } else {
            Flowable.just(true)
        }

        val streetValidator: Flowable<Boolean>
        val streetLayout: TextInputLayout = binding.streetInput
        val streetEditText = streetLayout.editText
        val streetMessage = getString(R.string.hint_delivery_field_name)

        streetValidator = if (streetEditText != null) {
            RxTextView.textChanges(streetEditText)
                .map { it: CharSequence ->
                    val t = it.toString().trim()
                    address?.street = t
                    t.isNotEmpty()
                }
                .debounce(100, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .also {
                    it.subscribe(StreetValidator(
                        streetEditText, checkValidity, streetLayout, streetMessage),
                        ErrorConsumer.logError()).let(disposables::add)
                }
                .toFlowable(BackpressureStrategy.DROP) ?: Flowable.just(true)
        } else {
            Flowable.just(true)
        }

        val areaValidator: Flowable<Boolean>
        val areaLayout: TextInputLayout = binding.areaInput
        val areaEditText = areaLayout.editText
        // Regional addresses use the city hint as the error message, since the area field holds
        // the city there.
        val areaMessage = getString(if (FeatureFlags.isRegionalAddress()) R.string.hint_delivery_field_city else R.string.hint_delivery_field_name)

        areaValidator = if (areaEditText != null) {
            RxTextView.textChanges(areaEditText)
                .map { it: CharSequence ->
                    val t = it.toString().trim()
                    address?.area = t
                    // Regional mode accepts the area when PriceFormatter.isNotNumeric returns true
                    // for it. Otherwise any non-empty text passes.
                    if (FeatureFlags.isRegionalAddress()) PriceFormatter.isNotNumeric(t) else t.isNotEmpty()
                }
                .debounce(100, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .also {
                    it.subscribe(AreaValidator(
                        areaEditText, checkValidity, areaLayout, areaMessage),
                        ErrorConsumer.logError()).let(disposables::add)
                }
                .toFlowable(BackpressureStrategy.DROP) ?: Flowable.just(true)
        } else {
            Flowable.just(true)
        }

        // The form counts as valid only while every field validates
        disposables.add(
            Flowable.combineLatest(
                friendlyNameValidator,
                phoneValidator,
                floorValidator,
                doorBellValidator,
                deliveryValidator,
                numberValidator,
                streetValidator,
                areaValidator
            ) { name: Boolean, phone: Boolean, floor: Boolean, doorBell: Boolean, delivery: Boolean, number: Boolean, street: Boolean, area: Boolean ->
                name && phone && floor && doorBell && delivery && number && street && area
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { hasStore = it }
                ) { throwable: Throwable? -> AppLog.logError(throwable) }
        )
    }

    /**
     * Shows or clears one field's error. Blank text with checkValidity false passes true and an
     * empty message, so an untouched add form shows no errors. Otherwise isMatch and the message
     * decide. The typeface is reset to Typeface.DEFAULT on every call.
     */
    private class FriendlyNameValidator(private val view: TextView, private val checkValidity: Boolean, private val textInputLayout: TextInputLayout, private val errorMessage: String) : (Boolean) -> Unit {
        override fun invoke(isMatch: Boolean) {
            if (view.text.toString().trim().isBlank() && !checkValidity) {
                InputLayoutUtils.setError(textInputLayout, true, "")
            } else {
                InputLayoutUtils.setError(textInputLayout, isMatch, errorMessage)
            }
            view.typeface = Typeface.DEFAULT
        }
    }

    /**
     * Same rules as FriendlyNameValidator, applied to the phone field.
     */
    private class PhoneValidator(private val view: TextView, private val checkValidity: Boolean, private val textInputLayout: TextInputLayout, private val errorMessage: String) : (Boolean) -> Unit {
        override fun invoke(isMatch: Boolean) {
            if (view.text.toString().trim().isBlank() && !checkValidity) {
                InputLayoutUtils.setError(textInputLayout, true, "")
            } else {
                InputLayoutUtils.setError(textInputLayout, isMatch, errorMessage)
            }
            view.typeface = Typeface.DEFAULT
        }
    }

    /**
     * Same rules as FriendlyNameValidator. Since it is built with checkValidity false and receives
     * true, the floor field gets no error message.
     */
    private class FloorValidator(private val view: TextView, private val checkValidity: Boolean, private val textInputLayout: TextInputLayout, private val errorMessage: String) : (Boolean) -> Unit {
        override fun invoke(isMatch: Boolean) {
            if (view.text.toString().trim().isBlank() && !checkValidity) {
                InputLayoutUtils.setError(textInputLayout, true, "")
            } else {
                InputLayoutUtils.setError(textInputLayout, isMatch, errorMessage)
            }
            view.typeface = Typeface.DEFAULT
        }
    }

    private class DoorBellValidator(private val view: TextView, private val checkValidity: Boolean, private val textInputLayout: TextInputLayout, private val errorMessage: String) : (Boolean) -> Unit {
        override fun invoke(isMatch: Boolean) {
            if (view.text.toString().trim().isBlank() && !checkValidity) {
                InputLayoutUtils.setError(textInputLayout, true, "")
            } else {
                InputLayoutUtils.setError(textInputLayout, isMatch, errorMessage)
            }
            view.typeface = Typeface.DEFAULT
        }
    }

    private class DeliveryCommentsValidator(private val view: TextView, private val checkValidity: Boolean, private val textInputLayout: TextInputLayout, private val errorMessage: String) : (Boolean) -> Unit {
        override fun invoke(isMatch: Boolean) {
            if (view.text.toString().trim().isBlank() && !checkValidity) {
                InputLayoutUtils.setError(textInputLayout, true, "")
            } else {
                InputLayoutUtils.setError(textInputLayout, isMatch, errorMessage)
            }
            view.typeface = Typeface.DEFAULT
        }
    }

    /**
     * Same rules as FriendlyNameValidator, applied to the house number field.
     */
    private class NumberValidator(private val view: TextView, private val checkValidity: Boolean, private val textInputLayout: TextInputLayout, private val errorMessage: String) : (Boolean) -> Unit {
        override fun invoke(isMatch: Boolean) {
            if (view.text.toString().trim().isBlank() && !checkValidity) {
                InputLayoutUtils.setError(textInputLayout, true, "")
            } else {
                InputLayoutUtils.setError(textInputLayout, isMatch, errorMessage)
            }
            view.typeface = Typeface.DEFAULT
        }
    }

    private class StreetValidator(private val view: TextView, private val checkValidity: Boolean, private val textInputLayout: TextInputLayout, private val errorMessage: String) : (Boolean) -> Unit {
        override fun invoke(isMatch: Boolean) {
            if (view.text.toString().trim().isBlank() && !checkValidity) {
                InputLayoutUtils.setError(textInputLayout, true, "")
            } else {
                InputLayoutUtils.setError(textInputLayout, isMatch, errorMessage)
            }
            view.typeface = Typeface.DEFAULT
        }
    }

    /**
     * Same rules as FriendlyNameValidator, applied to the area field, where the message may be the
     * city hint.
     */
    private class AreaValidator(private val view: TextView, private val checkValidity: Boolean, private val textInputLayout: TextInputLayout, private val errorMessage: String) : (Boolean) -> Unit {
        override fun invoke(isMatch: Boolean) {
            if (view.text.toString().trim().isBlank() && !checkValidity) {
                InputLayoutUtils.setError(textInputLayout, true, "")
            } else {
                InputLayoutUtils.setError(textInputLayout, isMatch, errorMessage)
            }
            view.typeface = Typeface.DEFAULT
        }
    }

    private fun applyConstraints() {
        val root = binding?.container
        val cs = ConstraintSet()
        // Copies the container's current constraints, so applying them changes only the single
        // connection below. That connection aligns textView2's start edge with layout_city's
        // start, with no margin.
        cs.clone(root)
        cs.connect(R.id.textView2, ConstraintSet.START, R.id.layout_city, ConstraintSet.START, 0)
        cs.applyTo(root)
    }

    private fun applyCountryCode(countryCode: CountryCode) {
        // Hides the keyboard for the label, stores the code as text in address, and shows the
        // emoji, the code and a down arrow on the label.
        binding?.countryCodeText?.let { hideKeyboardFor(it) }
        address?.countryCode = countryCode.code.toString()
        binding?.countryCodeText?.text = countryCode.emoji + " " + countryCode.code + " ▼"
    }

    private fun geocodeAddress(houseNumber: String) {
        // The local copy gives a stable value that smart casts can use, which the mutable property
        // would not allow.
        val address = address
        var request : GeocodeRequest
        val addressQuery = if (address?.street != null) {
            // City wins whenever it is non-null, even if it is empty. Otherwise a non-empty area
            // is used. Example: street "Main", number "5", city null, area "Centre" and postal
            // "1010" give "Main 5 Centre 1010". A null postal code leaves a trailing space.
            address.street + " " + houseNumber + " " + (address.city ?: if ((address.area?.length ?: 0) > 0) address.area else "") + " " + (if ((address.postalCode?.length ?: 0) > 0) address.postalCode else "")
        } else {
            return
        }
        // Language falls back to "en" when none is saved. The region is fixed to "AT" lowercased
        // with the default locale, and the last argument is passed as true.
        request = GeocodeRequest(addressQuery, LocaleHelper.getSavedLanguage(requireContext()) ?: "en", "AT".lowercase(Locale.getDefault()), true)
        // The API key is read from the AppGallery Connect options under client/api_key and
        // URL-encoded as UTF-8 before it goes to the view model.
        val apiKey = AGConnectOptionsBuilder().build(context).getString("client/api_key")
        viewModel.geocode(request, URLEncoder.encode(apiKey, "UTF-8"))
    }
}
