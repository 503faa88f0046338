/*
 * Handles sign-up: socialSignUp and submitCase send calls through authRepository.loadData. The two
 * Observer fields cast incoming values and hand them to onRequestState and onAuthResponse, which
 * drive SignUpView. It follows the same pattern as SignInViewModel, but social success skips any
 * terms check and plain sign-up results depend on feature flags.
 */
package com.quavebex.dominos.ui.main.auth.signUp

import android.content.Context
import androidx.lifecycle.Observer
import app.prefs.AppPreferences
import app.task.RepoResponse
import resource.LoadState
import resource.Resource
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.io.models.auth.SignUpResponse
import com.quavebex.dominos.io.models.auth.SocialSignInRequest
import com.quavebex.dominos.io.models.auth.SocialSignResponse
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.main.CaseRequest
import com.quavebex.dominos.io.repositories.main.SocialSignInCall
import com.quavebex.dominos.ui.base.BasePresenter2
import errors.ErrorUtils
import app.util.FeatureFlags

class SignUpViewModel(
    private val context: Context,
    private val authRepository: AuthRepository,
    private val shares: AppPreferences
) :
    BasePresenter2<SignUpView>() {

    val cancelHandle: RepoResponse
        get() = authRepository.response

    fun submitCase(case: String) {
        authRepository.loadData(context, CaseRequest(case))
    }

    val loadState: Observer<Any> = Observer {
        onRequestState(it as Resource<*>)
    }

    /**
     * Non-AuthResponse values throw ClassCastException on this cast, as non-Resource values do in
     * loadState.
     */
    val authResult: Observer<Any> = Observer {
        onAuthResponse(it as AuthResponse)
    }

    fun socialSignUp(type: String, socialSignInRequest: SocialSignInRequest) {
        authRepository.loadData(context, SocialSignInCall(type, socialSignInRequest))
    }

    // login flag: "1" once signed in, "0" otherwise
    private fun onAuthResponse(it: AuthResponse) {
        if (it is ConsentResponse) {
            if (it.options!=null&& it.options!!.isNotEmpty()) {
                view2?.showConsent(it)
                return
            }
            view2?.showSignUpMessage("")
        } else if (it is SignUpResponse) {
            // When both flags are off, a SignUpResponse is dropped with no callback, so the screen
            // gets no result.
            if (FeatureFlags.isRegistrationEnabled() || FeatureFlags.isSocialSignUpEnabled()) {
                // Unlike the social branch, a sign-up error does not reset the login flag.
                if (it.containsError) {
                    if (it.error != null) {
                        if (it.error!!.visible != null) {
                            view2?.showRegisterError(it.error!!.visible!!)
                        }
                    }
                } else if (it.needVerification) {
                    // This branch restores the view and hides loading itself before showing
                    // verification; the other branches here do not.
                    view2?.onViewReady()
                    view2?.hideLoading()
                    shares.setLogin("0")
                    view2?.showVerification()
                } else {
                    // Success reports to the view but does not set the login flag.
                    view2?.showSignUpSuccess()
                }
            }
        } else if (it is SocialSignResponse) {
            if (it.containsError) {
                shares.setLogin("0")
                if (it.error != null) {
                    if (it.error!!.visible != null) {
                        view2?.showSocialError(it.error!!.visible!!)
                    }
                }
            } else if (it.needRegister) {
                shares.setLogin("0")
                view2?.showRegister(it.type, it.token, it.authArray)
            } else {
                // Social success sets the login flag to "1" directly, without the needsUpdateTerms
                // check that the sign-in screen performs.
                shares.setLogin("1")
                view2?.showSocialSuccess(it.type)
            }
        }
    }

    private fun onRequestState(it: Resource<*>) {
        when (it.loadState) {
            LoadState.LOADING -> {
                view2?.onViewStopped()
                view2?.hideKeyboard()
            }
            LoadState.FAILED -> {
                // With no attached view the failure is ignored; otherwise the screen is re-enabled
                // before any error handling.
                val view = view2 ?: return
                view.onViewReady()
                view.hideLoading()
                val throwable = it.throwable ?: return
                if (ErrorUtils.handleError(throwable) {
                        view.showLoading()
                    }) return
                // Only failed CaseRequest calls produce a message, the fixed text "Error"; other
                // failed calls just restore the view.
                if (it.action is CaseRequest) {
                    view2?.showSignUpMessage("Error")
                }
            }
            else -> {
                view2?.onViewReady()
                view2?.hideLoading()
            }
        }
    }

    override fun onCleared() {
        // Runs the repository's clear hook before the base cleanup.
        cancelHandle.viewModelCleared.invoke()
        super.onCleared()
    }
}
