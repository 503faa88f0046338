/*
 * Runs a sign-in screen that checks email and password as the user types, sends the credentials or
 * secondary-login tokens to SignInViewModel, and reacts to the SignInView callbacks by showing
 * messages, dialogs or child screens, or by navigating away. Typed text goes through RxTextView
 * streams that set field errors and feed a combined flag enabling the submit button. Those
 * subscriptions are kept in disposables. The callbacks go through navigateAfterSignIn, whose
 * target depends on two argument flags read in onSheetViewCreated. Forgot-password and consent
 * screens are placed in R.id.containerSignInFragment through the child fragment manager, and their
 * subjects are subscribed without storing the subscription.
 */
package com.quavebex.dominos.ui.main.auth.signIn

import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.textfield.TextInputLayout
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.io.models.auth.ForgotPasswordRequest
import com.quavebex.dominos.io.models.auth.RenewPassWordRequest
import com.quavebex.dominos.io.models.auth.SignInRequest
import com.quavebex.dominos.io.models.auth.SignInResponse
import com.quavebex.dominos.io.models.auth.SignUpRequest
import com.quavebex.dominos.io.models.auth.SocialSignInRequest
import com.quavebex.dominos.io.models.auth.UpdateTerms
import com.quavebex.dominos.io.models.auth.UpdateTermsRequest
import com.quavebex.dominos.ui.base.BaseAuthFragment
import com.quavebex.dominos.ui.main.auth.forgotPassword.ForgotPasswordFragment
import com.quavebex.dominos.ui.main.auth.forgotPassword.openEmail.ForgotPasswordOpenEmailFragment
import com.quavebex.dominos.ui.main.auth.signUp.consent.SignUpConsentFragment
import com.quavebex.dominos.ui.main.dialog.UpdateNewPassWordDialog
import com.quavebex.dominos.ui.main.dialog.UpdateTermsDialog
import databinding.FragmentSigninBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.FeatureFlags
import app.util.setSafeOnClickListener
import validation.ErrorConsumer
import validation.InputLayoutUtils
import java.util.concurrent.TimeUnit

class SignInFragment : BaseAuthFragment<FragmentSigninBinding, SignInView, SignInViewModel>(), SignInView {

    /**
     * Resolved lazily through Koin. presenter() and createPresenter() both return this same
     * instance.
     */
    private val viewModel: SignInViewModel by viewModel()
    /**
     * Set from the "open_from_game" argument in onSheetViewCreated. When true, navigateAfterSignIn
     * opens the game screen, which takes priority over the loyalty flag.
     */
    private var openFromGame: Boolean = false
    /**
     * Set from the "open_from_loyalty" argument. Only checked when openFromGame is false. In that
     * case a fragment result is posted instead of navigating home.
     */
    private var openFromLoyalty: Boolean = false

    /**
     * Each apply* method clones the current constraints of formContainer, changes a few
     * connections and applies them back. Changes from earlier calls therefore carry over unless
     * overwritten. The margin argument of ConstraintSet.connect is in pixels. Here the phone field
     * is made fully transparent while staying in the layout.
     */
    private fun applyEmailVisibleConstraints() {
        val set = ConstraintSet().apply {
            clone(binding?.formContainer)

            connect(R.id.layoutSocialIcons, ConstraintSet.TOP, R.id.textSeparator, ConstraintSet.BOTTOM, 20)
            connect(R.id.layoutSocialIcons, ConstraintSet.END, R.id.layoutEmailField, ConstraintSet.START, 10)
            connect(R.id.layoutSocialIcons, ConstraintSet.START, R.id.centerGuideline, ConstraintSet.START, 0)
            setAlpha(R.id.layoutSocialIcons, 1.0f)
            connect(R.id.layoutPhoneField, ConstraintSet.TOP, R.id.textSeparator, ConstraintSet.BOTTOM, 20)
            connect(R.id.layoutPhoneField, ConstraintSet.START, R.id.layoutEmailField, ConstraintSet.START, 10)
            connect(R.id.layoutPhoneField, ConstraintSet.END, R.id.centerGuideline, ConstraintSet.END, 0)
            setAlpha(R.id.layoutPhoneField, 0.0f)
        }
        set.applyTo(binding?.formContainer)
    }

    /**
     * Same pattern as applyEmailVisibleConstraints, but the transparent view is layoutSocialField
     * instead of layoutPhoneField.
     */
    private fun applyPhoneVisibleConstraints() {
        val set = ConstraintSet().apply {
            clone(binding?.formContainer)

            connect(R.id.layoutSocialIcons, ConstraintSet.TOP, R.id.textSeparator, ConstraintSet.BOTTOM, 20)
            connect(R.id.layoutSocialIcons, ConstraintSet.END, R.id.layoutEmailField, ConstraintSet.START, 10)
            connect(R.id.layoutSocialIcons, ConstraintSet.START, R.id.centerGuideline, ConstraintSet.START, 0)
            setAlpha(R.id.layoutSocialIcons, 1.0f)
            connect(R.id.layoutSocialField, ConstraintSet.TOP, R.id.textSeparator, ConstraintSet.BOTTOM, 20)
            connect(R.id.layoutSocialField, ConstraintSet.START, R.id.layoutEmailField, ConstraintSet.START, 10)
            connect(R.id.layoutSocialField, ConstraintSet.END, R.id.centerGuideline, ConstraintSet.END, 0)
            setAlpha(R.id.layoutSocialField, 0.0f)
        }
        set.applyTo(binding?.formContainer)
    }

    /**
     * Centres layoutSocialIcons between the two sides of centerGuideline and draws it at half
     * opacity.
     */
    private fun applyHalfAlphaConstraints() {
        val set = ConstraintSet().apply {
            clone(binding?.formContainer)

            connect(R.id.layoutSocialIcons, ConstraintSet.TOP, R.id.textSeparator, ConstraintSet.BOTTOM, 20)
            connect(R.id.layoutSocialIcons, ConstraintSet.START, R.id.centerGuideline, ConstraintSet.START, 0)
            connect(R.id.layoutSocialIcons, ConstraintSet.END, R.id.centerGuideline, ConstraintSet.END, 0)
            setAlpha(R.id.layoutSocialIcons, 0.5f)
        }
        set.applyTo(binding?.formContainer)
    }

    /**
     * Pins layoutPhoneField to both edges of layoutEmailField with no margin, so it takes the
     * email field's horizontal span.
     */
    private fun applyHiddenEmailConstraints() {
        val set = ConstraintSet().apply {
            clone(binding?.formContainer)

            connect(R.id.layoutPhoneField, ConstraintSet.TOP, R.id.textSeparator, ConstraintSet.BOTTOM, 20)
            connect(R.id.layoutPhoneField, ConstraintSet.START, R.id.layoutEmailField, ConstraintSet.START, 0)
            connect(R.id.layoutPhoneField, ConstraintSet.END, R.id.layoutEmailField, ConstraintSet.END, 0)
        }
        set.applyTo(binding?.formContainer)
    }

    // Rearranges the secondary login buttons depending on which of them are enabled
    private fun applyInitialConstraints() {
        // Both checks can run. Example: split layout with the three and one flags both off. The
        // first call links the phone field START to the email START with a margin of 10. The
        // second clones that result and relinks START with a margin of 0, adding END to the email
        // END.
        if (FeatureFlags.isSplitLayout()) {
            if (!FeatureFlags.isSecondaryThreeEnabled()) {
                applyEmailVisibleConstraints()
            }
            if (!FeatureFlags.isSecondaryOneEnabled()) {
                applyHiddenEmailConstraints()
            }
        }
    }

    private fun applyCompactConstraints() {
        // Runs after applyInitialConstraints in updateViewVisibility, so for a centred layout
        // these constraints override any overlapping ones set earlier.
        if (FeatureFlags.isCenteredLayout()) {
            if (FeatureFlags.isSecondaryThreeEnabled()) {
                applyPhoneVisibleConstraints()
            } else {
                applyHalfAlphaConstraints()
            }
        }
    }

    private fun setTitle(title: String) {
        binding?.titleText?.text = title
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSigninBinding {
        return FragmentSigninBinding.inflate(inflater, container, false)
    }

    /**
     * observeViewModel runs before the listeners are attached, so results from the view model
     * already have observers. The two flags are read last. They are only consulted when navigating
     * after a successful sign-in.
     */
    override fun onSheetViewCreated() {
        super.onSheetViewCreated()
        observeViewModel()
        setupFieldValidation()
        setupClickListeners()
        updateViewVisibility()
        setTitle(resources.getString(R.string.auth_menu_login))

        // A missing argument, or no arguments bundle at all, leaves the flag false.
        openFromGame = arguments?.getBoolean("open_from_game") ?: false
        openFromLoyalty = arguments?.getBoolean("open_from_loyalty") ?: false
    }

    /**
     * Returns without wiring validation if the binding is gone, leaving the submit button in its
     * layout state.
     */
    private fun setupFieldValidation() {
        val binding = binding ?: return
        val validateAndSetButtonState = Flowable.combineLatest(
            setupEmailValidation(binding.userNameInput),
            setupPasswordValidation(binding.passwordInput)
        ) { isEmailValid: Boolean, isPasswordValid: Boolean -> isEmailValid && isPasswordValid }

        disposables.add(
            validateAndSetButtonState
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { isValid: Boolean -> binding.submitButton.isEnabled = isValid },
                    { throwable: Throwable -> Timber.e(throwable) }
                )
        )
    }

    /**
     * Returns a stream of email validity. It also subscribes to that same stream to show or clear
     * the field error. Each subscription attaches its own text listener.
     */
    private fun setupEmailValidation(userNameInput: TextInputLayout): Flowable<Boolean> {
        val errorMessage = getString(R.string.auth_email_error)
        // Without an inner EditText the field counts as always valid and no error handling is
        // wired.
        val emailInput = userNameInput.editText ?: return Flowable.just(true)

        val emailValidity = RxTextView.textChanges(emailInput)
            .map { text -> Patterns.EMAIL_ADDRESS.matcher(text.toString().trim()).matches() }
            .debounce(100L, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())

        disposables.add(emailValidity.subscribe(
            { isValid: Boolean ->
                // An empty field shows no error
                if (emailInput.text.toString().trim().isBlank()) {
                    InputLayoutUtils.setError(userNameInput, true, "")
                } else {
                    InputLayoutUtils.setError(userNameInput, isValid, errorMessage)
                }
                // The typeface is reset to the default after every check.
                emailInput.typeface = Typeface.DEFAULT
            },
            { throwable: Throwable -> ErrorConsumer(throwable) }
        ))

        // DROP discards values the combined stream has not requested. Only later emissions reach
        // it.
        return emailValidity.toFlowable(BackpressureStrategy.DROP)
    }

    /**
     * Mirrors setupEmailValidation. A password is valid as soon as its trimmed text is not empty,
     * so "   " is invalid but "a" is valid.
     */
    private fun setupPasswordValidation(passwordInput: TextInputLayout): Flowable<Boolean> {
        val errorMessage = getString(R.string.auth_password_error)
        val passwordEditText = passwordInput.editText ?: return Flowable.just(true)

        val passwordValidity = RxTextView.textChanges(passwordEditText)
            .map { text -> text.toString().trim().isNotEmpty() }
            .debounce(100L, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())

        disposables.add(passwordValidity.subscribe(
            { isValid: Boolean ->
                // An empty field shows no error
                if (passwordEditText.text.toString().trim().isBlank()) {
                    InputLayoutUtils.setError(passwordInput, true, "")
                } else {
                    InputLayoutUtils.setError(passwordInput, isValid, errorMessage)
                }
                passwordEditText.typeface = Typeface.DEFAULT
            },
            { throwable: Throwable -> ErrorConsumer(throwable) }
        ))

        return passwordValidity.toFlowable(BackpressureStrategy.DROP)
    }

    /**
     * Forwards the network-state and data LiveData of cancelHandle to the presenter's own
     * loadState and authResult observers, scoped to this fragment's lifecycle.
     */
    private fun observeViewModel() {
        val presenter = presenter()
        val events = presenter.cancelHandle
        events.networkState.observe(this, presenter.loadState)
        events.data.observe(this, presenter.authResult)
    }

    /**
     * setupSecondaryButtons runs first because it calls baseAttachPresenter before the secondary
     * buttons get listeners.
     */
    private fun setupClickListeners() {
        setupSecondaryButtons()

        binding?.loginButton?.setSafeOnClickListener { showLoadingState() }
        binding?.registerButton?.setSafeOnClickListener { hideKeyboardAndDismiss() }
        binding?.forgotPasswordText?.setSafeOnClickListener { onForgotPasswordClicked() }
        binding?.submitButton?.setSafeOnClickListener { submitSignIn() }
        binding?.signUpText?.setSafeOnClickListener { onSignUpClicked() }
        // Lets links inside linkText respond to taps.
        binding?.linkText?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Sends trimmed text without re-checking it. It relies on the submit button being enabled only
     * when both fields passed validation. A missing binding or field gives null values in the
     * request.
     */
    private fun submitSignIn() {
        val userName = binding?.userNameInput?.let { InputLayoutUtils.getText(it)?.trim() }
        val password = binding?.passwordInput?.let { InputLayoutUtils.getText(it)?.trim() }

        signIn(SignInRequest(userName, password))
    }

    /**
     * The sheet is dismissed before the sign-up screen is opened.
     */
    private fun onSignUpClicked() {
        dismiss()
        fragmentNavigator()?.showSignUp()
    }

    /**
     * Returns from a child screen to the form. It clears the child back stack, scrolls to the top,
     * reverses setLoadingVisible(true) and restores the login title.
     */
    private fun showLoadingState() {
        fragmentNavigator()?.clearBackStack(childFragmentManager)
        binding?.scrollView?.scrollTo(0, 0)
        setLoadingVisible(false)
        setTitle(resources.getString(R.string.auth_menu_login))
    }

    private fun hideKeyboardAndDismiss() {
        binding?.scrollView?.let { hideKeyboardFor(it) }
        dismiss()
    }

    /**
     * setLoadingVisible(true) runs before the forgot-password child screen is shown.
     * showLoadingState undoes it later.
     */
    private fun onForgotPasswordClicked() {
        setLoadingVisible(true)
        showForgotPassword()
    }

    private fun hideErrorView() {
        binding?.errorView?.visibility = View.GONE
    }

    /**
     * With secondary login disabled the whole form container is hidden and no constraint changes
     * are applied. Otherwise each secondary button's visibility follows its own flag before the
     * layout is adjusted.
     */
    private fun updateViewVisibility() {
        hideErrorView()
        if (FeatureFlags.isSecondaryLoginEnabled()) {
            binding?.formContainer?.visibility = View.VISIBLE
            binding?.formContainer?.visibility = if (FeatureFlags.isSecondaryLoginEnabled()) View.VISIBLE else View.GONE
            binding?.secondaryTwoButton?.visibility = if (FeatureFlags.isSecondaryTwoEnabled()) View.VISIBLE else View.GONE
            binding?.secondaryOneButton?.visibility = if (FeatureFlags.isSecondaryOneEnabled()) View.VISIBLE else View.GONE
            binding?.secondaryThreeButton?.visibility = if (FeatureFlags.isSecondaryThreeEnabled()) View.VISIBLE else View.GONE
            applyInitialConstraints()
            applyCompactConstraints()
        } else {
            binding?.formContainer?.visibility = View.GONE
        }
    }

    /**
     * For the "facebook" type the token goes into tokenForFacebook. Any other type uses the
     * generic token field. The byte array is attached in both cases.
     */
    override fun onLoginSuccess(type: String, token: String?, authArray: ByteArray?) {
        super.onLoginSuccess(type, token, authArray)
        val socialSignInRequest = SocialSignInRequest()
        if (type == "facebook") {
            socialSignInRequest.tokenForFacebook = token
        } else {
            socialSignInRequest.token = token
        }
        socialSignInRequest.authArray = authArray
        presenter().socialSignIn(type, socialSignInRequest)
    }

    override fun showUpdateTerms(socialType: String, updateTerms: UpdateTerms) {
        // A null or empty token skips the dialog entirely.
        if (!updateTerms.token.isNullOrEmpty()) {
            showUpdateTermsDialog(socialType, updateTerms)
        }
    }

    override fun showSocialError(error: String) {
        messenger()?.displayMessage(error)
    }

    /**
     * Logs the social login type before leaving the screen through the shared navigation path.
     */
    override fun showSocialSuccess(type: String) {
        super.showSocialSuccess(type)
        analytics()?.logSocialLogin(type)
        navigateAfterSignIn()
    }

    /**
     * The token, byte array and social type are passed through SignUpConsentFragment's companion
     * functions, not through the new instance. The instance is only stored for showConsent. The
     * presenter is then called with an empty case string.
     */
    override fun showRegister(socialType: String, token: String, authArray: ByteArray?) {
        super.showRegister(socialType, token, authArray)
        val signUpConsentFragment = SignUpConsentFragment().apply {
            SignUpConsentFragment.setAccessToken(token)
            SignUpConsentFragment.setAuthArray(authArray)
            SignUpConsentFragment.setSocialType(socialType)
        }
        setSignUpConsentFragment(signUpConsentFragment)
        presenter().submitCase("")
    }

    /**
     * true shows the loader, loginButton and progress bar and hides progressOverlay. false does
     * the reverse. loginButton is re-enabled either way.
     */
    private fun setLoadingVisible(isShow: Boolean) {
        binding?.loader?.visibility = if (isShow) View.VISIBLE else View.GONE
        binding?.loginButton?.visibility = if (isShow) View.VISIBLE else View.GONE
        binding?.loginButton?.isEnabled = true
        binding?.progressBar?.visibility = if (isShow) View.VISIBLE else View.GONE
        setProgressVisible(!isShow)
    }

    private fun setProgressVisible(isShow: Boolean) {
        binding?.progressOverlay?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun showSignInSuccess(signInResponse: SignInResponse) {
        super.showSignInSuccess(signInResponse)
        navigateAfterSignIn()
    }

    /**
     * dismiss() runs before any navigation. Only one branch is taken, in the order game, loyalty,
     * home.
     */
    private fun navigateAfterSignIn() {
        dismiss()
        when {
            openFromGame -> {
                fragmentNavigator()?.showGame()
            }

            openFromLoyalty -> {
                // Posts an empty result under the request key "38" for whichever listener is
                // registered for that key.
                setFragmentResult("38", bundleOf())
            }

            else -> {
                fragmentNavigator()?.showHome()
            }
        }
    }

    /**
     * The verification screen gets a SignUpRequest holding only the text of emailAddressInput,
     * which is null if the view is missing, plus false as the second argument.
     */
    override fun showVerification() {
        super.showVerification()
        fragmentNavigator()?.showVerification(
            SignUpRequest(userName = binding?.emailAddressInput?.text?.toString()),
            false
        )
    }

    override fun showSignInError(errorMessage: String) {
        super.showSignInError(errorMessage)
        messenger()?.displayMessage(errorMessage)
    }

    private fun signIn(signInRequest: SignInRequest) {
        presenter().signIn(signInRequest)
    }

    /**
     * The consent fragment's subjects must be subscribed before the screen is shown, so emissions
     * from it are handled. If no consent fragment is stored, only the loading state changes.
     */
    override fun showConsent(consentResponse: ConsentResponse?) {
        super.showConsent(consentResponse)
        setConsentResponse(consentResponse)
        observeConsentFragment()
        showConsentScreen()
    }

    /**
     * The emitted Booleans are passed on but not read. Any emission from one of the three subjects
     * dismisses this screen and navigates through the consent fragment's navigator.
     */
    private fun observeConsentFragment() {
        signUpConsentFragment?.let { view ->
            SignUpConsentFragment.setSignUpRequest(signUpRequest)
            SignUpConsentFragment.setConsentResponse(consentResponse)

            view.verificationSubject
                .doOnNext { isAccept -> handleConsentAccepted(view, isAccept) }
                .subscribe()

            view.signUpCompleteSubject
                .doOnNext { isDecline -> handleConsentDeclined(view, isDecline) }
                .subscribe()

            view.socialSignInSubject
                .doOnNext { isReject -> handleConsentRejected(view, isReject) }
                .subscribe()
        }
    }

    /**
     * signUpRequest is read into a local before dismiss() and then handed to the sign-up form.
     */
    private fun handleConsentAccepted(view: SignUpConsentFragment, isAccept: Boolean) {
        val signUpRequest = signUpRequest
        dismiss()
        view.fragmentNavigator()?.openSignUpForm(signUpRequest)
    }

    private fun handleConsentDeclined(view: SignUpConsentFragment, isDecline: Boolean) {
        dismiss()
        view.fragmentNavigator()?.openMain()
    }

    private fun handleConsentRejected(view: SignUpConsentFragment, isReject: Boolean) {
        dismiss()
        view.fragmentNavigator()?.showHome()
    }

    /**
     * Every password emitted by the dialog triggers a renewPassword call. The server message,
     * possibly null, goes in as the "message" argument. The dialog is shown without a tag.
     */
    override fun showRenewPassword(response: SignInResponse?) {
        super.showRenewPassword(response)
        UpdateNewPassWordDialog().apply {
            arguments = bundleOf("message" to response?.message)
            passwordResult.doOnNext { this@SignInFragment.presenter().renewPassword(RenewPassWordRequest(it)) }.subscribe()
        }.show(childFragmentManager, null)
    }

    /**
     * A successful renewal ends like a normal sign-in, through navigateAfterSignIn.
     */
    override fun showPasswordRenewed() {
        super.showPasswordRenewed()
        navigateAfterSignIn()
    }

    /**
     * The loyalty flag is read again from the arguments rather than from openFromLoyalty. It falls
     * back to false when the argument is absent.
     */
    private fun showConsentScreen() {
        setLoadingVisible(true)
        signUpConsentFragment?.let { consentFragment ->
            fragmentNavigator()?.showSignUpConsent(
                childFragmentManager,
                consentFragment,
                R.id.containerSignInFragment,
                (arguments?.get("open_from_loyalty") ?: false) as Boolean
            )
        }
    }

    /**
     * The title changes to the password-renewal text. A request emitted by the forgot-password
     * screen leads straight to the open-email screen in the same container.
     */
    private fun showForgotPassword() {
        setTitle(resources.getString(R.string.auth_password_renew))
        val forgotPasswordFragment = ForgotPasswordFragment().apply {
            subject.doOnNext { handleForgotPasswordRequest(it) }.subscribe()
        }
        fragmentNavigator()?.showForgotPassword(
            childFragmentManager,
            forgotPasswordFragment,
            R.id.containerSignInFragment
        )
    }

    private fun handleForgotPasswordRequest(request: ForgotPasswordRequest) {
        showOpenEmail(request)
    }

    /**
     * The request reaches the open-email screen through a companion function, not through the
     * instance's arguments.
     */
    private fun showOpenEmail(forgotPasswordRequest: ForgotPasswordRequest) {
        val forgotPasswordOpenEmail = ForgotPasswordOpenEmailFragment().apply {
            ForgotPasswordOpenEmailFragment.setRequest(forgotPasswordRequest)
        }

        fragmentNavigator()?.showForgotPasswordEmail(
            childFragmentManager,
            forgotPasswordOpenEmail,
            R.id.containerSignInFragment
        )
    }

    /**
     * The keyboard is hidden after the parent dismissal, using loginButton as the anchor view.
     */
    override fun dismiss() {
        super.dismiss()
        binding?.loginButton?.let { hideKeyboardFor(it) }
    }

    /**
     * The yes subject sends update=true when the terms carry a delete action and delete=true
     * otherwise. Example for no: with hasDeleteAction true, the first no clears the flag and shows
     * the dialog again. A second no then does nothing further.
     */
    private fun showUpdateTermsDialog(type: String, updateTerms: UpdateTerms) {
        val fm = childFragmentManager
        val dialogTag = UpdateTermsDialog.getLogTag()
        // Returns early when a fragment with this tag is already added to the child fragment
        // manager.
        if (fm.findFragmentByTag(dialogTag)?.isAdded == true) {
            return
        }
        UpdateTermsDialog.newInstance(updateTerms).apply {
            yesSubject.doOnNext {
                if (updateTerms.hasDeleteAction) {
                    this@SignInFragment.presenter().updateTerms(type, UpdateTermsRequest(updateTerms.token, update = true))
                } else {
                    this@SignInFragment.presenter().updateTerms(type, UpdateTermsRequest(updateTerms.token, delete = true))
                }
            }.subscribe()

            noSubject.doOnNext {
                // Shows the dialog once more without the delete action
                if (updateTerms.hasDeleteAction) {
                    updateTerms.hasDeleteAction = false
                    // This dialog is still added (it dismisses after emitting), so it is removed
                    // now or the tag check would block the second dialog.
                    dismissNow()
                    this@SignInFragment.showUpdateTermsDialog(type, updateTerms)
                }
            }.subscribe()
        }.show(childFragmentManager, UpdateTermsDialog.getLogTag())
    }

    /**
     * baseAttachPresenter runs before the secondary login buttons become clickable.
     */
    private fun setupSecondaryButtons() {
        baseAttachPresenter()

        binding?.secondaryOneButton?.setSafeOnClickListener { onSecondaryOneClicked() }
        binding?.secondaryTwoButton?.setSafeOnClickListener { onSecondaryTwoClicked() }
        binding?.secondaryThreeButton?.setSafeOnClickListener { onSecondaryThreeClicked() }
    }

    private fun onSecondaryOneClicked() {
        this.signInWithSecondaryOne()
    }

    private fun onSecondaryTwoClicked() {
        this.signInWithSecondaryTwo()
    }

    private fun onSecondaryThreeClicked() {
        this.signInWithSecondaryThree()
    }

    override fun createPresenter(): SignInViewModel = presenter()

    fun presenter(): SignInViewModel {
        return viewModel
    }
}
