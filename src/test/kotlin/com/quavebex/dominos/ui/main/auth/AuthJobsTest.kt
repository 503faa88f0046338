package com.quavebex.dominos.ui.main.auth

import app.prefs.AppPreferences
import backend.Backend
import com.quavebex.dominos.Jobs
import com.quavebex.dominos.Jobs.await
import com.quavebex.dominos.Jobs.koin
import com.quavebex.dominos.Jobs.observe
import com.quavebex.dominos.io.models._base.BaseResponse
import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.io.models.auth.ForgotPasswordRequest
import com.quavebex.dominos.io.models.auth.SignInRequest
import com.quavebex.dominos.io.models.auth.SignInResponse
import com.quavebex.dominos.io.models.auth.SignUpRequest
import com.quavebex.dominos.io.models.auth.UpdateTerms
import com.quavebex.dominos.io.models.auth.UpdateTermsRequest
import com.quavebex.dominos.io.models.auth.ValidateAuthRequest
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.main.ValidateAuthCall
import com.quavebex.dominos.ui.main.auth.forgotPassword.ForgotPasswordView
import com.quavebex.dominos.ui.main.auth.forgotPassword.ForgotPasswordViewModel
import com.quavebex.dominos.ui.main.auth.signIn.SignInView
import com.quavebex.dominos.ui.main.auth.signIn.SignInViewModel
import com.quavebex.dominos.ui.main.auth.signUp.SignUpView
import com.quavebex.dominos.ui.main.auth.signUp.SignUpViewModel
import com.quavebex.dominos.ui.main.auth.signUp.consent.ConsentView
import com.quavebex.dominos.ui.main.auth.signUp.consent.ConsentViewModel
import com.quavebex.dominos.ui.main.auth.signUp.verification.VerificationView
import com.quavebex.dominos.ui.main.auth.signUp.verification.VerificationViewModel
import androidx.lifecycle.Observer
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Sign-up with consents, verification, sign-in, forgotten password and updated terms (issue 9). */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {
    companion object {
        lateinit var backend: Backend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = Backend().apply { start(0) }
        }
    }

    @Before
    fun online() = Jobs.online()

    @After
    fun tearDown() = stopKoin()

    /** What the sign-in screen was told. */
    private class SignInScreen : SignInView {
        var success: SignInResponse? = null
        var error: String? = null
        var verification = false
        var terms: UpdateTerms? = null
        var renew: SignInResponse? = null
        override fun showSocialError(message: String) {}
        override fun showUpdateTerms(type: String, updateTerms: UpdateTerms) { terms = updateTerms }
        override fun showSignInSuccess(signInResponse: SignInResponse) { success = signInResponse }
        override fun showError2(errorMessage: String) { error = errorMessage }
        override fun showVerification() { verification = true }
        override fun showRenewPassword(response: SignInResponse?) { renew = response }
    }

    private fun signInScreen(): Pair<SignInViewModel, SignInScreen> {
        val vm = koin<SignInViewModel>()
        val view = SignInScreen()
        val screen = Jobs.attach(vm, view)
        vm.cancelHandle.observe(screen, vm.authResult, vm.loadState)
        return vm to view
    }

    private class ConsentScreen : ConsentView {
        var verification = false
        var error: String? = null
        override fun onSignUpComplete() {}
        override fun showVerification() { verification = true }
        override fun showError3(errorMessage: String) { error = errorMessage }
    }

    private fun consentScreen(): Pair<ConsentViewModel, ConsentScreen> {
        val vm = koin<ConsentViewModel>()
        val view = ConsentScreen()
        val screen = Jobs.attach(vm, view)
        vm.loadingMonitor.observe(screen, vm.authLiveData, vm.stateLiveData)
        return vm to view
    }

    @Test
    fun signUpWithConsentsVerifyTheEmailAndSignIn() {
        val email = Jobs.email("new")
        // The sign-up form asks for the consents; the customer ticks them all.
        val signUp = koin<SignUpViewModel>()
        var consents: ConsentResponse? = null
        val signUpScreen = Jobs.attach(signUp, object : SignUpView {
            override fun showSocialError(message: String) {}
            override fun showSocialSuccess(type: String) {}
            override fun showConsent(response: ConsentResponse?) { consents = response }
        })
        signUp.cancelHandle.observe(signUpScreen, signUp.authResult, signUp.loadState)
        signUp.submitCase("")
        val options = await { consents }.options!!.filterNotNull()
        assertTrue(options.any { it.required })
        val gdpr = options.associate { it.checkbox to true }.toMutableMap()

        val (consent, consentView) = consentScreen()
        consent.signUp(SignUpRequest(email, "secret1", "secret1", "Anna", "Berg", gdpr = gdpr))
        await { consentView.verification.takeIf { it } }

        // The verification screen sends the e-mail again; the link in it confirms the address.
        val verification = koin<VerificationViewModel>()
        var resent = false
        val verificationScreen = Jobs.attach(verification, object : VerificationView {
            override fun showVerification() { resent = true }
        })
        verification.loadingMonitor.observe(verificationScreen, verification.authLiveData, verification.stateLiveData)
        verification.verify(email)
        await { resent.takeIf { it } }
        assertEquals(2, backend.mailbox(email).size)
        val auth = koin<AuthRepository>()
        var confirmed: Any? = null
        auth.response.data.observe(Jobs.Screen(), Observer<Any> { confirmed = it })
        auth.loadData(RuntimeEnvironment.getApplication(),
            ValidateAuthCall(ValidateAuthRequest(Jobs.mailed(backend, email, "hash"))) {})
        assertTrue((await { confirmed } as BaseResponse).isSuccess)

        val (signIn, signInView) = signInScreen()
        signIn.signIn(SignInRequest(email, "secret1"))
        await { signInView.success }
        assertTrue(koin<AppPreferences>().isLoggedIn())
    }

    @Test
    fun signUpShowsTheBackendsRefusal() {
        val email = Jobs.customer(backend)
        val (consent, view) = consentScreen()
        consent.signUp(SignUpRequest(email, "secret1", "secret1", gdpr = mutableMapOf("terms" to true)))
        assertEquals("An account with this e-mail address already exists. Please sign in.", await { view.error })
        assertFalse(view.verification)
    }

    @Test
    fun signInFailuresShowTheBackendsMessageOrAskForVerification() {
        val email = Jobs.customer(backend)
        val (signIn, view) = signInScreen()
        signIn.signIn(SignInRequest(email, "wrong-password"))
        assertEquals("The e-mail address or the password is wrong.", await { view.error })
        assertFalse(koin<AppPreferences>().isLoggedIn())

        // An account whose address isn't confirmed yet is sent to the verification screen.
        val unconfirmed = Jobs.email("unconfirmed")
        consentScreen().let { (consent, consentView) ->
            consent.signUp(SignUpRequest(unconfirmed, "secret1", "secret1", gdpr = mutableMapOf("terms" to true)))
            await { consentView.verification.takeIf { it } }
        }
        signIn.signIn(SignInRequest(unconfirmed, "secret1"))
        await { view.verification.takeIf { it } }
        assertEquals(null, view.success)
    }

    @Test
    fun forgotPasswordMailsATemporaryPasswordThatSignsInForARenewal() {
        val email = Jobs.customer(backend)
        val forgot = koin<ForgotPasswordViewModel>()
        var sent: BaseResponse? = null
        var error: String? = null
        val screen = Jobs.attach(forgot, object : ForgotPasswordView {
            override fun onForgotPasswordSuccess(baseResponse: BaseResponse) { sent = baseResponse }
            override fun onForgotPasswordError(errorMessage: String) { error = errorMessage }
        })
        forgot.authEvents.observe(screen, forgot.responseObserver, forgot.uiStateObserver)
        forgot.submitRequest(ForgotPasswordRequest(email))
        await { sent }

        val (signIn, view) = signInScreen()
        signIn.signIn(SignInRequest(email, Jobs.mailed(backend, email, "password")))
        await { view.renew }
        assertEquals(null, view.success)

        forgot.submitRequest(ForgotPasswordRequest("nobody@example.com"))
        assertEquals("There is no account with this e-mail address.", await { error })
    }

    @Test
    fun updatedTermsAreAcceptedBeforeTheSignInCompletes() {
        val email = Jobs.customer(backend)
        backend.publishTerms()
        val (signIn, view) = signInScreen()
        signIn.signIn(SignInRequest(email, "secret1"))
        val terms = await { view.terms }
        assertEquals(null, view.success)
        assertFalse(koin<AppPreferences>().isLoggedIn())

        signIn.updateTerms("", UpdateTermsRequest(terms.token, update = true))
        await { view.success }
        assertTrue(koin<AppPreferences>().isLoggedIn())
    }
}
