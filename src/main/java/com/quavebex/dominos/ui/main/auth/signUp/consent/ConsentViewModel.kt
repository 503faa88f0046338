/*
 * Sends email and social sign-up requests through the auth repository and turns the repository's
 * load states and responses into calls on the attached ConsentView. The presenter observes nothing
 * itself: the screen must subscribe stateLiveData and authLiveData to loadingMonitor's streams. A
 * loading state freezes the view, and a failure restores it and then retries or shows an error.
 * Each response picks which screen callback runs, and social results also store a login flag in
 * preferences.
 */
package com.quavebex.dominos.ui.main.auth.signUp.consent

import android.content.Context
import androidx.lifecycle.Observer
import errors.ErrorUtils
import app.prefs.AppPreferences
import resource.LoadState
import resource.Resource
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.SignUpRequest
import com.quavebex.dominos.io.models.auth.SignUpResponse
import com.quavebex.dominos.io.models.auth.SocialSignResponse
import com.quavebex.dominos.io.models.auth.SocialSignUpRequest
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.main.SignUpCall
import com.quavebex.dominos.io.repositories.main.SocialSignUpCall
import com.quavebex.dominos.ui.base.BasePresenter2

class ConsentViewModel(private val context: Context,
                       private val authRepository: AuthRepository,
                       private val shares: AppPreferences
) :  BasePresenter2<ConsentView>() {

    fun signUp(signUpRequest: SignUpRequest) = authRepository.loadData(context, SignUpCall(signUpRequest))

    fun socialSignUp(path: String?, socialSignUpRequest: SocialSignUpRequest)
        = authRepository.loadData(context, SocialSignUpCall(path ?: "", socialSignUpRequest))

    val loadingMonitor get() = authRepository.response
    private val authStateLiveData = Observer<Resource<*>> { handleState(it) }
    private val authResultLiveData = Observer<AuthResponse>  { handleAuthResponse(it) }
    val stateLiveData get() = authStateLiveData
    val authLiveData get() = authResultLiveData

    /**
     * Notifies the repository's response holder that this presenter is gone before the base class
     * finishes clearing.
     */
    override fun onCleared() {
        loadingMonitor.viewModelCleared.invoke()
        super.onCleared()
    }

    private fun handleState(resource: Resource<*>) {
        when (resource.state) {
            LoadState.LOADING -> { view<ConsentView>()?.run { onViewStopped(); hideKeyboard() } }

            LoadState.FAILED -> {
                view<ConsentView>()?.apply {
                    onViewReady(); hideLoading()

                    resource.error?.let { error ->
                        if (!ErrorUtils.handleRetry(error) { showLoading() }) {
                            when (resource.action) {
                                is SignUpCall -> view<ConsentView>()?.run {
                                    // Falls back to the generic server-not-responding string when
                                    // ErrorUtils gives no message.
                                    showConsentError(ErrorUtils.getMessage(error, context) ?: context.resources.getString(
                                        R.string.error_server_not_response));
                                }
                            }
                        }
                    }
                }
            }

            else -> { view<ConsentView>()?.run { onViewReady(); hideLoading() }
            }
        }
    }

    private fun handleAuthResponse(response: AuthResponse) {
        when (response) {
            is SignUpResponse -> when {
                // Order matters: noDoubleOptIn wins even if needVerification is also set. Either
                // flag with containsError falls to the error branch, which shows nothing when
                // error or its visible text is null.
                response.noDoubleOptIn && !response.containsError -> view<ConsentView>()?.onSignUpComplete()

                response.needVerification && !response.containsError -> view<ConsentView>()?.showVerification()

                else -> response.error?.visible?.let {
                    view<ConsentView>()?.showConsentError(it)
                }
            }

            is SocialSignResponse -> {
                // A failed social sign-in stores login "0" and shows the visible error if there is
                // one; success stores "1" and hands the whole response to the view.
                if (response.containsError){
                    shares.setLogin("0")
                    response.error?.visible?.let { view<ConsentView>()?.showSocialError(it) }
                }else{
                    shares.setLogin("1")
                    view<ConsentView>()?.onSocialSignIn(response)
                }
            }
        }
    }

}
