/*
 * Shows a loyalty history screen. It asks the loyalty repository for the history, and three
 * observers turn the results into calls on the attached view: the repository's network state, its
 * responses and the auth repository's sign-in responses. If a history response says auto login is
 * needed, it queues a reload through the auth repository as a FunctionRequest. The auth observer
 * runs that function once an auto sign-in succeeds without error. The observers do nothing until a
 * host subscribes them to authState and loyaltyState, and onCleared releases both repository
 * states.
 */
package com.quavebex.dominos.ui.main.profile.loyalty.history

import android.content.Context
import androidx.lifecycle.Observer
import resource.LoadState
import resource.Resource
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.AutoSignInResponse
import com.quavebex.dominos.io.models.loyalty.LoyaltyHistoryResponse
import com.quavebex.dominos.io.models.loyalty.LoyaltyResponse
import com.quavebex.dominos.io.repositories.loyalty.LoyaltyHistoryRequest
import com.quavebex.dominos.io.repositories.loyalty.LoyaltyRepository
import com.quavebex.dominos.io.repositories.loyalty.LoyaltyRequest
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.main.FunctionRequest
import com.quavebex.dominos.ui.base.BasePresenter2
import errors.ErrorUtils

class LoyaltyHistoryViewModel(
    private val context: Context,
    private val loyaltyRepo: LoyaltyRepository,
    private val authRepo: AuthRepository
) : BasePresenter2<IProfileLoyaltyHistoryView>() {

    /**
     * Wraps the function in a FunctionRequest for the auth repository. It runs later, only when
     * authLiveData receives an error-free AutoSignInResponse that carries it.
     */
    fun runAuthenticated(function: () -> Unit) {
        authRepo.loadData(context, FunctionRequest(function))
    }

    fun loadLoyaltyHistory() {
        loyaltyRepo.loadData(context, LoyaltyHistoryRequest())
    }

    /**
     * These getters read the repository's response on each access rather than caching it.
     */
    val authState get() = authRepo.response
    val loyaltyState get() = loyaltyRepo.response

    /**
     * Only AutoSignInResponse is handled, and other AuthResponse types are ignored. The
     * manual-login check and the error check are independent, so one response can both resume the
     * view and run the pending function.
     */
    val authLiveData = Observer<AuthResponse> {
        when (it) {
            is AutoSignInResponse -> {

                if (it.needsManualLogin) {
                    view?.onViewResumed()
                }

                if (!it.containsError) {
                    //Proceed with pending function
                    it.function.invoke()
                }
            }
        }
    }

    /**
     * LOADING calls onViewStopped and hides the keyboard. Any state other than LOADING or FAILED
     * calls onViewReady and hideLoading on the view.
     */
    val stateLiveData =  Observer<Resource<LoyaltyRequest>> {
        when(it.loadState) {
            LoadState.LOADING -> {
                view?.onViewStopped()
                view?.hideKeyboard()
            }

            LoadState.FAILED -> {
                view?.let { currentView ->
                    currentView.onViewReady()
                    currentView.hideLoading()

                    val error = it.error
                    // Errors handled globally need no screen-specific message
                    if (error != null && !ErrorUtils.handle(error) { currentView.onErrorHandled() }) {

                        // For a history request, the message comes from ErrorUtils.getMessage,
                        // falling back to the generic alert string when that returns null.
                        val action = it.action
                        when(action) {
                            is LoyaltyHistoryRequest -> {
                                view?.showError(
                                    ErrorUtils.getMessage(error, context)
                                        ?: context.resources.getString(R.string.error_generic_alert)
                                )
                            }

                            else -> {
                                currentView.onViewReady()
                                currentView.hideLoading()
                            }
                        }
                    }
                }
            }

            else -> {
                view?.onViewReady()
                view?.hideLoading()
            }
        }
    }

    val loyaltyLiveData = Observer<LoyaltyResponse> {
        when (it) {
            is LoyaltyHistoryResponse -> {
                // Needing auto login starts a reload behind sign-in, but the checks below still
                // run on this same response.
                if(it.needsAutoLogin) {
                    runAuthenticated { loadLoyaltyHistory() }
                }

                if(it.containsError) {
                    // An error reaches the view only when its visible text is non-null; otherwise
                    // nothing is shown.
                    it.error?.visible?.let { error ->
                        view?.showLoyaltyHistoryError(error)

                    }
                } else { view?.showLoyaltyHistory(it)

                }

            }
        }
    }

    /**
     * Each repository state is told the ViewModel is cleared before the base class cleanup runs.
     */
    override fun onCleared() {

        loyaltyState.viewModelCleared.invoke()
        authState.viewModelCleared.invoke()
        super.onCleared()
    }
}
