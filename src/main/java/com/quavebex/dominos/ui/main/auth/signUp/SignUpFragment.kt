/*
 * Runs a sign-up sheet that checks each field live through Rx text-change streams, copying trimmed
 * values into signUpRequest as the user types and folding all results into isFormValid. The
 * sign-up button runs validation again with empty-field errors turned on. It then either swaps the
 * form for a child consent fragment, when consentResponse has options, or shows a toast and calls
 * submitCase. Social logins go to viewModel.socialSignUp, and results come back through the
 * SignUpView overrides (showRegister, showConsent, showSocialSuccess and the error callbacks).
 * Feature flags decide which loyalty panels appear and which ConstraintSet variants rearrange
 * them.
 */
package com.quavebex.dominos.ui.main.auth.signUp

import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.DatePicker
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.textfield.TextInputLayout
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.io.models.auth.SocialSignInRequest
import com.quavebex.dominos.io.models.countryCode.CountryCode
import com.quavebex.dominos.ui.base.BaseAuthFragment
import com.quavebex.dominos.ui.main.auth.signUp.consent.SignUpConsentFragment
import com.quavebex.dominos.ui.main.profile.details.countryCode.CountryCodesFragment
import databinding.FragmentSignupBinding
import app.view2.hasDigitUpperAndLowerCase
import app.view2.setTextValue
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.FeatureFlags
import utils.KeyboardUtils
import app.util.PriceFormatter
import app.util.setThrottledClick
import validation.InputLayoutUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The fragment is its own SignUpView, so the view model's callbacks land in the overrides below.
 */
class SignUpFragment : BaseAuthFragment<FragmentSignupBinding, SignUpView, SignUpViewModel>(), SignUpView {

    /**
     * The same Koin instance is returned from createPresenter, so the base class and this fragment
     * share one view model.
     */
    private val viewModel: SignUpViewModel by viewModel()

    /**
     * These three flags change only through the setters below, which also swap the checklist
     * icons. They start false, so isAllValid blocks sign-up until a password has been typed.
     */
    private var passwordLengthValid = false
    private var passwordCaseValid = false
    private var passwordMatchValid = false
    /**
     * Read from the "open_from_loyalty" argument at the end of onSheetViewCreated. It makes the
     * birthday field required and is passed to showSignUpConsent.
     */
    private var openFromLoyalty = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSignupBinding {
        return FragmentSignupBinding.inflate(inflater, container, false)
    }

    override fun createPresenter(): SignUpViewModel = viewModel

    override fun shouldExpandOnDrag(): Boolean = true

    /**
     * Facebook tokens go to tokenForFacebook and every other type to token. For example, type
     * "google" fills request.token. authArray is passed on in both cases.
     */
    override fun onLoginSuccess(type: String, token: String?, authArray: ByteArray?) {
        super.onLoginSuccess(type, token, authArray)
        val request = SocialSignInRequest()
        if (type == "facebook") {
            request.tokenForFacebook = token
        }else {
            request.token = token
        }
        request.authArray = authArray
        viewModel.socialSignUp(type, request)
    }

    override fun showSocialError(error: String) {
        messenger?.showMessageDialog(error)
    }

    /**
     * Dismisses first, then stores the login type and moves to the landing screen.
     */
    override fun showSocialSuccess(type: String) {
        dismiss()
        prefs?.setSocialLoginType(type)
        navigator?.showLanding()
    }

    override fun onSheetViewCreated() {
        super.onSheetViewCreated()
        // Observers are wired before anything can start a request. signUpConsentFragment is
        // created before any consent callback needs it. openFromLoyalty is assigned last, so the
        // validateInputs call here still sees its earlier value.
        observeViewModel()
        initSocialLogin()
        binding?.socialLogin?.root?.visibility = View.VISIBLE
        viewModel.submitCase("")
        attachClicks()
        validateInputs()
        setFieldsVisibility()
        this.signUpConsentFragment = SignUpConsentFragment()
        // The PriceFormatter extension sets the loyalty icon from this fragment's arguments.
        binding?.sivLoyaltyIcon?.let { with(PriceFormatter) { it.setLoyaltyIcon(arguments) } }
        openFromLoyalty = arguments?.getBoolean("open_from_loyalty") == true
    }

    /**
     * The birthday field is shown on every call. The description appears only when a mobile number
     * is required. The mobile field is cleared and a default country code is applied, but both
     * country-code views are then hidden.
     */
    private fun setFieldsVisibility() {
        binding?.birthdayInput?.visibility = View.VISIBLE

        binding?.acfDescription?.visibility =
            if (FeatureFlags.isMobileRequired()) {
                View.VISIBLE
            } else {
                View.GONE
            }

        binding?.mobileNumberEditText?.setTextValue("")
        // When findCountryCode returns null, signUpRequest.countryCode keeps whatever it held.
        PriceFormatter.findCountryCode(requireContext(), "AT")?.let {
            setCountryCode(it)
        }

        binding?.countryCode?.visibility = View.GONE
        binding?.countryCodeButton?.visibility = View.GONE


        // Each loyalty panel follows its own flag. The layout A and layout B steps check separate
        // flags, so both can run. B then works on the constraints A left behind and overrides any
        // connection they share.
        if (FeatureFlags.isLoyaltyEnabled()) {
            binding?.loyaltySection?.visibility = View.VISIBLE
            binding?.loyaltySection?.visibility = if (FeatureFlags.isLoyaltyEnabled()) View.VISIBLE else View.GONE
            binding?.sTopPanel?.visibility = if (FeatureFlags.isExtraFieldEnabled()) View.VISIBLE else View.GONE
            binding?.sActivities?.visibility = if (FeatureFlags.isBirthdayEnabled()) View.VISIBLE else View.GONE
            binding?.sViewPanel?.visibility = if (FeatureFlags.isDetailsEnabled()) View.VISIBLE else View.GONE
            applyLayoutIfA()
            applyLayoutIfB()
        } else {
            // Hide it
            binding?.loyaltySection?.visibility = View.GONE
        }
    }

    /**
     * Runs only with the layout A flag. Variant A runs when details are off and variant D when
     * birthday is off. When both are off, D runs after A and re-anchors sTopPanel.
     */
    private fun applyLayoutIfA() {
        if (!FeatureFlags.isLayoutAEnabled()) return

        // Apply Layout A
        if (!FeatureFlags.isDetailsEnabled())
            applyConstraintsVariantA()
        if (!FeatureFlags.isBirthdayEnabled())
            applyConstraintsVariantD()
    }

    /**
     * Runs only with the layout B flag, choosing variant B when details are on and variant C
     * otherwise.
     */
    private fun applyLayoutIfB() {
        if (!FeatureFlags.isLayoutBEnabled()) return

        // Apply Layout B
        if (FeatureFlags.isDetailsEnabled())
            applyConstraintsVariantB()
        else
            applyConstraintsVariantC()
    }

    /**
     * Cloning the section's current constraints keeps every earlier change, so only the
     * connections set here move. sActivities ends 10 before centerGuideline, fully opaque.
     * sTopPanel starts 10 after it with alpha 0, so it still takes up space but cannot be seen.
     */
    private fun applyConstraintsVariantA() {
        val cs = ConstraintSet()
        cs.clone(binding?.loyaltySection)

        cs.connect(
            /* startID = */ R.id.sActivities,
            /* startSide = */ ConstraintSet.TOP,
            /* endID = */ R.id.sTopTitle,
            /* endSide = */ ConstraintSet.BOTTOM,
            /* margin = */ 20
        )

        cs.connect(R.id.sActivities, ConstraintSet.END, R.id.centerGuideline, ConstraintSet.START, 10)
        cs.connect(R.id.sActivities, ConstraintSet.START, R.id.sActionsFrame, ConstraintSet.START, 0)
        cs.setAlpha(R.id.sActivities, 1f)

        cs.connect(
            /* startID = */ R.id.sTopPanel,
            /* startSide = */ ConstraintSet.TOP,
            /* endID = */ R.id.sTopTitle,
            /* endSide = */ ConstraintSet.BOTTOM,
            /* margin = */ 20
        )
        cs.connect(R.id.sTopPanel, ConstraintSet.START, R.id.centerGuideline, ConstraintSet.START, 10)
        cs.connect(R.id.sTopPanel, ConstraintSet.END, R.id.sActionsFrame, ConstraintSet.END, 0)
        cs.setAlpha(R.id.sTopPanel, 0f)

        cs.applyTo(binding?.loyaltySection)
    }

    /**
     * Anchoring both sides of sTopPanel to centerGuideline centres it on that guideline, 20 below
     * sTopTitle.
     */
    private fun applyConstraintsVariantD() {
        val cs = ConstraintSet()
        cs.clone(binding?.loyaltySection)

        cs.connect(
            /* startID = */ R.id.sTopPanel,
            /* startSide = */ ConstraintSet.TOP,
            /* endID = */ R.id.sTopTitle,
            /* endSide = */ ConstraintSet.BOTTOM,
            /* margin = */ 20
        )
        cs.connect(R.id.sTopPanel, ConstraintSet.START, R.id.centerGuideline, ConstraintSet.START, 0)
        cs.connect(R.id.sTopPanel, ConstraintSet.END, R.id.centerGuideline, ConstraintSet.END, 0)
        cs.applyTo(binding?.loyaltySection)
    }

    /**
     * Same as variant A, except the hidden right-hand panel is sViewPanel.
     */
    private fun applyConstraintsVariantB() {
        val cs = ConstraintSet()
        cs.clone(binding?.loyaltySection)

        cs.connect(
            /* startID = */ R.id.sActivities,
            /* startSide = */ ConstraintSet.TOP,
            /* endID = */ R.id.sTopTitle,
            /* endSide = */ ConstraintSet.BOTTOM,
            /* margin = */ 20
        )

        cs.connect(R.id.sActivities, ConstraintSet.END, R.id.centerGuideline, ConstraintSet.START, 10)
        cs.connect(R.id.sActivities, ConstraintSet.START, R.id.sActionsFrame, ConstraintSet.START, 0)
        cs.setAlpha(R.id.sActivities, 1f)

        cs.connect(
            /* startID = */ R.id.sViewPanel,
            /* startSide = */ ConstraintSet.TOP,
            /* endID = */ R.id.sTopTitle,
            /* endSide = */ ConstraintSet.BOTTOM,
            /* margin = */ 20
        )
        cs.connect(R.id.sViewPanel, ConstraintSet.START, R.id.centerGuideline, ConstraintSet.START, 10)
        cs.connect(R.id.sViewPanel, ConstraintSet.END, R.id.sActionsFrame, ConstraintSet.END, 0)

        cs.setAlpha(R.id.sViewPanel, 0f)

        cs.applyTo(binding?.loyaltySection)
    }

    /**
     * sActivities spans sActionsFrame from start to end at half alpha, so it fills the row alone.
     */
    private fun applyConstraintsVariantC() {
        val cs = ConstraintSet()
        cs.clone(binding?.loyaltySection)

        cs.connect(
            /* startID = */ R.id.sActivities,
            /* startSide = */ ConstraintSet.TOP,
            /* endID = */ R.id.sTopTitle,
            /* endSide = */ ConstraintSet.BOTTOM,
            /* margin = */ 20
        )
        cs.connect(R.id.sActivities, ConstraintSet.START, R.id.sActionsFrame, ConstraintSet.START, 0)
        cs.connect(R.id.sActivities, ConstraintSet.END, R.id.sActionsFrame, ConstraintSet.END, 0)
        cs.setAlpha(R.id.sActivities, 0.5f)

        cs.applyTo(binding?.loyaltySection)
    }

    /**
     * The LiveData of cancelHandle are observed with the fragment as lifecycle owner. The view
     * model's authResult and loadState receive each data change and each network-state change.
     */
    private fun observeViewModel() {
        val networkOwner = viewModel.cancelHandle

        networkOwner.data.observe(this, viewModel.authResult)
        networkOwner.networkState.observe(this, viewModel.loadState)
    }

    /**
     * Hides the social login block after the interface's default handling.
     */
    override fun showRegisterError(message: String?) {
        super<SignUpView>.showRegisterError(message)
        binding?.socialLogin?.root?.visibility = View.GONE
    }

    /**
     * The credentials go into the companion setters before showConsentFragment opens the consent
     * screen.
     */
    override fun showRegister(socialType: String, token: String, authArray: ByteArray?) {
        super<SignUpView>.showRegister(socialType, token, authArray)
        // SignUpConsentFragment here is the class name, so these setters act on its companion
        // object, not on the signUpConsentFragment instance created in onSheetViewCreated.
        SignUpConsentFragment.apply {
            setAccessToken(token)
            setAuthArray(authArray)
            setSocialType(socialType)
        }
        showConsentFragment()
    }

    /**
     * Every navigation handler in this class calls dismiss first, so the keyboard is hidden, using
     * sivRefresh as the anchor view, before the sheet closes.
     */
    override fun dismiss() {
        binding?.sivRefresh?.let {
            hideKeyboardFor(it)
        }
        super.dismiss()
    }

    /**
     * consentResponse is stored before observeConsent hands it to the companion. consentHasOptions
     * reads it later when the sign-up button is tapped.
     */
    override fun showConsent(consentResponse: ConsentResponse?) {
        super<SignUpView>.showConsent(consentResponse)
        binding?.socialLogin?.root?.visibility = View.GONE
        this.consentResponse = consentResponse
        observeConsent()
    }

    private fun observeConsent() {
        // Does nothing while signUpConsentFragment is null. Each of the four streams is routed to
        // a handler that dismisses this sheet and then navigates through the consent fragment's
        // navigator.
        signUpConsentFragment?.let { fragment ->

            SignUpConsentFragment.apply {
                setSignUpRequest(this@SignUpFragment.signUpRequest)
                setConsentResponse(this@SignUpFragment.consentResponse)
            }

            fragment.verificationSubject
                .doOnNext { onConsentFieldsValid(fragment, it) }
                .subscribe()
            fragment.signUpCompleteSubject
                .doOnNext { onConsentFlowFailed(fragment, it) }
                .subscribe()
            fragment.referralClicks
                .doOnNext { onConsentRetry(fragment, it) }
                .subscribe()
            fragment.socialSignInSubject
                .doOnNext { onConsentBack(fragment, it) }
                .subscribe()
        }
    }

    private fun showConsentFragment() {
        // Swaps the form for the consent container before navigation puts the fragment into
        // R.id.consent_container. The views switch even when no fragment exists.
        setProgressVisible(true)
        signUpConsentFragment?.let {
            navigator?.showSignUpConsent(childFragmentManager, it, R.id.consent_container, openFromLoyalty)
        }
    }

    /**
     * Goes on to verification with the current sign-up request.
     */
    private fun onConsentFieldsValid(fragment: SignUpConsentFragment, flag: Boolean) {
        // The request is read into a local before dismiss runs.
        val request = signUpRequest
        dismiss()
        fragment.navigator?.showVerification(request)
    }

    private fun onConsentFlowFailed(fragment: SignUpConsentFragment, flag: Boolean) {
        signUpRequest
        dismiss()
        fragment.navigator?.showLanding()
    }

    private fun onConsentRetry(fragment: SignUpConsentFragment, flag: Boolean) {
        dismiss()
        fragment.navigator?.showAuthLanding()
    }

    private fun onConsentBack(fragment: SignUpConsentFragment, flag: Boolean) {
        dismiss()
        fragment.navigator?.showLanding()
    }

    /**
     * Shows the consent step in place of the form, or brings the form back.
     */
    private fun setProgressVisible(isShow: Boolean) {
        binding?.consentContainer?.visibility = if (isShow) View.VISIBLE else View.GONE
        binding?.sivRefresh?.visibility = if (isShow) View.VISIBLE else View.GONE
        // sivRefresh is enabled again on every call, whichever way the views switch.
        binding?.sivRefresh?.isEnabled = true
        binding?.consentHeader?.visibility = if (isShow) View.VISIBLE else View.GONE
        setFormVisible(!isShow)
        // The title follows the same flag: the consent title while consent is shown, the form
        // title otherwise.
        binding?.titleText?.text = resources.getString(if (isShow) R.string.signup_title_consent else R.string.signup_title_form)
    }

    private fun setFormVisible(isShow: Boolean) {
        binding?.nestedScrollView?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun attachClicks() {
        attachFormButtons()

        binding?.closeButton?.setThrottledClick { dismiss() }
        // sivRefresh works as a back button from consent: it scrolls the form to the top and shows
        // it again.
        binding?.sivRefresh?.setThrottledClick {
            binding?.nestedScrollView?.scrollTo(0, 0)
            setProgressVisible(false)
        }
        binding?.countryCodeButton?.setThrottledClick {
            navigator?.showCountryCodes(object : CountryCodesFragment.OnCountrySelectedListener {
                override fun onSelected(countryCode: CountryCode?) {
                    // A null selection leaves the current code in place.
                    if (countryCode != null) {
                        setCountryCode(countryCode)
                    }
                }
            })
        }
        binding?.tvLogin?.setThrottledClick {
            dismiss()
            navigator?.showAuthLanding()
        }
        binding?.acbSignUp?.setThrottledClick {
            // This call builds fresh validation streams with required-field errors on. Those
            // streams set isFormValid only after their 100 ms debounce, so the check below reads
            // the value from streams already running.
            validateInputs(true)
            if (isAllValid() && isFormValid) {
                // consentHasOptions is null while no consent response exists, and null takes the
                // else branch: a toast and submitCase("").
                if (consentHasOptions() == true) {
                    showConsentFragment()
                } else {
                    Toast.makeText(
                        context, R.string.registration_success,
                        Toast.LENGTH_LONG,
                    ).show()
                    viewModel.submitCase("")
                }
            }
        }

        binding?.passwordVerifyInput?.editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding?.nestedScrollView?.let { KeyboardUtils.hideKeyboard(it) }
            }
            // Returning false lets the default IME handling run after the keyboard is hidden.
            false
        }

        // Makes links inside the checkbox text clickable.
        binding?.tcCheckbox?.movementMethod = LinkMovementMethod.getInstance()
    }
    private fun attachFormButtons() {
        attachListener()

        // The three loyalty panels call detachPresenter, launchResultFlow and pausePresenter in
        // turn.
        binding?.sActivities?.setThrottledClick { detachPresenter() }
        binding?.sTopPanel?.setThrottledClick { launchResultFlow() }
        binding?.sViewPanel?.setThrottledClick { pausePresenter() }

        binding?.birthdayInput?.let {
            // cal is shared by the listener and both pickers. It starts at today, and after each
            // pick the dialog reopens on the last chosen date.
            val cal = Calendar.getInstance()
            val date = object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
                    cal.set(Calendar.YEAR, year)
                    cal.set(Calendar.MONTH, month)
                    cal.set(Calendar.DAY_OF_MONTH, day)
                    updateBirthDate(cal)
                }
            }
            it.setThrottledClick {
                DatePickerDialog(requireContext(), date,
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH)
                ).show()
            }
            // tietStateName opens the same picker. It is also the field updateBirthDate writes
            // into.
            binding?.tietStateName?.setThrottledClick {
                DatePickerDialog(requireContext(), date,
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH)
                ).show()
            }
        }
    }

    /**
     * Calendar months are zero-based, but the dialog hands them over as is. For example, year
     * 1990, month 2 and day 5 format as "05/03/1990". The same string goes into the field text and
     * into signUpRequest.birthDate.
     */
    private fun updateBirthDate(cal: Calendar) {
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        binding?.tietStateName?.setText(sdf.format(cal.time))
        signUpRequest.birthDate = sdf.format(cal.time)
    }

    /**
     * All three password checks (length, case and match) must hold.
     */
    private fun isAllValid(): Boolean {
        return passwordLengthValid && passwordCaseValid && passwordMatchValid
    }

    /**
     * Returns null when no consent response has arrived yet.
     */
    private fun consentHasOptions(): Boolean? {
        return consentResponse?.hasOptions()
    }

    /**
     * Written only by the combineLatest subscriber in validateInputs, on the main thread.
     */
    private var isFormValid = false

    /**
     * Wires live validation of all sign-up fields; [monitorVal] also flags empty required fields.
     */
    @SuppressLint("CheckResult")
    private fun validateInputs(monitorVal: Boolean = false) {
        // Without a binding, nothing is wired and isFormValid keeps its last value.
        val views = binding ?: return

        // Each checker also writes its trimmed text into signUpRequest, so the request follows the
        // fields as the user types. Validity is computed before the debounce.
        val firstNameValid = views.firstNameInput.checkTextInput(
            monitorVal,
            getString(R.string.required),
        ) { text ->
            val t = text.toString().trim()
            signUpRequest.firstName = t
            t.isNotEmpty()
        }

        val lastNameValid = views.lastNameInput.checkTextInput(
            monitorVal,
            getString(R.string.required),
        ) { text ->
            val t = text.toString().trim()
            signUpRequest.lastName = t
            t.isNotEmpty()
        }

        val emailValid = views.emailInput.checkTextInput(
            monitorVal,
            getString(R.string.required),
        ) { text ->
            val t = text.toString().trim()
            signUpRequest.email = t
            // Validate Email
            Patterns.EMAIL_ADDRESS.matcher(t).matches()
        }

        // Errors for empty input are raised only when monitorVal is set and a mobile number is
        // required. When it is not required, the checker returns true for any text. When it is
        // required, "" or a number that fails isValidPhoneLength gives false.
        val phoneValid = views.mobileInput.checkTextInput(
            monitorVal && FeatureFlags.isMobileRequired(),
            getString(R.string.phone_error),
        ) { text ->
            val t = text.toString().trim()
            views.mobileInput.isErrorEnabled = t.isEmpty() || !with(PriceFormatter) { t.isValidPhoneLength() }
            signUpRequest.contactPhone = t
            t.isNotEmpty() && with(PriceFormatter) { t.isValidPhoneLength() } || !FeatureFlags.isMobileRequired()
        }

        // Empty input is an error only when monitorVal is set and the sheet was opened from
        // loyalty.
        val birthdayValid = views.birthdayInput.checkTextInput(
            monitorVal && openFromLoyalty,
            getString(R.string.required),
        ) { text ->
            val t = text.toString().trim()
            signUpRequest.birthDate = t
            // openFromLoyalty is read each time this runs, so it reflects the value set at the end
            // of onSheetViewCreated. The required flag above is read once, when validateInputs is
            // called.
            t.isNotEmpty() || !openFromLoyalty
        }

        // A length above 7 means at least 8 characters; for example, "Abcdef12" passes both the
        // length and the case checks. The match is checked again only after the confirm field has
        // text, so typing the password first does not flag a mismatch.
        val passwordValid = views.passwordInput.checkTextInput(
            monitorVal,
            getString(R.string.password_rules_error),
        ) { text ->
            val t = text.toString().trim()
            signUpRequest.password = t
            setPasswordLengthValid(t.length > 7)
            setPasswordCaseValid(t.hasDigitUpperAndLowerCase())
            if (!signUpRequest.confirmPassword.isNullOrEmpty()) {
                setPasswordMatchValid(t.isNotEmpty() && t == InputLayoutUtils.getText(views.passwordVerifyInput))
            }
            t.isNotEmpty() && passwordLengthValid && passwordCaseValid
        }

        val passwordConfirmValid = views.passwordVerifyInput.checkTextInput(
            monitorVal,
            getString(R.string.password_rules_error),
        ) { text ->
            val t = text.toString().trim()
            signUpRequest.confirmPassword = t
            // Confirm is valid only when it is non-empty and all three password flags hold, so a
            // short main password also fails it.
            setPasswordMatchValid(t.isNotEmpty() && t == InputLayoutUtils.getText(views.passwordInput))
            t.isNotEmpty() && isAllValid()
        }

        // combineLatest emits only after each of the seven streams has emitted once, and then the
        // logical AND of all seven. Errors are logged and isFormValid keeps its last value.
        disposables.add(
            Flowable.combineLatest(
                firstNameValid, lastNameValid, emailValid, phoneValid, birthdayValid, passwordValid, passwordConfirmValid
            ) { firstName, lastName, email, phone, birthday, password, passwordConfirm ->
                firstName && lastName && email && phone && birthday && password && passwordConfirm
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    isFormValid = it
                }, {
                    Timber.e(it)
                })
        )
    }

    private fun setPasswordLengthValid(valid: Boolean) {
        this.passwordLengthValid = valid
        binding?.tvLength?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (valid) R.drawable.ic_check_green else R.drawable.ic_cross_red,
            0,
            0,
            0
        )
    }

    private fun setPasswordCaseValid(valid: Boolean) {
        this.passwordCaseValid = valid
        binding?.tvCase?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (valid) R.drawable.ic_check_green else R.drawable.ic_cross_red,
            0,
            0,
            0
        )
    }

    private fun setPasswordMatchValid(valid: Boolean) {
        this.passwordMatchValid = valid
        binding?.tilConfirmPassword?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (valid) R.drawable.ic_check_green else R.drawable.ic_cross_red,
            0,
            0,
            0
        )
    }

    /**
     * A layout without an EditText counts as valid through Flowable.just(true). The subscription
     * here shows errors, while the returned Flowable is a separate subscription to the same cold
     * text stream. So the checker, with its side effects, runs once for each subscriber on every
     * change, and once at subscribe time, when RxTextView emits the current text.
     */
    private fun TextInputLayout.checkTextInput(
        required: Boolean,
        errorText: String,
        checker: ((CharSequence) -> Boolean),
    ): Flowable<Boolean> {
        val input = editText ?: return Flowable.just(true)
        val changes = RxTextView.textChanges(input)
            .map { s -> checker(s) }
            .debounce(100L, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
        changes.subscribe(
            { isValid ->
                // when not required and empty
                if (input.text.toString().trim().isBlank() && !required) {
                    InputLayoutUtils.setError(this, true, "")
                } else {
                    InputLayoutUtils.setError(this, isValid, errorText)
                }
                input.typeface = Typeface.DEFAULT
            },
            { it.printStackTrace() }
        )
        // With BackpressureStrategy.DROP, values that arrive while downstream cannot take them are
        // discarded, not buffered.
        return changes.toFlowable(BackpressureStrategy.DROP) ?: Flowable.just(true)
    }

    private fun setCountryCode(countryCode: CountryCode) {
        binding?.countryCode?.let { hideKeyboardFor(it) }
        // The request keeps only the code as a string, while the label adds the flag emoji and a ▼
        // marker.
        signUpRequest.countryCode = countryCode.code.toString()
        binding?.countryCode?.text = "${countryCode.emoji} ${countryCode.code} ▼"
    }
}
