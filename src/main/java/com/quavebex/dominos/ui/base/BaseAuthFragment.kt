/*
 * Base for sign-in and sign-up bottom sheets that share a Koin-injected SocialLoginManager and the
 * sign-up state being collected. onCreate registers an activity-result launcher whose results go
 * to the manager. launchResultFlow later hands that launcher to the manager, so it only acts once
 * onCreate has stored one. The other helpers forward to the manager under alternative names, and
 * resetConsentFragment drops the consent screen and logs out.
 */
package com.quavebex.dominos.ui.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.io.models.auth.SignUpRequest
import com.quavebex.dominos.ui.base.dialog.BaseBottomSheetDialogFragment
import com.quavebex.dominos.ui.main.auth.signUp.consent.SignUpConsentFragment
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import org.koin.android.ext.android.inject
import social.login.SocialLoginListener
import social.login.SocialLoginManager

abstract class BaseAuthFragment<K: ViewDataBinding, V, T : BasePresenter<V>> : BaseBottomSheetDialogFragment<K, V, T>(), MvpView, SocialLoginListener {

    /**
     * Resolved once from Koin on first use; despite its name, this is the social login manager,
     * not the MVP presenter type T.
     */
    private val presenter: SocialLoginManager by inject()

    protected var signUpConsentFragment: SignUpConsentFragment? = null

    @JvmName("consentFragmentOrNull")
    protected fun getSignUpConsentFragment(): SignUpConsentFragment? = signUpConsentFragment

    @JvmName("putConsentFragment")
    protected fun setSignUpConsentFragment(fragment: SignUpConsentFragment?) {
        this.signUpConsentFragment = fragment
    }

    protected var consentResponse: ConsentResponse? = null

    @JvmName("consentResponseOrNull")
    protected fun getConsentResponse(): ConsentResponse? = consentResponse

    @JvmName("putConsentResponse")
    protected fun setConsentResponse(response: ConsentResponse?) {
        this.consentResponse = response
    }

    /**
     * Created once per fragment instance; because it is a val, every caller of getSignUpRequest
     * receives the same object.
     */
    protected val signUpRequest = SignUpRequest()

    @JvmName("signUpRequestOf")
    protected fun getSignUpRequest(): SignUpRequest = signUpRequest

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerForActivityResult must be called before the fragment is started, which is why it
        // runs in onCreate.
        val activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                presenter.onActivityResult(result.resultCode, result.data)
            }
        setResultLauncher(activityResultLauncher)
    }

    protected fun launchResultFlow() {
        // Does nothing when no launcher has been stored, for example if called before onCreate.
        getResultLauncherValue()?.let {
            presenter.registerLaunchers(this, it, this.lifecycleScope)
        }
    }

    protected fun pausePresenter() {
        presenter.loginWithWindows(this)
    }

    protected fun attachPresenter() {
        presenter.setListener(this)
    }

    protected fun detachPresenter() {
        presenter.loginWithFacebook(this)
    }

    /** The social sign-in steps under the names the sign-in and sign-up screens call them by. */
    protected fun baseAttachPresenter() = attachPresenter()

    protected fun attachListener() = attachPresenter()

    protected fun initSocialLogin() = attachPresenter()

    protected fun signInWithSecondaryOne() = detachPresenter()

    protected fun signInWithSecondaryTwo() = launchResultFlow()

    protected fun signInWithSecondaryThree() = pausePresenter()

    protected fun resetConsentFragment() {
        // The reference is cleared before logging out, so the fragment does not keep the consent
        // screen after sign-out.
        signUpConsentFragment = null
        presenter.logOut()
    }

}
