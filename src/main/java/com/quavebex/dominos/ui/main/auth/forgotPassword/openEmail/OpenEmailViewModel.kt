/*
 * Presenter for the open-email sheet. Its response observer discards auth responses. Its state
 * observer only switches the view between busy and ready.
 */
package com.quavebex.dominos.ui.main.auth.forgotPassword.openEmail

import android.content.Context
import androidx.lifecycle.Observer
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.ui.base.BasePresenter2
import resource.LoadState
import resource.Resource

class OpenEmailViewModel(private val context: Context, private val authRepository: AuthRepository) : BasePresenter2<OpenEmailView>() {

    private val responseObserver: Observer<AuthResponse> = Observer { ignoreResponse(it) }

    private val uiStateObserver: Observer<Resource<Any?>> = Observer { handleUiState(it) }

    private fun ignoreResponse(response: AuthResponse) {
        // Not used in this screen
    }

    /**
     * LOADING stops the view and hides the keyboard. FAILED and any other state make it ready
     * again and hide loading. No error message is shown here.
     */
    private fun handleUiState(resource: Resource<Any?>) {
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
                    resource.error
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

}
