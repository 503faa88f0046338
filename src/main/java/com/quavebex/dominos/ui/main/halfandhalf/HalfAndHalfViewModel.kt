/*
 * Sends basket save, basket calculate and authenticated-function requests through two
 * repositories, and turns their results into calls on the attached HalfAndHalfView. The view reads
 * authState and basketState and attaches the three exposed observers. requestObserver maps loading
 * and failure states to view updates and to auth, retry or message handling. basketObserver
 * forwards a calculated basket unless a login is needed, and authObserver runs a deferred function
 * after a clean auto sign-in. onCleared tells both response holders that the view model is gone.
 */
package com.quavebex.dominos.ui.main.halfandhalf

import android.content.Context
import androidx.lifecycle.Observer
import app.prefs.AppPreferences
import resource.LoadState
import resource.Resource
import errors.ErrorUtils
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.AutoSignInResponse
import com.quavebex.dominos.io.models.basket.Basket
import com.quavebex.dominos.io.models.basket.BasketResponse
import com.quavebex.dominos.io.models.basket.CalculatedResponse
import com.quavebex.dominos.io.repositories.basket.BasketCalculateRequest
import com.quavebex.dominos.io.repositories.basket.BasketRepository
import com.quavebex.dominos.io.repositories.basket.BasketRequest
import com.quavebex.dominos.io.repositories.basket.BasketSaveRequest
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.main.FunctionRequest
import com.quavebex.dominos.ui.base.BasePresenter2

/**
 * ViewModel handling basket and authentication requests for the half and half screen
 */
class HalfAndHalfViewModel(
    private val context: Context,
    private val basketRepo: BasketRepository,
    private val authRepo: AuthRepository,
    private val shares: AppPreferences
) : BasePresenter2<HalfAndHalfView>() {

    // region Repositories and State

    fun saveBasket(basket: Basket) {
        // The result is reported later through the repository's response, not returned here.
        basketRepo.execute(context, BasketSaveRequest(basket = basket))
    }

    fun updateBasket(basket: Basket) {
        basketRepo.execute(context, BasketCalculateRequest(basket))
    }

    fun runAuthenticated(function: () -> Unit) {
        // The lambda is wrapped in a FunctionRequest. handleAuthResponse calls the response's
        // function only when auto sign-in needs no manual login and has no error.
        authRepo.execute(context, FunctionRequest(function))
    }

    // Repository states
    val authState get() = authRepo.response
    val basketState get() = basketRepo.response

    /**
     * Each observer is a single stored instance, so the same object that was added can later be
     * removed.
     */
    private val _authObserver = Observer<AuthResponse> { response -> handleAuthResponse(response) }
    val authObserver : Observer<AuthResponse>
        get() = _authObserver

    private val _basketObserver = Observer<BasketResponse> { response -> handleCalculatedResponse(response) }
    val basketObserver : Observer<BasketResponse>
        get() = _basketObserver

    private val _requestObserver = Observer<Resource<*>> { response -> handleBasketResult(response) }
    val requestObserver: Observer<Resource<*>>
        get() = _requestObserver

    private fun handleAuthResponse(response: AuthResponse) {
        // Auth responses of any other type are ignored.
        if (response is AutoSignInResponse) {
            if (response.needsManualLogin) {
                // When a manual login is needed, the view is told through onViewResumed and the
                // deferred function is not run.
                view?.onViewResumed()
            } else {
                if (!response.containsError) {
                    response.function()
                }
            }
        }
    }

    private fun handleBasketResult(response: Resource<*>) {
        when (response.loadState) {
            LoadState.LOADING -> view?.apply {
                // While a request is loading, the view is stopped and the keyboard is hidden.
                onViewStopped()
                hideKeyboard()
            }

            LoadState.FAILED -> {
                view?.apply {
                    // On failure the view is first returned to its ready state with loading
                    // hidden, and then the error is handled.
                    onViewReady()
                    hideLoading()

                    // data carries the request that failed. A null stays null and falls to the
                    // else branch, while data that is not a BasketRequest throws.
                    val data = response.data as BasketRequest?
                    when(data) {
                        is BasketSaveRequest -> {
                            // With a null error, nothing more is shown beyond the reset above.
                            val error = response.error
                            if(error != null) {
                                // Auth error: sign in again, then save the basket again
                                if (!ErrorUtils.handleAuthError(error) { runAuthenticated { saveBasket((response.data as BasketSaveRequest).basket) } }) {
                                    // Retryable error
                                    if (!ErrorUtils.handleRetryError(error) { showLoading() }) {
                                        // Error text from the response, or the generic one
                                        this@HalfAndHalfViewModel.view?.showError(
                                            ErrorUtils.getErrorMessage(error, context)
                                                ?: context.resources.getString(R.string.error_message)
                                        )
                                    }
                                }
                            }
                        }
                        is BasketCalculateRequest -> {
                            // Calculate failures go through the same auth, retry and message order
                            // as saves, but an auth error triggers no follow-up request.
                            val error = response.error
                            if(error != null) {
                                // Auth error: nothing to retry
                                if (!ErrorUtils.handleAuthError(error) { }) {
                                    // Retryable error
                                    if (!ErrorUtils.handleRetryError(error) { showLoading() }) {
                                        // Error text from the response, or the generic one
                                        this@HalfAndHalfViewModel.view?.showError(
                                            ErrorUtils.getErrorMessage(error, context)
                                                ?: context.resources.getString(R.string.error_message)
                                        )
                                    }
                                }
                            }
                        }

                        else -> {
                            this.onViewReady()
                            this.hideLoading()
                        }
                    }
                }
            }
            else -> view?.apply {
                // Any other state, such as success, just returns the view to ready with loading
                // hidden.
                onViewReady()
                hideLoading()
            }
        }
    }

    private fun handleCalculatedResponse(response: BasketResponse) {
        // Basket responses of any other type are ignored.
        if (response is CalculatedResponse) {
            if (response.needsManualLogin) {
                view?.onViewResumed()
            } else {
                // If an auto login is still pending, nothing is passed to the view yet.
                if (!response.needsAutoLogin) {
                    view?.onBasketCalculated(response)
                }
            }
        }
    }

    // endregion

    override fun onCleared() {
        // Both response holders are notified before the base class clears.
        basketState.viewModelCleared()
        authState.viewModelCleared()
        super.onCleared()
    }
}
