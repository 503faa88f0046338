/*
 * Shows a bottom sheet where the user ticks sign-up consents and may enter a referral code, then
 * submits either a plain or a social sign-up. The caller must use the companion setters before the
 * sheet is shown, because those values live in static state that all instances share. onViewReady
 * wires the view model, clicks, title and consent list, and copies the current ticks into the
 * request's gdpr map. onStart starts the referral-code validation and onStop disposes it. Results
 * go out through four PublishSubjects, each of which only ever emits true.
 */
package com.quavebex.dominos.ui.main.auth.signUp.consent

import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import app.signup.ConsentAdapter
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.Consent
import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.io.models.auth.SignUpRequest
import com.quavebex.dominos.io.models.auth.SocialSignResponse
import com.quavebex.dominos.io.models.auth.SocialSignUpRequest
import com.quavebex.dominos.ui.base.dialog.BaseBottomSheetDialogFragment
import databinding.FragmentSignupConsentBinding
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import logging.AppLog
import org.koin.androidx.viewmodel.ext.android.viewModel
import validation.InputLayoutUtils
import app.util.PriceFormatter
import app.util.setClickAction
import java.util.concurrent.TimeUnit

class SignUpConsentFragment : BaseBottomSheetDialogFragment<FragmentSignupConsentBinding, ConsentView, ConsentViewModel>(), ConsentView {
    /**
     * This is recomputed when a consent is toggled and when confirm is pressed.
     */
    private var allRequiredTicked = false
    /**
     * Flipped when the privacy-more consent is toggled and forced by applyPrivacyMoreState; it
     * only blocks submission while hasReferralCode is true.
     */
    private var privacyMoreTicked = false
    /**
     * Stays false until the combined referral stream has emitted at least twice; after that it is
     * true when the code is valid or the input is merely non-empty.
     */
    private var hasReferralCode = false
    /**
     * Only ever set to false, so only the first combined emission in this instance's lifetime is
     * skipped; emissions after a stop and restart are all processed.
     */
    private var isFirstEmission = true

    /**
     * Emits true when the base view reports that verification is needed; the three subjects below
     * emit on sign-up completion, social sign-in and a tap on the referral text.
     */
    val verificationSubject: PublishSubject<Boolean> = PublishSubject.create()

    val signUpCompleteSubject: PublishSubject<Boolean> = PublishSubject.create()

    val socialSignInSubject: PublishSubject<Boolean> = PublishSubject.create()

    val referralClicks: PublishSubject<Boolean> = PublishSubject.create()

    private val consentAdapter by lazy { ConsentAdapter() }
    /**
     * Koin's lazy view-model delegate; createPresenter reads its value, so every call returns the
     * same instance.
     */
    private val viewModelLazy = viewModel<ConsentViewModel>()
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSignupConsentBinding {
        return FragmentSignupConsentBinding.inflate(inflater, container, false)
    }

    override fun createPresenter(): ConsentViewModel {
        return viewModelLazy.value
    }

    /**
     * The message goes to the base handling and also to a message dialog, when a messenger exists.
     */
    override fun showErrorMessage(errorMessage: String) {
        super.showErrorMessage(errorMessage)
        messenger?.showMessageDialog(errorMessage)
    }

    override fun showError(error: String) {
        super<BaseBottomSheetDialogFragment>.showError(error)
        messenger?.showMessageDialog(error)
    }

    override fun showVerification() {
        super.showVerification()
        verificationSubject.onNext(true)
    }

    override fun onSignUpComplete() {
        signUpCompleteSubject.onNext(true)
    }

    /**
     * The social type is stored on the interactor before subscribers hear about the sign-in.
     */
    override fun onSocialSignIn(response: SocialSignResponse) {
        super.onSocialSignIn(response)
        interactor?.setSocialLoginType(socialType)
        socialSignInSubject.onNext(true)
    }

    /**
     * syncGdprFromConsents runs last and writes only into an existing gdpr map; if the map is
     * still null, nothing is copied until addConsentToGdpr creates it.
     */
    public override fun onViewReady() {
        super<BaseBottomSheetDialogFragment>.onViewReady()
        observeViewModel()
        bindClickListeners()
        bindTitle()
        setupRecycler()
        syncGdprFromConsents()
    }

    /**
     * Both LiveData streams are observed with the fragment as lifecycle owner and feed the view
     * model's own observers.
     */
    private fun observeViewModel() {
        val viewModel = createPresenter()
        val loadingMonitor = viewModel.loadingMonitor
        loadingMonitor.data.observe(this, viewModel.authLiveData)
        loadingMonitor.networkState.observe(this, viewModel.stateLiveData)
    }

    private fun bindClickListeners() {
        binding?.referralText?.setClickAction { referralClicks.onNext(true) }
        binding?.confirmButton?.setClickAction { onReferralButtonClick() }
    }

    private fun bindTitle() {
        binding?.titleTextView?.text = consentResponse?.title
    }

    /**
     * Each adapter click goes to toggleConsent; the initial options are pushed into the list right
     * after the adapter is attached.
     */
    private fun setupRecycler() {
        binding?.consentsRecyclerView?.adapter = consentAdapter
        consentAdapter.consentClicks.doOnNext { consent: Consent? ->
            toggleConsent(consent)
        }.subscribe()
        val options = consentResponse?.options
        if (options != null) {
            submitConsents(options)
        }
    }

    /**
     * Keys are the consent's checkbox value; a null consent or a null checkbox is skipped.
     */
    private fun syncGdprFromConsents() {
        val options = consentResponse?.options
        if (options != null) {
            for (consent in options) {
                val gdpr = signUpRequest.gdpr
                if (consent != null) {
                    val checkbox = consent.checkbox
                    if (checkbox != null && gdpr != null) {
                        gdpr[checkbox] = consent.ticked
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        binding?.headerView?.visibility = View.VISIBLE
        binding?.loyaltyIcon?.let { with(PriceFormatter) { it.setLoyaltyIcon(arguments, false) } }
        observeReferralCode()
    }

    override fun shouldExpandOnDrag() = true

    override fun onStop() {
        super.onStop()
        // observeReferralCode subscribes again in onStart, so the old subscriptions go here.
        disposables.clear()
    }

    /**
     * Clears the static sign-up inputs so a later sheet does not reuse them. signUpRequest is
     * kept, so the next sheet still sees it unless setSignUpRequest is called again.
     */
    override fun onDestroy() {
        super.onDestroy()
        consentResponse = null
        socialType = null
        accessToken = null
        authArray = null
    }

    /**
     * Without a binding no validation is set up. A code counts as valid only when its trimmed
     * length is exactly 12. For example, "  ABCDEF123456 " passes, an 11-character code shows the
     * error, and blank input clears the error.
     */
    private fun observeReferralCode() {
        val binding = binding ?: return
        val disposables = disposables
        val refCodeInput = binding.refCodeInput
        val errorText = getString(R.string.confirm_referral_promo_code_error)
        // The referral code input is validated by two identical streams that are combined below
        val codeLengthValid: Flowable<Boolean> = refCodeInput.editText?.let { editText ->
            val textChanges = RxTextView.textChanges(editText)
                    .map { text: CharSequence -> text.toString().trim().length == 12 }
                    .debounce(100L, TimeUnit.MILLISECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
            disposables.add(textChanges.subscribe({ isValid: Boolean ->
                if (editText.text.toString().trim().isBlank()) {
                    InputLayoutUtils.setValidationState(refCodeInput, true, "")
                } else {
                    InputLayoutUtils.setValidationState(refCodeInput, isValid, errorText)
                }
                editText.typeface = Typeface.DEFAULT
            }, { error -> AppLog.logError(error) }))
            // This subscription is separate from the UI subscription above. RxTextView.textChanges
            // emits the current text when subscribed, so each stream starts with the input's
            // initial state. If the input has no EditText, the stream is a single true.
            textChanges.toFlowable(BackpressureStrategy.DROP)
        } ?: Flowable.just(true)

        val referralCodeValid: Flowable<Boolean> = refCodeInput.editText?.let { editText ->
            val textChanges = RxTextView.textChanges(editText)
                    .map { text: CharSequence -> text.toString().trim().length == 12 }
                    .debounce(100L, TimeUnit.MILLISECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
            disposables.add(textChanges.subscribe({ isValid: Boolean ->
                if (editText.text.toString().trim().isBlank()) {
                    InputLayoutUtils.setValidationState(refCodeInput, true, "")
                } else {
                    InputLayoutUtils.setValidationState(refCodeInput, isValid, errorText)
                }
                editText.typeface = Typeface.DEFAULT
            }, { error -> AppLog.logError(error) }))
            textChanges.toFlowable(BackpressureStrategy.DROP)
        } ?: Flowable.just(true)

        // combineLatest emits only after both streams have emitted, then ANDs their latest values.
        val commonCode = Flowable.combineLatest(codeLengthValid, referralCodeValid) { t1: Boolean, t2: Boolean -> t1 && t2 }
                .observeOn(AndroidSchedulers.mainThread())

        // A valid code makes the privacy-more consent required and ticked. Later emissions
        // recompute hasReferralCode; an invalid but non-empty code still counts and still requires
        // privacy-more. Emptying the input un-requires and unticks it, and then the list is
        // resubmitted to refresh its rows.
        disposables.add(commonCode.subscribe({ isValid: Boolean ->
            if (isValid) {
                applyPrivacyMoreState(true)
            }
            if (!isFirstEmission) {
                hasReferralCode = isValid || InputLayoutUtils.getText(binding.refCodeInput).isNotEmpty()
                if (InputLayoutUtils.getText(binding.refCodeInput).isEmpty()) {
                    applyPrivacyMoreState(false)
                }
                val options = consentResponse?.options
                if (options != null) {
                    submitConsents(options)
                }
            }
            isFirstEmission = false
        }) { AppLog.logError(it) })
    }

    /**
     * Sets required and ticked on every privacy-more consent and mirrors each one into gdpr.
     * privacyMoreTicked follows the value written.
     */
    private fun applyPrivacyMoreState(isRequire: Boolean) {
        val options = consentResponse?.options
        if (options != null) {
            for (consent in options) {
                if (consent != null && consent.isPrivacyMore()) {
                    consent.required = isRequire
                    consent.ticked = isRequire
                    privacyMoreTicked = isRequire
                    addConsentToGdpr(consent)
                }
            }
        }
    }

    /**
     * Recomputes allRequiredTicked first so the check uses current ticks. The social path needs
     * both socialType and accessToken to be non-null.
     */
    private fun onReferralButtonClick() {
        updateAllRequiredTicked()
        if (socialType != null && accessToken != null) {
            submitSocialSignUp()
        } else {
            submitSignUp()
        }
    }

    /**
     * Creates the map on first use; a LinkedHashMap keeps consents in the order they were first
     * written.
     */
    private fun addConsentToGdpr(consent: Consent) {
        if (signUpRequest.gdpr == null) {
            signUpRequest.gdpr = LinkedHashMap()
        }
        val gdpr = signUpRequest.gdpr
        gdpr?.let { it[consent.checkbox] = consent.ticked }
    }

    /**
     * The privacy-more flag is flipped before the consent's tick is written to gdpr. The list is
     * refreshed only when replaceOptions returns a non-null list.
     */
    private fun toggleConsent(consent: Consent?) {
        if (consent?.isPrivacyMore() == true) {
            privacyMoreTicked = !privacyMoreTicked
        }
        addConsentToGdpr(consent!!)
        updateAllRequiredTicked()
        val options = consentResponse?.options
        val replaceOptions: List<Consent>? = consent.replaceOptions(options as MutableList<Consent>?, consent)
        if (replaceOptions != null) {
            submitConsents(replaceOptions)
        }
    }

    /**
     * An empty list is ignored. A list that arrives while the RecyclerView is computing layout is
     * dropped rather than deferred.
     */
    private fun submitConsents(consents: List<Consent?>) {
        if (consents.isNotEmpty()) {
            if (binding?.consentsRecyclerView?.isComputingLayout == true) {
                return
            }
            consentAdapter.submit(consents)
        }
    }

    /**
     * A row is flagged when it is required but unticked, or when it is privacy-more while a
     * referral code is present and privacy-more is unticked. The list scrolls toward each flagged
     * row in turn, so the last flagged row is the final target.
     */
    private fun showConsentErrors() {
        val options = consentResponse?.options
        if (options != null) {
            for ((pos, consent) in options.withIndex()) {
                if (consent?.required == true && !consent.ticked ||
                        consent?.isPrivacyMore() == true && hasReferralCode && !privacyMoreTicked) {
                    consent.showError = true
                    binding?.consentsRecyclerView?.smoothScrollToPosition(pos)
                }
            }
            submitConsents(options)
        }
    }

    /**
     * A null options list, or one with no required consents, yields true, because all on an empty
     * list is true.
     */
    private fun updateAllRequiredTicked() {
        allRequiredTicked = consentResponse?.options?.filter { it?.required == true }
                ?.all { it?.ticked == true } ?: true
    }

    private fun submitSignUp() {
        // Example: all required ticked and hasReferralCode true but privacyMoreTicked false, so
        // the errors are shown instead of signing up. With hasReferralCode false, privacy-more is
        // not checked.
        if (allRequiredTicked && (!hasReferralCode || privacyMoreTicked)) {
            signUpRequest.referralCode = binding?.refCodeInput?.let { InputLayoutUtils.getText(it) }
            createPresenter().signUp(signUpRequest)
        } else {
            showConsentErrors()
        }
    }

    private fun submitSocialSignUp() {
        if (allRequiredTicked && (!hasReferralCode || privacyMoreTicked)) {
            val authRequest = SocialSignUpRequest()
            // Any socialType containing "facebook" sends the token as tokenForFacebook; every
            // other type sends it as accessToken.
            if (socialType?.contains("facebook") == true) {
                authRequest.tokenForFacebook = accessToken
            } else authRequest.accessToken = accessToken
            authRequest.authArray = authArray
            authRequest.referralCode = binding?.refCodeInput?.let { InputLayoutUtils.getText(it) }
            // Social gdpr is built by the request from the current options, not taken from
            // signUpRequest.gdpr.
            authRequest.gdpr = authRequest.getGdpr(consentResponse?.options)
            createPresenter().socialSignUp(socialType, authRequest)
        } else {
            showConsentErrors()
        }
    }

    /**
     * Static state shared by every instance of this fragment; it must be set through the setters
     * below before the sheet is shown.
     */
    companion object {
        private var consentResponse: ConsentResponse? = null
        private var socialType: String? = null
        private var accessToken: String? = null
        private var authArray: ByteArray? = null
        private var signUpRequest: SignUpRequest = SignUpRequest()
        fun setAuthArray(authArray: ByteArray?) {
            Companion.authArray = authArray
        }

        fun setConsentResponse(response: ConsentResponse?) {
            consentResponse = response
        }

        fun setSignUpRequest(request: SignUpRequest) {
            signUpRequest = request
        }

        fun setAccessToken(token: String?) {
            accessToken = token
        }

        fun setSocialType(type: String?) {
            socialType = type
        }
    }
}
