/*
 * Runs the account flows against the backend that is shared by the whole class, driving
 * MainActivity through App the way a user would. It then checks what the screens show, the login
 * state in AppPreferences, and the backend's mailboxes and profiles. Most tests create an account
 * with Jobs.signUp and then call setLogin("0") before App.start, so the app opens signed out and
 * Home's order button leads to the sign-in sheet. Each test uses fresh addresses, because accounts
 * and mail from earlier tests stay in the backend.
 */
package com.quavebex.dominos.ui.main.auth

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPreferences
import com.facebook.FacebookActivity
import com.google.android.material.textfield.TextInputLayout
import com.quavebex.dominos.R
import com.quavebex.dominos.ui.main.App
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.auth.forgotPassword.ForgotPasswordFragment
import com.quavebex.dominos.ui.main.auth.forgotPassword.openEmail.ForgotPasswordOpenEmailFragment
import com.quavebex.dominos.ui.main.auth.signIn.SignInFragment
import com.quavebex.dominos.ui.main.auth.signUp.SignUpFragment
import com.quavebex.dominos.ui.main.auth.signUp.consent.SignUpConsentFragment
import com.quavebex.dominos.ui.main.auth.signUp.verification.VerificationFragment
import com.quavebex.dominos.ui.main.dialog.UpdateNewPassWordDialog
import com.quavebex.dominos.ui.main.dialog.UpdateTermsDialog
import com.quavebex.dominos.ui.main.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The account jobs from Home: sign in, social sign-in, sign-up with verification, forgotten password. */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Jobs.startBackend()
    }

    /**
     * Koin's global context outlives each test's application. Stopping it lets the next test's app
     * start Koin again, and keeps Jobs.koin from returning the previous test's objects.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * The nanosecond suffix keeps each account new in the shared backend, for example
     * "anna-<nanos>".
     */
    private fun email(name: String) = "$name-${System.nanoTime()}@example.com"

    /**
     * Checks the preference the app keeps, not anything on screen.
     */
    private fun signedIn() = Jobs.koin<AppPreferences>().isLoggedIn()

    @Test
    fun signInRefusesEmptyFieldsAndAWrongPasswordThenSignsIn() {
        val email = email("anna").also { Jobs.signUp(it) }
        // Undoes the sign-in that Jobs.signUp left in the preferences.
        Jobs.koin<AppPreferences>().setLogin("0")
        val app = App.start()
        app.click(R.id.order_button)
        app.await<SignInFragment>()
        app.type(R.id.user_name_input, email)
        // With only the user name typed, the submit button must turn disabled once the field
        // checks have run.
        Jobs.await("sign-in refused without a password") { !app.view(R.id.submit_button).isEnabled }
        app.type(R.id.password_input, "wrong-password")
        app.click(R.id.submit_button)
        Jobs.await("message") { app.viewOrNull(R.id.message) != null }
        assertEquals("The e-mail address or the password is wrong.", app.text(R.id.message))
        // Dismissing the error leaves the sheet open with the user name still typed, so only the
        // password is typed again.
        app.click(R.id.positive_button)
        assertFalse(signedIn())

        app.type(R.id.password_input, Jobs.PASSWORD)
        app.click(R.id.submit_button)
        Jobs.await("signed in") { signedIn() }
        // A successful sign-in closes the sheet and returns to Home.
        assertTrue(app.await<HomeFragment>().isVisible)
        assertEquals(null, app.shown<SignInFragment>())
    }

    @Test
    fun updatedTermsAreAcceptedInTheirDialogBeforeTheSignInCompletes() {
        // Both accounts exist before publishTerms, so both meet the new terms at their next
        // sign-in. The first declines them and the second accepts.
        val declining = email("delete").also { Jobs.signUp(it) }
        val email = email("terms").also { Jobs.signUp(it) }
        Jobs.koin<AppPreferences>().setLogin("0")
        Jobs.backend.publishTerms()
        val app = App.start()
        app.click(R.id.order_button)
        // "Nein" asks whether to delete the account instead; "Ja" deletes it and the app stays signed out.
        app.type(R.id.user_name_input, declining)
        app.type(R.id.password_input, Jobs.PASSWORD)
        app.click(R.id.submit_button)
        val terms = app.await<UpdateTermsDialog>()
        app.click(R.id.no_button)
        // The delete question is also an UpdateTermsDialog, so it is told apart from the terms
        // dialog by identity.
        Jobs.await("delete question") { app.shown<UpdateTermsDialog>().let { it != null && it !== terms } }
        assertEquals("Would you rather delete your account instead?", app.text(R.id.message_text))
        app.click(R.id.yes_button)
        Jobs.await("message") { app.viewOrNull(R.id.message) != null }
        assertEquals("Your account has been deleted.", app.text(R.id.message))
        // The backend no longer holds a profile for the declined account.
        assertEquals(null, Jobs.backend.profile(declining))
        assertFalse(signedIn())
        app.click(R.id.positive_button)

        app.type(R.id.user_name_input, email)
        app.type(R.id.password_input, Jobs.PASSWORD)
        app.click(R.id.submit_button)
        app.await<UpdateTermsDialog>()
        // While the terms are still pending, the app stays signed out.
        assertFalse(signedIn())
        app.click(R.id.yes_button)
        Jobs.await("signed in") { signedIn() }
    }

    @Test
    fun bothSocialButtonsStartTheirSignInAndALinkedAccountSignsIn() {
        val email = email("social").also { Jobs.signUp(it) }
        Jobs.koin<AppPreferences>().setLogin("0")
        // The backend maps this token to the account, and the redirect below carries the same
        // token.
        Jobs.backend.linkSocial(email, "windowslive", "live-token-1")
        val app = App.start()
        app.click(R.id.order_button)
        app.await<SignInFragment>()

        app.click(R.id.secondary_one_button)
        // Taking the started activity consumes it, so the Facebook button must have started
        // FacebookActivity for a result.
        val facebook = shadowOf(app.activity).nextStartedActivityForResult.intent
        assertEquals(FacebookActivity::class.java.name, facebook.component?.className)

        app.click(R.id.secondary_three_button)
        // The second service's sign-in opens as a dialog whose content is a WebView.
        val page = ShadowDialog.getLatestDialog().findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        val loaded = shadowOf(page).lastLoadedUrl
        // The loaded URL doubles as the failure message.
        assertTrue(loaded, loaded.startsWith("https://login.live.com/") && "client_id=" in loaded)
        // The service redirects with the account's token; the app signs in with it at the shop.
        val redirect = android.net.Uri.parse("https://login.live.com/oauth20_desktop.srf#access_token=live-token-1")
        // No page loads in the test, so the redirect is handed straight to the app's
        // WebViewClient, as the WebView would do.
        page.webViewClient.shouldOverrideUrlLoading(page, object : WebResourceRequest {
            override fun getUrl() = redirect
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        Jobs.await("signed in") { signedIn() }
        app.await<HomeFragment>()
    }

    @Test
    fun signUpWithConsentsIsVerifiedByTheMailedLink() {
        val email = email("new")
        val app = App.start()
        app.click(R.id.order_button)
        app.click(R.id.sign_up_text)
        app.await<SignUpFragment>()
        // Submitting the empty form flags the required fields; the first name's error stands for
        // all of them.
        app.click(R.id.acb_sign_up)
        Jobs.await("required fields flagged") { (app.view(R.id.first_name_input) as TextInputLayout).error != null }
        app.type(R.id.first_name_input, "Anna")
        app.type(R.id.last_name_input, "Berger")
        app.type(R.id.email_input, email)
        app.type(R.id.password_input, "Pizza2026")
        app.type(R.id.password_verify_input, "Pizza2026")
        app.click(R.id.acb_sign_up)

        app.await<SignUpConsentFragment>()
        // Waits for the consent list to show its terms row, scrolling if needed, before the
        // laid-out rows are switched on one by one.
        app.row(R.id.consents_recycler_view, "I accept the terms and the privacy policy.")
        val consents = app.view(R.id.consents_recycler_view) as RecyclerView
        (0 until consents.childCount).forEach { app.click(consents.getChildAt(it).findViewById(R.id.consent_switch)) }
        app.click(R.id.confirm_button)

        app.await<VerificationFragment>()
        assertEquals(email, app.text(R.id.email_text))
        // Sign-up sends exactly one mail, and the resend button adds a second.
        assertEquals(1, Jobs.backend.mailbox(email).size)
        app.click(R.id.resend_button)
        Jobs.await("mailed again") { Jobs.backend.mailbox(email).size == 2 }

        // The link in the mail, opened in a browser, confirms the address; then the account signs in.
        assertTrue(Jobs.openMailedLink(email).contains("your e-mail address is confirmed"))
        // Closing verification returns to Home, where App.signIn opens the sheet again and uses
        // the password chosen above.
        app.click(R.id.close_button)
        app.signIn(email, "Pizza2026")
    }

    @Test
    fun forgotPasswordMailsATemporaryPasswordThatSignsInOnceToChooseANewOne() {
        val email = email("forgot").also { Jobs.signUp(it) }
        Jobs.koin<AppPreferences>().setLogin("0")
        val app = App.start()
        app.click(R.id.order_button)
        app.click(R.id.forgot_password_text)
        app.await<ForgotPasswordFragment>()
        // The sign-in form's user name field must not be among the shown views.
        assertEquals(null, app.viewOrNull(R.id.user_name_input))
        app.type(R.id.email_input, email)
        app.click(R.id.submit_button)

        // The open-email screen covers the form beneath it.
        val openEmail = app.await<ForgotPasswordOpenEmailFragment>().requireView()
        // A fully opaque background at the parent's full height shows that the open-email screen
        // hides the form.
        assertEquals(255, (openEmail.background as ColorDrawable).alpha)
        assertEquals((openEmail.parent as View).height, openEmail.height)
        Jobs.await("mailed") { Jobs.backend.mailbox(email).any { "password=" in it } }
        app.click(R.id.continue_button)
        // The continue button must start a mail app, either directly (ACTION_MAIN) or through a
        // chooser.
        val mail = shadowOf(app.activity).nextStartedActivity
        assertTrue(mail.action, mail.action == Intent.ACTION_MAIN || mail.action == Intent.ACTION_CHOOSER)

        // Back in the sheet, the mailed password signs in only to choose a new one.
        val temporary = Jobs.backend.mailbox(email).last().substringAfter("password=")
        app.click(R.id.login_button)
        app.type(R.id.user_name_input, email)
        app.type(R.id.password_input, temporary)
        app.click(R.id.submit_button)
        // The temporary password leads to the new-password dialog rather than completing the
        // sign-in.
        app.await<UpdateNewPassWordDialog>()
        assertEquals("You signed in with a temporary password. Please choose a new one.", app.text(R.id.message_text))
        assertFalse(signedIn())
        app.type(R.id.pass_input, "Renewed2027")
        app.type(R.id.confirm_pass_input, "Renewed2027")
        app.click(R.id.accept_button)
        Jobs.await("signed in") { signedIn() }
        app.await<HomeFragment>()

        // Signs out and tries the temporary password again; it is refused, so it signs in only
        // once.
        Jobs.koin<AppPreferences>().setLogin("0")
        app.click(R.id.order_button)
        app.type(R.id.user_name_input, email)
        app.type(R.id.password_input, temporary)
        app.click(R.id.submit_button)
        Jobs.await("message") { app.viewOrNull(R.id.message) != null }
        assertEquals("The e-mail address or the password is wrong.", app.text(R.id.message))
    }
}
