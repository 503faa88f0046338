/*
 * Sends verification-email requests through the auth repository and maps its load states and
 * responses onto the attached VerificationView. It only exposes observers, which the fragment
 * subscribes to loadingMonitor's data and networkState. A loading state freezes the view, and a
 * failure restores it and shows an error unless it is retried. Each response decides between the
 * success message and an error.
 */
package com.quavebex.dominos.ui.main.auth.signUp.verification

import android.content.Context
import androidx.lifecycle.Observer
import errors.ErrorUtils
import resource.LoadState
import resource.Resource
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.SignUpResponse
import com.quavebex.dominos.io.models.auth.VerificationResponse
import com.quavebex.dominos.io.models.auth.VerifyRequest
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.main.SignUpCall
import com.quavebex.dominos.io.repositories.main.VerifyCall
import com.quavebex.dominos.ui.base.BasePresenter2

class VerificationViewModel(private val context: Context, private val authRepository: AuthRepository) : BasePresenter2<VerificationView>() {

    /**
     * Each call starts a new VerifyCall for the given address; the results come back through
     * authLiveData and stateLiveData.
     */
    fun verify(email: String) = authRepository.loadData(context, VerifyCall(VerifyRequest(email)))

    val loadingMonitor get() = authRepository.response
    val stateLiveData = Observer<Resource<*>> { handleState(it) }
    val authLiveData = Observer<AuthResponse> { handleAuthResponse(it)  }

    /**
     * Notifies the repository's response holder before the base class clears.
     */
    override fun onCleared() {
        loadingMonitor.viewModelCleared.invoke()
        super.onCleared()
    }

    private fun handleState(resource: Resource<*>) {
        when (resource.state) {
            LoadState.LOADING -> {
                view<VerificationView>()?.run { onViewStopped(); hideKeyboard() }
            }

            LoadState.FAILED -> {
                view<VerificationView>()?.apply {
                    onViewReady(); hideLoading()

                    resource.error?.let { error ->
                        if (!ErrorUtils.handleRetry(error) { showLoading() }) {
                            // Both sign-up and resend failures go to showVerificationError; other actions
                            // only hide loading.
                            when (resource.action) {
                                is SignUpCall, is VerifyCall -> view<VerificationView>()?.run {
                                    // context.let reuses the same context to look up the fallback
                                    // string when ErrorUtils gives no message.
                                    context.let {
                                        showVerificationError(ErrorUtils.getMessage(error, context) ?: it.resources.getString(
                                            R.string.error_server_not_response));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else -> { view<VerificationView>()?.run { onViewReady(); hideLoading() }
            }
        }
    }

    private fun handleAuthResponse(response: AuthResponse) {

        // A VerificationResponse shows the success message whatever its contents.
        when (response) {

            is VerificationResponse -> view<VerificationView>()?.showVerification()

            is SignUpResponse -> when {
                // A SignUpResponse counts as success only with needVerification and no error.
                // Otherwise its visible error is shown, or nothing is shown when that is null.
                response.needVerification && !response.containsError -> view<VerificationView>()?.showVerification()
                else -> response.error?.visible?.let {
                    view<VerificationView>()?.showVerificationError(it)
                }
            }
        }
    }

}
