/*
 * Turns repository LiveData emissions into calls on the attached TrackerView for the tracker
 * screen. The observers exposed by the getters receive the tracker status and order results.
 * fetchOrders starts a load, the status updates drive the loading UI and error messages, and an
 * OrderResponse either shows the order, shows an error or triggers a login. A response that needs
 * auto login sends a callback through runWithAutoLogin to the auth repository, and
 * handleAuthResponse runs the function carried by a successful AutoSignInResponse. loadingEnabled
 * is shared state: fetchOrders writes it and the LOADING branch reads it.
 */
package com.quavebex.dominos.ui.main.tracker

import android.content.Context
import androidx.lifecycle.Observer
import resource.LoadState
import resource.Resource
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models._base.BaseResponse
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.AutoSignInResponse
import com.quavebex.dominos.io.models.profile.ProfileDetail
import com.quavebex.dominos.io.models.profile.ProfileDetailResponse
import com.quavebex.dominos.io.models.profile.ProfileResponse
import com.quavebex.dominos.io.models.tracker.OrderResponse
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.main.FunctionRequest
import com.quavebex.dominos.io.repositories.profile.detail.FetchProfileDetailAction
import com.quavebex.dominos.io.repositories.profile.detail.ProfileDetailRepository
import com.quavebex.dominos.io.repositories.profile.detail.ProfileDetailResult
import com.quavebex.dominos.io.repositories.tracker.TrackerOrderFetch
import com.quavebex.dominos.io.repositories.tracker.TrackerRepository
import com.quavebex.dominos.io.repositories.tracker.TrackerLoadRequest
import com.quavebex.dominos.ui.base.BasePresenter2
import errors.ErrorUtils

class TrackerViewModel(

    private val context: Context,
    private val authRepo: AuthRepository,
    private val trackerRepo: TrackerRepository,
    private val profileDetailRepo: ProfileDetailRepository

): BasePresenter2<TrackerView>() {

    /**
     * Written by each fetchOrders call and read only on LOADING; the auto-login retry passes false
     * so the retried load does not stop the view again.
     */
    private var loadingEnabled: Boolean = true

    private val authObserver = Observer<AuthResponse> {
        handleAuthResponse(it)
    }

    private val trackerStatusObserver = Observer<Resource<out Any?>> {
        handleTrackerStatus(it)
    }

    private val orderObserver = Observer<BaseResponse> {
        handleOrderResponse(it)
    }

    private val profileObserver = Observer<ProfileResponse> {
        handleProfileResponse(it)
    }

    /**
     * Handles profile loads like handleTrackerStatus but without the common-error step; an error
     * message appears only when the failed request is a FetchProfileDetailAction that carries an
     * error.
     */
    private val profileStatusObserver = Observer<Resource<out Any?>> {
        when (it.state) {
            LoadState.LOADING -> {
                view?.onViewStopped()
                view?.hideKeyboard()
            }
            LoadState.FAILED -> {
                view?.onViewReady()
                view?.hideLoading()

                // The nullable cast means a null value fails the FetchProfileDetailAction check
                // and takes the else branch.
                val result = it.data as ProfileDetailResult?
                if (result is FetchProfileDetailAction) {
                    it.error?.let { error ->
                        view?.showError(ErrorUtils.getErrorMessage(error, context)
                            ?: context.resources.getString(R.string.error_unknown))
                    }
                } else {
                    view?.onViewReady()
                    view?.hideLoading()
                }
            }
            else -> {
                view?.onViewReady()
                view?.hideLoading()
            }
        }
    }

    fun getAuthObserver() = authObserver

    fun getTrackerStatusObserver() = trackerStatusObserver

    fun getOrderObserver() = orderObserver

    fun getProfileState() = profileDetailRepo.response

    /**
     * Returns nothing; the outcome is handled later in the tracker status and order observers.
     */
    fun fetchOrders(
        showLoading: Boolean
    ) {
        loadingEnabled = showLoading
        trackerRepo.loadData(context, TrackerOrderFetch())
    }

    fun getTrackerState() = trackerRepo.response

    fun getAuthState() = authRepo.response

    /**
     * Only AutoSignInResponse is acted on, and the two checks are independent, so one response can
     * both resume the view and run its function.
     */
    private fun handleAuthResponse(response: AuthResponse?) {
        if (response is AutoSignInResponse) {
            if (response.needsManualLogin) {
                view?.onViewResumed()
            }

            if (!response.containsError) {
                response.function.invoke()
            }
        }
    }

    /**
     * In this class the function is invoked only from handleAuthResponse, once an
     * AutoSignInResponse without an error arrives.
     */
    fun runWithAutoLogin(function: () -> Unit) {
        /** start auth **/
        authRepo.loadData(context, FunctionRequest(function))
    }

    private fun handleTrackerStatus(resource: Resource<out Any?>) {
        when (resource.state) {
            LoadState.LOADING -> {
                // A silent retry (loadingEnabled false) leaves the view usable while it loads.
                if (view != null && loadingEnabled) {
                    view?.onViewStopped()
                    view?.hideKeyboard()
                }
            }
            LoadState.FAILED -> {
                // Without a view nothing can be shown, so the rest of the handling is skipped.
                val trackerView = view ?: return
                trackerView.onViewReady()
                trackerView.hideLoading()

                // A FAILED status without an error stops here, after the loading UI is cleared.
                val error = resource.error ?: return
                // handleCommonError gets the error first, with showLoading passed as its callback;
                // only when it returns false is an order error shown.
                if (!ErrorUtils.handleCommonError(error, {
                        trackerView.showLoading()
                    })) {
                    // Only a failed TrackerOrderFetch shows an order error; when getErrorMessage
                    // gives null, the unknown-error string is used.
                    val result = resource.data as TrackerLoadRequest?
                    if (result is TrackerOrderFetch) {
                        view?.showOrderError(ErrorUtils.getErrorMessage(error, context)
                            ?: context.resources.getString(R.string.error_unknown))
                    } else {
                        trackerView.onViewReady()
                        trackerView.hideLoading()
                    }
                }
            }
            else -> {
                // Every other state releases the view and hides loading.
                view?.onViewReady()
                view?.hideLoading()
            }
        }
    }

    /**
     * The checks run in this order: auto login (retry the fetch after sign-in), manual login,
     * success, then a visible error message. Anything that is not an OrderResponse, and any error
     * without a visible message, is ignored.
     */
    private fun handleOrderResponse(response: BaseResponse) {
        if (response is OrderResponse) {
            if (response.needsAutoLogin) {
                /**
                 * automatic login with action
                 **/
                runWithAutoLogin {
                    // Passing false keeps the retried fetch from stopping the view when its
                    // LOADING status arrives.
                    fetchOrders(false)
                }
                return
            } else if (response.needsManualLogin) {
                view?.onViewResumed()
                return
            } else {
                if (!response.containsError) {
                    view?.showOrder(response.order)
                    return
                }

                response.error?.visible?.let{ message ->
                    view?.showOrderError(message)
                    return
                }
            }
        }
    }

    /**
     * Follows the same order as handleOrderResponse, but auto login runs with an empty callback,
     * so the profile is not fetched again. On success the response itself is cast to
     * ProfileDetail.
     */
    private fun handleProfileResponse(response: ProfileResponse) {
        if (response is ProfileDetailResponse) {
            if (response.needsAutoLogin) {
                runWithAutoLogin {}
                return
            } else if (response.needsManualLogin) {
                view?.onViewResumed()
                return
            } else {
                if (!response.containsError) {
                    view?.showProfile(response as ProfileDetail)
                    return
                }

                response.error?.visible?.let{ message ->
                    view?.showProfileError(message)
                    return
                }
            }
        }
    }

    /**
     * Calls the viewModelCleared hook of each repository, profile, tracker and then auth, before
     * the base cleanup.
     */
    override fun onCleared() {
        getProfileState().viewModelCleared.invoke()
        getTrackerState().viewModelCleared.invoke()
        getAuthState().viewModelCleared.invoke()
        super.onCleared()
    }

}
