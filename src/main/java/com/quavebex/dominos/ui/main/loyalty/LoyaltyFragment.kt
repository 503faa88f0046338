/*
 * Runs a loyalty enrolment screen that shows an enrol form to logged-in users and a placeholder to
 * everyone else. On each resume it asks the view model for consent, profile detail and page data,
 * and the LoyaltyView callbacks (showConsent, showProfileDetail, showPages) fill one shared
 * updateRequest and choose the visible section. The privacy switch controls submission: it stays
 * on only when a birthday and a phone number are present. If either is missing, the switch starts
 * Rx validation of both fields and flips itself back off. On submit, every privacy-more consent is
 * marked accepted in the gdpr map and updateRequest is sent; a success on the enrol tab posts a
 * fragment result.
 */
package com.quavebex.dominos.ui.main.loyalty

import android.app.DatePickerDialog
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import app.util.PriceFormatter
import app.util.setThrottledClick
import logging.AppLog
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import com.jakewharton.rxbinding2.widget.RxTextView
import com.google.android.material.textfield.TextInputLayout
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.Consent
import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.io.models.countryCode.CountryCode
import com.quavebex.dominos.io.models.profile.PagesResponse
import com.quavebex.dominos.io.models.profile.ProfileDetail
import com.quavebex.dominos.io.models.profile.ProfileDetailUpdateRequest
import com.quavebex.dominos.ui.base.fragment.BaseFragment
import com.quavebex.dominos.ui.main.profile.details.countryCode.CountryCodesFragment
import screens.ScreenIdentifier
import databinding.FragmentLoyaltyBinding
import validation.ErrorConsumer
import validation.InputLayoutUtils
import app.view2.setTextValue
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoyaltyFragment : BaseFragment<FragmentLoyaltyBinding, LoyaltyView, LoyaltyViewModel>(), LoyaltyView {

  /**
   * Mirrors the switch as last handled by onConsentToggled. handleSubmitClick sends the request
   * only while this is true; otherwise it only shows the enrol form again.
   */
  private var privacyAccepted = false
  /**
   * Options from the last consent response. The list is replaced, not merged, on each showConsent,
   * and submit reads it to find the privacy-more entries.
   */
  private var consentOptions: MutableList<Consent?>? = null
  /**
   * Set by showPages. While it is null, tapping the terms label does nothing.
   */
  private var moreTermsLink: String? = null

  private val viewModel: LoyaltyViewModel by viewModel()
  /**
   * A single request object that the profile prefill, the date picker, the country picker and both
   * validation streams all write into. submitUpdate sends whatever it holds at the moment of the
   * tap.
   */
  private var updateRequest = ProfileDetailUpdateRequest()
  /**
   * Takes the result of the zipped validation stream, and is set to false each time a toggle is
   * rejected.
   */
  private var formValid = true
  /**
   * Holds the current validation subscriptions, so that a later setupFormValidation call can
   * dispose them before subscribing again.
   */
  private var formValidation: CompositeDisposable? = null

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLoyaltyBinding = FragmentLoyaltyBinding.inflate(inflater, container, false)

  override fun createPresenter(): LoyaltyViewModel = viewModel

  /**
   * Read from the "enrol_tab" argument. It decides whether consent results open the profile tab or
   * stay on this screen, and whether a successful update posts a fragment result.
   */
  private var enrolTab = false

  private fun hideBothSections() {
    binding?.enrolSection?.visibility = View.GONE
    binding?.placeholderSection?.visibility = View.GONE
  }

  override fun onViewInit() {
    super.onViewInit()

    // This is read before the observers are attached, because showConsent and
    // showProfileDetailUpdated branch on it.
    enrolTab = arguments?.getBoolean("enrol_tab") ?: false

    observeViewModel()
    setupViews()
    setupClickListeners()
    onViewReady()
    resetActivityState()
  }

  private fun observeViewModel() {
    val presenter = createPresenter()
    // Each observeX call returns data and networkState live data. The presenter's own observers
    // are attached with this fragment as lifecycle owner, so they are removed when the fragment is
    // destroyed.
    presenter.observeAuth().data.observe(this, presenter.authLiveData)
    val conosent = presenter.observeConsent()
    conosent.data.observe(this, presenter.consentLiveData)
    conosent.networkState.observe(this, presenter.loyaltyLiveData)
    val profileDetail = presenter.observeProfileDetail()
    profileDetail.data.observe(this, presenter.profileDetailLiveData)
    profileDetail.networkState.observe(this, presenter.profileDetailUpdateLiveData)
    val profile = presenter.observeProfileInfo()
    profile.data.observe(this, presenter.pagesLiveData)
    profile.networkState.observe(this, presenter.profileInfoLiveData)
  }

  private fun setupViews() {
    setupTermsText()
    setupBenefitsText()
    // setPaintFlags replaces the label's existing paint flags with the underline flag alone.
    binding?.termsLabel?.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
    binding?.signInLabel?.text = resources.getString(R.string.enter_details)
  }

  private fun setupClickListeners() {
    val b = binding
    // Close
    b?.closeButton?.setThrottledClick { goBack() }
    // Sign in link
    b?.signInLabel?.setThrottledClick { openLoginScreen() }
    // Consent toggle
    b?.privacySwitch?.setOnCheckedChangeListener { btn, checked -> onConsentToggled(btn, checked) }
    // Submit
    b?.submitButton?.setThrottledClick { handleSubmitClick() }
    // Terms
    b?.termsLabel?.setThrottledClick { openTerms() }
    // Country code picker
    b?.chevron?.setThrottledClick { openCountryPicker() }
    // Birthday picker
    b?.birthdayInput?.let { birthdayLayout ->
      birthdayLayout.visibility = View.VISIBLE
      // One Calendar, starting at the current date, is shared by both click targets and the picker
      // dialog. onDateSet writes the chosen date into it.
      val calendar = Calendar.getInstance()
      // A null birthday does not count as empty here. The listeners are attached only if the
      // birthday is an empty string at setup time, which is before any profile detail has loaded.
      if (updateRequest.birthday?.isEmpty() == true) {
        birthdayLayout.setThrottledClick { onBirthdayFieldClicked(calendar) }
        b.birthdayFormInput?.setThrottledClick { onBirthdayInputClicked(calendar) }
      }
    }
  }

  /**
   * The submit tap either sends the request or, while privacy is not accepted, just reveals the
   * form.
   */
  private fun handleSubmitClick() {
    if (privacyAccepted) {
      // Each privacy-more option has its checkbox key forced to true, overriding the ticked value
      // copied in showConsent. If gdpr is null, nothing is recorded.
      consentOptions?.forEach { it ->
        if (it != null && it.isPrivacyMore()) {
          updateRequest.gdpr?.put(it.checkbox, true)
        }
      }
      submitUpdate()
    } else {
      showEnrolForm()
    }
  }

  private fun openTerms() {
    moreTermsLink?.let { url ->
      navigator?.showWebBottomSheet(null, url, true)
    }
  }

  private fun openCountryPicker() {
    // The listener keeps a reference to this fragment and forwards a chosen country to
    // showCountryCode.
    navigator?.showCountryCodes(CountryCodeSelectListener(this))
  }

  private fun onBirthdayFieldClicked(calendar: Calendar) {
    showDatePicker(calendar)
  }

  private fun onBirthdayInputClicked(calendar: Calendar) {
    showDatePicker(calendar)
  }

  private fun showDatePicker(calendar: Calendar) {
    // The birthday is checked again at show time. Once saveBirthday has stored a date, further
    // taps open nothing.
    if (updateRequest.birthday?.isEmpty() == true) {
      val dateSetListener =
        DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
          onDateSet(calendar, view, year, month, dayOfMonth)
        }
      DatePickerDialog(
        requireContext(),
        dateSetListener,
        // set DatePickerDialog to point to today's date when it loads up
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH)
      ).show()
    }
  }

  /**
   * The picker's month is zero-based, like Calendar.MONTH, so it is passed straight through. For
   * example, picking 5 March gives month 2.
   */
  private fun onDateSet(calendar: Calendar, view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.MONTH, month)
    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
    saveBirthday(calendar)
  }

  private fun saveBirthday(calendar: Calendar) {
    // The date is formatted as dd/MM/yyyy, so 5 March 2000 becomes "05/03/2000", and the same
    // string goes to the field and the request. If validation is running, setting the text also
    // fires the birthday stream, which writes the trimmed text back to the request.
    val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    binding?.birthdayFormInput?.setText(simpleDateFormat.format(calendar.time))
    updateRequest.birthday = simpleDateFormat.format(calendar.time)
  }

  private fun goBack() {
    navigator?.navigateBack(clearStack = true)
  }

  private fun openLoginScreen() {
    navigator?.showSignUp(true)
  }

  private fun onConsentToggled(buttonView: CompoundButton, isChecked: Boolean) {
    // Toggles that arrive while the fragment is below STARTED or hidden are ignored entirely, and
    // privacyAccepted is left unchanged.
    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) || !isVisible) {
      return
    }
    // The flag is set before the checks. A rejection sets isChecked to false, which calls this
    // listener again with false. That clears privacyAccepted and greys the submit button.
    privacyAccepted = isChecked
    if (isChecked) {
      // Birthday or phone still missing: start validating the form and undo the toggle
      var shouldDisable = false
      // Only an empty string counts as missing here. A null birthday lets the check go on to the
      // phone.
      if (updateRequest.birthday?.isEmpty() == true) {
        shouldDisable = true
      } else if (binding?.mobileInput?.let { InputLayoutUtils.getInputText(it) }?.isEmpty() == true) {
        shouldDisable = true
      }
      if (shouldDisable) {
        // Each rejected toggle starts validation again, replacing the previous subscriptions.
        setupFormValidation()
        formValid = false
        buttonView.isChecked = false
      } else {
        // Both fields are present, so the submit button gets the enabled colour.
        binding?.submitButton?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blueTranslucent))
      }
    } else {
      binding?.submitButton?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.disabledButtonBgColor))
    }
  }

  /**
   * Builds two debounced text streams. Each one drives its own field's error display, and the two
   * are zipped into formValid.
   */
  private fun setupFormValidation() {
    val b = binding ?: return
    // Disposing first keeps only one set of validation subscriptions alive across repeated
    // rejected toggles.
    formValidation?.dispose()
    // The set is also added to the fragment's base disposables, so it is cleared together with the
    // other subscriptions.
    val formDisposables = CompositeDisposable().also { formValidation = it; disposables.add(it) }

    val birthdayLayout: TextInputLayout = b.birthdayInput
    val birthdayEditText: TextView? = birthdayLayout.editText
    val birthdayErrorText = getString(R.string.error_last_name_short)
    // If the layout has no edit text, this side is treated as always valid.
    val birthdayRx: Flowable<Boolean> =
      if (birthdayEditText != null) {
        val birthdayWatcher = NameErrorHandler(birthdayEditText, true, birthdayLayout, birthdayErrorText)
        val birthdayChanges = RxTextView.textChanges(birthdayEditText)
          .map { txt ->
            val t = txt.toString().trim()
            // Each emitted text is trimmed and written into the request before the debounce.
            // Validity is simply "not empty".
            updateRequest.birthday = t
            t.isNotEmpty()
          }
          .debounce(100, TimeUnit.MILLISECONDS)
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread())
        // textChanges emits the current text on subscription. Because it is subscribed here and
        // again through zip, the map and its write to the request run once for each subscriber.
        formDisposables.add(birthdayChanges.subscribe(birthdayWatcher::applyValidation, ErrorConsumer.instance))
        birthdayChanges.toFlowable(BackpressureStrategy.DROP)
      } else {
        // just(true) emits once and completes, so a zip with it yields at most one combined value.
        Flowable.just(true)
      }

    val phoneLayout: TextInputLayout = b.mobileInput
    val phoneEditText: TextView? = phoneLayout.editText
    val phoneErrorText = getString(R.string.please_enter_phone_number2)
    val phoneRx: Flowable<Boolean> =
      if (phoneEditText != null) {
        // The validator writes the phone into the request and sets the layout's error flag on
        // every change.
        val validator = PhoneValidator(b, this)
        val phoneChanges = RxTextView.textChanges(phoneEditText)
          .map { cs -> validator.validatePhone(cs) }
          .debounce(100, TimeUnit.MILLISECONDS)
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread())
        // With allowEmpty true, empty input is not special-cased and goes through the same
        // setError call as any other value.
        val phoneWatcher = PhoneErrorHandler(phoneEditText, true, phoneLayout, phoneErrorText)
        formDisposables.add(phoneChanges.subscribe(phoneWatcher::applyValidation, ErrorConsumer.instance))
        phoneChanges.toFlowable(BackpressureStrategy.DROP)
      } else {
        Flowable.just(true)
      }

    // zip pairs the n-th birthday value with the n-th phone value, not the latest of each, and
    // BothTrueCombiner ANDs them. For example, birthday "05/03/2000" (true) paired with a phone
    // too short for isValidPhoneLength (false) gives false.
    formDisposables.add(
      Flowable.zip(birthdayRx, phoneRx, BothTrueCombiner())
        .subscribeOn(AndroidSchedulers.mainThread())
        .subscribe({ isValid ->
          formValid = isValid
        }, { logError(it) })
    )
  }

  private fun showEnrolForm() {
    binding?.enrolSection?.visibility = View.VISIBLE
    binding?.placeholderSection?.visibility = View.GONE
  }

  private fun showPlaceholder() {
    binding?.enrolSection?.visibility = View.GONE
    binding?.placeholderSection?.visibility = View.VISIBLE
  }

  /**
   * Prefills the request and fields from a loaded profile, and is ignored below STARTED.
   */
  override fun showProfileDetail(profileDetail: ProfileDetail) {
    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

    // apply mutates the existing instance, so the assignment keeps the same object. Null profile
    // fields become "", so a profile with no birthday leaves birthday as "", which the picker and
    // the toggle treat as missing.
    updateRequest = updateRequest.apply {
      firstName = profileDetail.firstName ?: ""
      lastName = profileDetail.lastName ?: ""
      contactPhone = profileDetail.contactPhone ?: ""
      binding?.phoneFormInput?.setTextValue(profileDetail.contactPhone ?: "")
      birthday = profileDetail.birthday ?: ""
      binding?.birthdayFormInput?.setText(profileDetail.birthday)
    }
    // A null profile country falls back to "AT". If the lookup finds nothing, the chip keeps its
    // old text and the request keeps its old code.
    PriceFormatter.instance.findCountryCode(requireContext(), profileDetail.countryCode ?: "AT")?.let { countryCode ->
      showCountryCode(countryCode)
    }
    // The chip and chevron are hidden right after being filled, so once a profile has loaded, the
    // country picker can no longer be opened from this screen.
    binding?.chipCountry?.visibility = View.GONE
    binding?.chevron?.visibility = View.GONE
  }

  private fun showCountryCode(countryCode: CountryCode) {
    binding?.chipCountry?.let { hideKeyboard(it) }
    // The code is stored as its string form. The chip shows the emoji, the code and a ▼ marker.
    updateRequest.countryCode = countryCode.code.toString()
    binding?.chipCountry?.text = "${countryCode.emoji} ${countryCode.code} ▼"
  }

  override fun showProfileDetailError(error: String) {
    getErrorDialog()?.showError(error)
  }

  /**
   * Stores the more-terms link used by openTerms, and is ignored below STARTED.
   */
  override fun showPages(pagesResponse: PagesResponse) {
    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
    moreTermsLink = pagesResponse.links.moreTerms?.link
  }

  override fun showPagesError(error: String) {
  }

  override fun showConsentError(error: String) {
  }

  private fun setupTermsText() {
    val terms = SpannableStringBuilder()
    // Each segment is coloured and bolded over its full length with flags 0. All segments except
    // jpg and employees end in a space, so those two join the following text directly.
    val byAtSign = SpannableString(resources.getString(R.string.terms_desc_at_sign) + " ")
    byAtSign.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.textColorRed)), 0, byAtSign.length, 0)
    byAtSign.setSpan(StyleSpan(Typeface.BOLD), 0, byAtSign.length, 0)
    val defDominos = SpannableString(resources.getString(R.string.terms_desc_def_dominos) + " ")
    defDominos.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blueTranslucent)), 0, defDominos.length, 0)
    defDominos.setSpan(StyleSpan(Typeface.BOLD), 0, defDominos.length, 0)
    val italic = SpannableString(resources.getString(R.string.terms_desc_italic) + " ")
    italic.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.textColorRed)), 0, italic.length, 0)
    italic.setSpan(StyleSpan(Typeface.BOLD), 0, italic.length, 0)
    val foAmong = SpannableString(resources.getString(R.string.terms_desc_fo_among) + " ")
    foAmong.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blueTranslucent)), 0, foAmong.length, 0)
    foAmong.setSpan(StyleSpan(Typeface.BOLD), 0, foAmong.length, 0)
    val below = SpannableString(resources.getString(R.string.terms_desc_below) + " ")
    below.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.textColorRed)), 0, below.length, 0)
    below.setSpan(StyleSpan(Typeface.BOLD), 0, below.length, 0)
    val alliance = SpannableString(resources.getString(R.string.terms_desc_alliance) + " ")
    alliance.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blueTranslucent)), 0, alliance.length, 0)
    alliance.setSpan(StyleSpan(Typeface.BOLD), 0, alliance.length, 0)
    val novemberTwenty = SpannableString(resources.getString(R.string.terms_desc_november_20) + " ")
    novemberTwenty.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blueTranslucent)), 0, novemberTwenty.length, 0)
    novemberTwenty.setSpan(StyleSpan(Typeface.BOLD), 0, novemberTwenty.length, 0)
    val jpg = SpannableString(resources.getString(R.string.terms_desc_jpg))
    jpg.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.textColorRed)), 0, jpg.length, 0)
    jpg.setSpan(StyleSpan(Typeface.BOLD), 0, jpg.length, 0)
    val akdaball = SpannableString(resources.getString(R.string.terms_desc_akdaball) + " ")
    akdaball.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blueTranslucent)), 0, akdaball.length, 0)
    akdaball.setSpan(StyleSpan(Typeface.BOLD), 0, akdaball.length, 0)
    val employees = SpannableString(resources.getString(R.string.terms_desc_employees))
    employees.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.textColorRed)), 0, employees.length, 0)
    employees.setSpan(StyleSpan(Typeface.BOLD), 0, employees.length, 0)
    // Two line breaks separate the first segment from the rest.
    terms.append(byAtSign)
      .append("\n")
      .append("\n")
      .append(defDominos)
      .append(italic)
      .append(foAmong)
      .append(below)
      .append(alliance)
      .append(novemberTwenty)
      .append(jpg)
      .append(akdaball)
      .append(employees)
    binding?.page?.text = terms
  }

  private fun setupBenefitsText() {
    val benefits = SpannableStringBuilder()
    // The benefits text is built the same way. discounts and andOften carry no trailing space.
    val discounts = SpannableString(resources.getString(R.string.discounts_on_products_all_year))
    discounts.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blueTranslucent)), 0, discounts.length, 0)
    discounts.setSpan(StyleSpan(Typeface.BOLD), 0, discounts.length, 0)
    val tracinEarn = SpannableString(resources.getString(R.string.tracin_will_earn) + " ")
    tracinEarn.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blueTranslucent)), 0, tracinEarn.length, 0)
    tracinEarn.setSpan(StyleSpan(Typeface.BOLD), 0, tracinEarn.length, 0)
    val drizAndSave = SpannableString(resources.getString(R.string.driz_and_save) + " ")
    drizAndSave.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.textColorRed)), 0, drizAndSave.length, 0)
    drizAndSave.setSpan(StyleSpan(Typeface.BOLD), 0, drizAndSave.length, 0)
    val andOften = SpannableString(resources.getString(R.string.and_often))
    andOften.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blueTranslucent)), 0, andOften.length, 0)
    andOften.setSpan(StyleSpan(Typeface.BOLD), 0, andOften.length, 0)
    benefits.append(discounts).append(tracinEarn).append(drizAndSave).append(andOften)
    binding?.collectInfo?.text = benefits
  }

  /**
   * Ignored below STARTED and for logged-out users, so consent only affects the screen after a
   * login.
   */
  override fun showConsent(consent: ConsentResponse) {
    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
    if (appPreferences?.isLoggedIn() != true) return
    val opts = consent.options
    // The previous list is cleared before the new one replaces it.
    consentOptions?.clear()
    consentOptions = opts
    if (opts == null) return
    for (consentOption in opts) {
      // Every option with a non-null checkbox copies its ticked state into gdpr, but only if gdpr
      // itself is non-null.
      val gdpr = updateRequest.gdpr
      if (consentOption != null) {
        val checkbox = consentOption.checkbox
        if (checkbox != null && gdpr != null) {
          gdpr.put(checkbox, consentOption.ticked)
        }
      }
      // Only privacy-more options drive the layout. An unticked one puts its description on the
      // switch and either opens the profile tab or shows the form. A ticked one either opens the
      // profile tab or hides both sections.
      if (consentOption == null || !consentOption.isPrivacyMore()) continue
      if (!consentOption.ticked) {
        binding?.privacySwitch?.text = consentOption.description
        if (!enrolTab) {
          navigator?.openProfileTab(ScreenIdentifier.PROFILE.value)
        } else {
          showEnrolForm()
        }
      } else {
        if (!enrolTab) navigator?.openProfileTab(ScreenIdentifier.PROFILE.value)
        else hideBothSections()
      }
    }
  }

  /**
   * Clears the title and subtitle, then sets the coupon icon and the loyalty title drawable.
   */
  override fun onBindFinished() {
    super.onBindFinished()
    setSubtitle("")
    setTitle("")
    setToolbarIconRes(R.drawable.icon_coupon)
    setTitleRes(R.drawable.loyalty_program)
  }

  private fun logError(err: Throwable) {
    AppLog.instance.error(err)
  }

  private fun submitUpdate() {
    createPresenter().updateProfileDetail(updateRequest)
  }

  /**
   * Runs on every resume. A logged-in user gets consent for "profile" and the profile detail
   * requested, plus the enrol form; anyone else sees the placeholder. Profile info is requested in
   * both cases.
   */
  override fun onResume() {
    super.onResume()
    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
    if (!isVisible) return
    if (appPreferences?.isLoggedIn() == true) {
      createPresenter().submitConsent("profile")
      createPresenter().loadProfileDetail()
      showEnrolForm()
    } else {
      showPlaceholder()
    }
    createPresenter().loadProfileInfo()
  }

  override fun showProfileDetailUpdated() {
    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
    // Success is signalled only on the enrol tab, with an empty bundle under key "39".
    if (enrolTab) setFragmentResult("39", bundleOf())
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registered in onCreate so the listener for key "38" exists before such a result can arrive.
    setFragmentResultListener("38", this::onProfileResult)
  }

  /**
   * The bundle is ignored. A logged-in user just has consent requested again, which runs
   * showConsent anew.
   */
  private fun onProfileResult(requestKey: String, bundle: Bundle) {
    if (appPreferences?.isLoggedIn() == true) {
      createPresenter().submitConsent("profile")
    }
  }

  /**
   * Forwards the country picker's choice to showCountryCode and ignores a null selection.
   */
  private class CountryCodeSelectListener(private val fragment: LoyaltyFragment) : CountryCodesFragment.OnCountrySelectedListener {

    override fun onSelected(countryCode: CountryCode?) {
      countryCode?.let { fragment.showCountryCode(it) }
    }
  }

  private class PhoneValidator(
    private val binding: FragmentLoyaltyBinding,
    private val fragment: LoyaltyFragment,
  ) {

    /**
     * The error flag and the return value are opposites. For example, "" gives error on and false,
     * while text passing isValidPhoneLength gives error off and true. The trimmed text is stored
     * even when invalid.
     */
    fun validatePhone(cs: CharSequence): Boolean {
      val text = cs.toString().trim()
      binding.mobileInput.isErrorEnabled = text.isEmpty() || !with(PriceFormatter.instance) { text.isValidPhoneLength() }
      fragment.updateRequest.contactPhone = text
      return text.isNotEmpty() && with(PriceFormatter.instance) { text.isValidPhoneLength() }
    }
  }

  /**
   * Joins the two field results for zip: the form is valid only when both are true.
   */
  private class BothTrueCombiner() : BiFunction<Boolean, Boolean, Boolean> {

    override fun apply(t1: Boolean, t2: Boolean): Boolean {
      return t1 && t2
    }
  }

  private class NameErrorHandler(
    private val view: TextView,
    private val allowEmpty: Boolean,
    private val layout: TextInputLayout,
    private val errorText: String,
  ) {

    /**
     * With allowEmpty true, the first branch never runs and every value goes through setError with
     * isValid. The typeface is reset to the default on each emission.
     */
    fun applyValidation(isValid: Boolean) {
      if (view.text.toString().trim().isEmpty() && !allowEmpty) {
        InputLayoutUtils.setError(layout, true, "")
      } else {
        InputLayoutUtils.setError(layout, isValid, errorText)
      }
      view.typeface = Typeface.DEFAULT
    }
  }

  private class PhoneErrorHandler(
    private val view: TextView,
    private val allowEmpty: Boolean,
    private val layout: TextInputLayout,
    private val errorText: String,
  ) {

    /**
     * Uses the same branching as NameErrorHandler, applied to the phone layout and its error text.
     */
    fun applyValidation(isValid: Boolean) {
      if (view.text.toString().trim().isEmpty() && !allowEmpty) {
        InputLayoutUtils.setError(layout, true, "")
      } else {
        InputLayoutUtils.setError(layout, isValid, errorText)
      }
      view.typeface = Typeface.DEFAULT
    }
  }
}
