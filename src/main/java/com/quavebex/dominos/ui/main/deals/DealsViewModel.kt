/*
 * Connects the deals screen to the basket and auth repositories: addToBasket sends a save request,
 * and three observers turn the responses and load states the repositories emit into view calls.
 * When ErrorUtils treats a failed save's error as an auth error, the save is wrapped in a
 * FunctionRequest through runWhenAuthorized and resubmitted once authObserver sees a successful
 * automatic sign-in. Every view call goes through the nullable view, so nothing reaches the screen
 * while no view is attached. onCleared signals both repository states before the base class
 * clears.
 */
package com.quavebex.dominos.ui.main.deals

import android.content.Context
import androidx.lifecycle.Observer
import app.prefs.AppPreferences
import resource.LoadState
import resource.Resource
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
import errors.ErrorUtils
import errors.ErrorUtils.getOrNull

class DealsViewModel constructor(
    private val context: Context,
    private val basketRepo: BasketRepository,
    private val authRepo: AuthRepository,
    private val shares: AppPreferences,
) : BasePresenter2<DealsView>() {

    fun getAuthState() = authRepo.getState()
    fun getBasketState() = basketRepo.getState()

    /**
     * Only AutoSignInResponse is handled. When needsManualLogin is true, the view is told to
     * resume. Otherwise the function carried by the response runs, but only if the response has no
     * error.
     */
    val authObserver = Observer<AuthResponse> { response ->
        when (response) {
            is AutoSignInResponse -> {
                when (response.needsManualLogin) {
                    true -> view?.onViewResumed()
                    else -> if (!response.containsError) {
                        response.function.invoke()
                    }
                }
            }
        }
    }

    /**
     * The function is not run here; the auth repository receives it inside a FunctionRequest, and
     * authObserver invokes an AutoSignInResponse's function after a sign-in that needs no manual
     * login.
     */
    fun runWhenAuthorized(function: () -> Unit) {
        authRepo.execute(
            context,
            FunctionRequest(function)
        )
    }

    /**
     * Any BasketResponse other than CalculatedResponse is ignored.
     */
    val basketResponseObserver = Observer<BasketResponse> { response ->
        when (response) {
            is CalculatedResponse -> {
                when (response.needsManualLogin) {
                    true -> view?.onViewResumed()
                    else -> view?.onBasketCalculated(response)
                }
            }
        }
    }

    /**
     * LOADING stops the view and hides the keyboard, while FAILED and every other state make the
     * view ready and hide loading. FAILED then also routes the error according to which request
     * type state.data holds.
     */
    val basketStateObserver = Observer<Resource<*>> { state ->
        when (state.loadState) {
            LoadState.LOADING -> view?.run {
                onViewStopped()
                hideKeyboard()
            }
            LoadState.FAILED -> view?.run {
                onViewReady()
                hideLoading()

                when (state.data) {
                    is BasketSaveRequest -> {
                        val error = state.error

                        // A message is shown only when the error is non-null and both handlers
                        // return false. Because && short-circuits, handleSessionError is not
                        // called once handleAuthError returns true. For a save, the auth block
                        // resubmits the same basket after sign-in.
                        if (error != null && !ErrorUtils.handleAuthError(
                                error = error,
                                block = { authThenRetry(state) }
                            ) && !ErrorUtils.handleSessionError(
                                error = error,
                                block = { closeAfterRetry(this) }
                            )
                        ) {
                            // Falls back to the generic string when getOrNull gives no message for
                            // this context.
                            val message = error.getOrNull(context)
                                ?: context.resources.getString(R.string.something_went_wrong)

                            showError(message)
                        }
                    }
                    is BasketCalculateRequest -> {
                        val error = state.error

                        // Routed the same way as a save, but neither block retries the request;
                        // each only calls showLoading on the view.
                        if (error != null && !ErrorUtils.handleAuthError(
                                error = error,
                                block = { closeAfterFailure(this)  }
                            ) && !ErrorUtils.handleSessionError(
                                error = error,
                                block = { closeAfterError(this)  }
                            )
                        ) {
                            val message = error.getOrNull(context)
                                ?: context.resources.getString(R.string.something_went_wrong)

                            showError(message)
                        }
                    }
                    else -> {}
                }
            }
            else -> view?.run {
                onViewReady()
                hideLoading()
            }
        }
    }

    private fun authThenRetry(request: Resource<*>) {
        runWhenAuthorized { retryAddToBasket(request) }
    }

    private fun retryAddToBasket(request: Resource<*>) {
        // The cast holds because authThenRetry is only reached from the BasketSaveRequest branch,
        // where state.data was checked to be that type.
        val data = request.data as BasketSaveRequest
        addToBasket(data.basket)
    }

    private fun closeAfterRetry(view: DealsView) {
        view.showLoading()
    }
    private fun closeAfterFailure(view: DealsView) {
        view.showLoading()
    }
    private fun closeAfterError(view: DealsView) {
        view.showLoading()
    }

    /**
     * Sends the request with calculate set to false and returns nothing; any outcome reaches this
     * class only through the observers.
     */
    fun addToBasket(basket: Basket) {
        basketRepo.execute(
            context,
            BasketSaveRequest(
                basket,
                calculate = false,
            )
        )
    }

    /**
     * Both repository states are signalled before the base class's own onCleared runs.
     */
    override fun onCleared() {
        getBasketState().viewModelCleared.invoke()
        getAuthState().viewModelCleared.invoke()
        super.onCleared()
    }
}
