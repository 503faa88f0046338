/*
 * Drives the loyalty meter screen: it starts loyalty counter and auth loads on two repositories
 * and turns what they publish through LiveData into calls on the attached LoyaltyMeterView. The
 * fragment subscribes the three Observer fields to the repositories' data and network-state
 * streams, so each handler runs when a repository emits. A counter response that asks for auto
 * login triggers an auth refresh whose callback fetches the counter again, so control loops back
 * through both repositories.
 */
package com.quavebex.dominos.ui.main.profile.loyalty.meter

import errors.ErrorUtils
import android.content.Context
import androidx.lifecycle.Observer
import app.task.RepoResponse
import resource.LoadState
import resource.Resource
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.AutoSignInResponse
import com.quavebex.dominos.io.models.loyalty.LoyaltyCounterResponse
import com.quavebex.dominos.io.models.loyalty.LoyaltyResponse
import com.quavebex.dominos.io.repositories.loyalty.LoyaltyCounterRequest
import com.quavebex.dominos.io.repositories.loyalty.LoyaltyRepository
import com.quavebex.dominos.io.repositories.loyalty.LoyaltyRequest
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.main.FunctionRequest
import com.quavebex.dominos.ui.base.BasePresenter2

class LoyaltyMeterViewModel(private val context: Context, private val loyaltyRepo: LoyaltyRepository, private val authRepo: AuthRepository) : BasePresenter2<LoyaltyMeterView> () {

    /* Observers */
    private val authStateHandler = Observer<AuthResponse> { response ->
        handleAutoSignIn(response)
    }

    private val loyaltyStateHandler = Observer<LoyaltyResponse> { response ->
        handleLoyaltyResponse(response)
    }

    private val resultHandler = Observer<Resource<LoyaltyRequest>> { state ->
        handleResultState(state)
    }

    /* Operations */
    fun refreshAuth(function: () -> Unit) {
        // The callback travels inside the request and comes back as AutoSignInResponse.function;
        // handleAutoSignIn invokes it only when that response carries no error.
        authRepo.loadData(context, FunctionRequest(function))
    }

    fun fetchLoyaltyCounter() {
        loyaltyRepo.loadData(context, LoyaltyCounterRequest())
    }

    /* Repository methods */
    fun getAuthState(): RepoResponse {
        return authRepo.response
    }

    fun getLoyaltyState(): RepoResponse {
        return loyaltyRepo.response
    }

    fun getResultHandler(): Observer<Resource<LoyaltyRequest>> {
        return resultHandler
    }

    fun getAuthStateHandler(): Observer<AuthResponse> {
        return authStateHandler
    }

    /* Getters */
    fun getLoyaltyStateHandler(): Observer<LoyaltyResponse> {
        return loyaltyStateHandler
    }

    private fun handleAutoSignIn(response: AuthResponse) {
        if (response is AutoSignInResponse) {
            // The two checks are independent: a response can ask for manual login and still run
            // the callback if it has no error.
            if (response.needsManualLogin) {
                getView<LoyaltyMeterView>()?.onViewResumed()
            }
            if (!response.containsError) {
                response.function.invoke()
            }
        }
    }

    private fun handleResultState(networkState: Resource<LoyaltyRequest>) {
        getView<LoyaltyMeterView>()?.let { view ->
            when (networkState.status) {
                LoadState.LOADING -> {
                    view.onViewStopped()
                    view.hideKeyboard()
                }
                LoadState.FAILED -> {
                    view.onViewReady()
                    view.hideLoading()
                    val error = networkState.error
                    // handleError receives a retry lambda, and a message is shown only when it
                    // returns false; a null error shows nothing beyond the reset above.
                    if (error != null && !ErrorUtils.handleError(error) {
                            retryAfterError(view)
                        }) {
                        // Only failures of a counter request reach the error message; any other
                        // request type just leaves the view reset and stops.
                        if (networkState.request !is LoyaltyCounterRequest) {
                            view.onViewReady()
                            view.hideLoading()
                            return
                        }
                        getView<LoyaltyMeterView>()?.let { view ->
                            ErrorUtils.getMessage(error, context)?.let {
                                // The generic server-failure text is used when getMessage yields
                                // null.
                                view.showError(it)
                            } ?: view.showError(context.resources.getString(R.string.server_failed_to_respond))
                        }
                    }
                    return
                }
                else -> {
                    view.onViewReady()
                    view.hideLoading()
                }
            }
        }
    }

    private fun retryAfterError(view: LoyaltyMeterView) {
        view.showLoading()
    }

    private fun handleLoyaltyResponse(response: LoyaltyResponse) {
        if (response is LoyaltyCounterResponse) {
            // The refresh does not skip the branch below, so the view can show a counter error now
            // and be updated again once the retried fetch answers.
            if (response.needsAutoLogin) {
                refreshAuth {
                    retryLoyaltyFetch()
                }
            }
            if (response.containsError) {
                // Only a visible error text is passed on; with no error object or no visible text
                // the view is left unchanged.
                response.error?.visible?.let { error ->
                    getView<LoyaltyMeterView>()?.showCounterError(error) ?: return
                }
            } else {
                getView<LoyaltyMeterView>()?.showCounter(response)
            }
        }
    }

    private fun retryLoyaltyFetch() {
        fetchLoyaltyCounter()
    }

    override fun onCleared() {
        // The viewModelCleared callback of both the loyalty and the auth repository runs before
        // the base class clears.
        getLoyaltyState().viewModelCleared.invoke()
        getAuthState().viewModelCleared.invoke()
        super.onCleared()
    }

}
