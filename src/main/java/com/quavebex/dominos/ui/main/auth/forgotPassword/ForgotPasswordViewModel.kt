/*
 * Turns repository results for the forgot-password call into calls on its view. submitRequest
 * starts the call through the shared AuthRepository. The fragment registers responseObserver and
 * uiStateObserver on authEvents, so results come back through handleAuthResponse and
 * handleUiState. Load states switch the view between busy and ready. Error messages are passed to
 * onForgotPasswordError.
 */
package com.quavebex.dominos.ui.main.auth.forgotPassword

import android.content.Context
import androidx.lifecycle.Observer
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.ForgotPasswordRequest
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.main.ForgotPasswordCall
import com.quavebex.dominos.ui.base.BasePresenter2
import errors.getMessage
import errors.isHandled
import app.task.RepoResponse
import resource.LoadState
import resource.Resource

class ForgotPasswordViewModel(private val context: Context, private val authRepository: AuthRepository) : BasePresenter2<ForgotPasswordView>() {

    val responseObserver: Observer<AuthResponse> = Observer { handleAuthResponse(it) }

    val uiStateObserver: Observer<Resource<*>> = Observer { handleUiState(it) }

    /**
     * Read from the repository each time, so it is the same holder the request writes to.
     */
    val authEvents: RepoResponse
        get() = authRepository.response

    fun submitRequest(forgotPasswordRequest: ForgotPasswordRequest) {
        // Wrapping the request in ForgotPasswordCall lets the failure branch tell this screen's
        // request apart from others.
        authRepository.loadData(context, ForgotPasswordCall(forgotPasswordRequest))
    }

    override fun onCleared() {
        // Tells the repository that this view model is going away before the base cleanup runs.
        authEvents.viewModelCleared.invoke()
        super.onCleared()
    }

    /**
     * LOADING stops the view and hides the keyboard. FAILED and all other states make it ready and
     * hide loading.
     */
    private fun handleUiState(resource: Resource<*>) {
        when (resource.status) {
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
                    val error = resource.error
                    // Only errors not handled globally and raised by this screen's request are shown here
                    if (error != null && !error.isHandled { showLoading() } && resource.action is ForgotPasswordCall) {
                        // Falls back to the generic unknown-error text when getMessage returns
                        // null.
                        this@ForgotPasswordViewModel.view?.onForgotPasswordError(
                            error.getMessage(context) ?: context.resources.getString(R.string.error_message_unknown)
                        )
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
        // An error response is reported only when its visible text is non-null. Otherwise nothing
        // reaches the view.
        if (response.containsError) {
            response.error?.visible?.let { visible ->
                view?.apply { onForgotPasswordError(visible) }
            }
        } else {
            view?.apply {
                onForgotPasswordSuccess(response)
            }
        }
    }

}
