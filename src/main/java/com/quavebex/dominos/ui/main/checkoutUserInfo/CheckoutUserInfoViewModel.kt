/*
 * Links the checkout user-info screen to an auth repository and a profile-detail repository. The
 * screen attaches the exposed observers to authResult, profileResult and a Resource stream, and
 * the observers turn emissions into view calls. launchAuthenticated wraps a block in a
 * FunctionRequest for the auth repository. The block runs only when an AutoSignInResponse arrives
 * without an error and without needing manual login. The load state stops the view while loading
 * and restores it otherwise. Failures are routed by which action failed. onCleared notifies both
 * repository responses before the base cleanup.
 */
package com.quavebex.dominos.ui.main.checkoutUserInfo

import android.content.Context
import androidx.lifecycle.Observer
import resource.LoadState
import resource.Resource
import errors.getErrorMessage
import errors.handleAuthError
import errors.handleRetryableError
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.AutoSignInResponse
import com.quavebex.dominos.io.models.profile.ProfileDetailUpdateResponse
import com.quavebex.dominos.io.models.profile.ProfileResponse
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.main.FunctionRequest
import com.quavebex.dominos.io.repositories.profile.detail.FetchProfileDetailAction
import com.quavebex.dominos.io.repositories.profile.detail.ProfileDetailRepository
import com.quavebex.dominos.io.repositories.profile.detail.ProfileDetailResult
import com.quavebex.dominos.io.repositories.profile.detail.ProfileDetailUpdateArgs
import com.quavebex.dominos.ui.base.BasePresenter2

class CheckoutUserInfoViewModel(
    private val context: Context,
    private val authRepository: AuthRepository,
    private val profileDetailRepository: ProfileDetailRepository
) : BasePresenter2<CheckoutUserInfoView>() {

    fun launchAuthenticated(block: () -> Unit) {
        authRepository.loadData(context, FunctionRequest(block))
    }

    /**
     * A getter, so each read returns the repository's current response rather than a value
     * captured at construction.
     */
    val authResult get() = authRepository.response
    val authResultObserver = Observer<AuthResponse> { handleAuthResponse(it) }

    val profileResult get() = profileDetailRepository.response
    /**
     * Only update responses are acted on and any other ProfileResponse is ignored. An error whose
     * visible text is null shows nothing.
     */
    val profileResultObserver = Observer<ProfileResponse> {
        when (it) {
            is ProfileDetailUpdateResponse -> {
                if (it.containsError) {
                    it.error?.visible?.let { visible ->
                        view?.showUserInfoError(visible)
                    }
                } else {
                    view?.refreshView()
                }
            }
        }
    }

    fun fetchProfileDetail() {
        profileDetailRepository.loadData(context, FetchProfileDetailAction())
    }

    val profileDetailObserver = Observer<Resource<*>> { handleLoadState(it) }

    override fun onCleared() {
        // Both repositories are told the model is gone before super.onCleared runs.
        profileResult.viewModelCleared.invoke()
        authResult.viewModelCleared.invoke()
        super.onCleared()
    }

    private fun handleLoadState(resource: Resource<*>) {
        when (resource.state) {
            LoadState.LOADING -> {
                view?.apply {
                    onViewStopped()
                    hideKeyboard()
                }
            }
            LoadState.FAILED -> {
                view?.apply {
                    onViewReady()
                    hideLoading()
                    // The data must be a ProfileDetailResult or null, because the cast throws on
                    // any other type. Null data falls through to the else branch.
                    when (resource.data as ProfileDetailResult?) {
                        is FetchProfileDetailAction -> {
                            resource.error?.let { error ->
                                // An expired session is refreshed and the profile fetched again
                                if (handleAuthError(error) { launchAuthenticated { fetchProfileDetail() } }) return
                                // showLoading is passed as the retry action, so a retryable
                                // failure puts the spinner back instead of showing an error.
                                if (handleRetryableError(error) { showLoading() }) return
                                // Falls back to the generic R.string.oops text when the error
                                // yields no message.
                                view?.showError(error.getErrorMessage(context) ?: context.resources.getString(R.string.oops))
                            }
                        }
                        is ProfileDetailUpdateArgs -> {
                            resource.error?.let { error ->
                                if (handleRetryableError(error) { showLoading() }) return
                                view?.showError(error.getErrorMessage(context) ?: context.resources.getString(R.string.oops))
                            }
                        }
                        else -> {
                            onViewReady()
                            hideLoading()
                        }
                    }
                }
            }
            else -> {
                view?.apply {
                    onViewReady()
                    hideLoading()
                }
            }
        }
    }

    private fun handleAuthResponse(response: AuthResponse) {
        when (response) {
            is AutoSignInResponse -> {
                // A manual login is needed, so the queued block is dropped and the view is only
                // resumed.
                if (response.needsManualLogin) {
                    view?.onViewResumed()
                } else {
                    if (!response.containsError) {
                        // Runs the block passed to launchAuthenticated, for example the profile
                        // refetch. If the response contains an error, nothing happens.
                        response.function.invoke()
                    }
                }
            }
        }
    }
}
