/*
 * Drives the profile addresses screen: it sends fetch and delete requests to the address
 * repository and wrapped functions to the auth repository, then turns their LiveData results into
 * view callbacks. The fragment attaches the three public observers to the repositories' sessions.
 * Profile responses go to handleProfileResponse, address network states go to handleAuthState, and
 * auth responses go to handleAuthResponse, which runs a queued function once sign-in succeeds. A
 * fetch whose response needs auto-login is retried through executeWithAuth. onCleared invokes each
 * session's viewModelCleared callback before the base cleanup runs.
 */
package com.quavebex.dominos.ui.main.profile.addresses

import android.content.Context
import androidx.lifecycle.Observer
import app.prefs.AppPreferences
import app.task.RepoResponse
import resource.LoadState
import resource.Resource
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.AutoSignInResponse
import com.quavebex.dominos.io.models.profile.ProfileAddress
import com.quavebex.dominos.io.models.profile.ProfileAddressesListResponse
import com.quavebex.dominos.io.models.profile.ProfileDeleteAddressResponse
import com.quavebex.dominos.io.models.profile.ProfileResponse
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.main.FunctionRequest
import com.quavebex.dominos.io.repositories.profile.address.AddressRequest
import com.quavebex.dominos.io.repositories.profile.address.DeleteAddressRequest
import com.quavebex.dominos.io.repositories.profile.address.FetchAddressesRequest
import com.quavebex.dominos.io.repositories.profile.address.ProfileAddressRepository
import com.quavebex.dominos.ui.base.BasePresenter2
import errors.ErrorUtils

class ProfileAddressesViewModel(
    private val context: Context,
    private val profileAddressRepo: ProfileAddressRepository,
    private val authRepo: AuthRepository,
    private val shares: AppPreferences
) : BasePresenter2<ProfileAddressesView>() {

    val profileResponseObserver = Observer<ProfileResponse> {
        handleProfileResponse(it)
    }

    val authResponseObserver = Observer<AuthResponse> {
        handleAuthResponse(it)
    }

    fun getAuthSession(): RepoResponse = authRepo.response

    fun getProfileAddressSession(): RepoResponse = profileAddressRepo.response

    /**
     * Wraps the lambda in a FunctionRequest. The lambda runs later only if an AutoSignInResponse
     * without an error comes back through authResponseObserver.
     */
    fun executeWithAuth(function: () -> Unit) {
        authRepo.loadData(context, FunctionRequest(function))
    }

    /**
     * The view is set ready with loading hidden before the request is sent. The result comes back
     * as a ProfileDeleteAddressResponse through profileResponseObserver.
     */
    fun deleteAddress(profileAddress: ProfileAddress) {
        view?.let {
            it.onViewReady()
            it.hideLoading()
        }
        profileAddressRepo.loadData(context, DeleteAddressRequest(profileAddress))
    }

    fun loadAddresses() {
        profileAddressRepo.loadData(context, FetchAddressesRequest())
    }

    override fun onCleared() {
        getProfileAddressSession().viewModelCleared.invoke()
        getAuthSession().viewModelCleared.invoke()
        super.onCleared()
    }

    /**
     * Despite the handler's name, the fragment binds this observer to the address session's
     * network state, not the auth session's.
     */
    val stateObserver = Observer<Resource<*>> {
        handleAuthState(it)
    }

    private fun handleAuthResponse(authResponse: AuthResponse) {
        if (authResponse is AutoSignInResponse) {
            if (authResponse.needsManualLogin) {
                view?.onViewResumed()
            }
            if (!authResponse.containsError) {
                authResponse.function.invoke()
            }
        }
    }

    private fun handleAuthState(resource: Resource<*>) {
        when (resource.loadState) {
            // While a request is loading, the view is stopped and the keyboard hidden. Success or
            // any state other than FAILED returns the view to ready.
            LoadState.LOADING -> view?.run {
                onViewStopped()
                hideKeyboard()
            }
            LoadState.FAILED -> view?.let { view ->
                view.onViewReady()
                view.hideLoading()
                handleAuthError(resource, view)
            }
            else -> view?.run {
                onViewReady()
                hideLoading()
            }
        }
    }

    private fun handleAuthError(resource: Resource<*>, view: ProfileAddressesView) {
        // A failed state with no error object stops after the ready/hide reset above.
        val error = resource.getError() ?: return

        // When handleAuthError returns true, the request-specific handling below is skipped; the
        // lambda it receives shows the loading state on the view.
        val handledByAuth = ErrorUtils.handleAuthError(error) { notifyLoginRequired(view) }
        if (!handledByAuth) {
            // Only a failed fetch shows an error message; any other AddressRequest, such as a
            // delete, just resets the view again.
            when (resource.request as AddressRequest) {
                is FetchAddressesRequest -> showErrorState(error)
                else -> view.run {
                    onViewReady()
                    hideLoading()
                }
            }
        }
    }

    private fun notifyLoginRequired(view: ProfileAddressesView) {
        view.showLoading()
    }

    private fun showErrorState(error: Throwable) {
        // Falls back to the default error string when no message can be taken from the throwable.
        view?.showError(
                ErrorUtils.getErrorMessage(error, context) ?: context.resources.getString(R.string.error_default)
        )
    }

    private fun handleProfileResponse(profileResponse: ProfileResponse) {
        if (profileResponse is ProfileAddressesListResponse) {
            // An auto-login response retries the fetch through the auth repository and reports
            // nothing to the view yet. The retried result comes back through this same handler.
            if (profileResponse.needsAutoLogin) {
                executeWithAuth {
                    loadAddresses()
                }
                return
            }
            when {
                // The checks run in order: manual login takes precedence over an error, and
                // onAddressesLoaded is reached only when neither applies. An error without visible
                // text reaches no callback.
                profileResponse.needsManualLogin -> view?.onViewResumed()
                profileResponse.containsError -> {
                    profileResponse.error?.visible?.also { error ->
                        view?.onLoadError(error)
                    }
                }
                else -> view?.onAddressesLoaded(profileResponse)
            }
        } else if (profileResponse is ProfileDeleteAddressResponse) {
            // Delete responses skip the login checks. Success calls onDeleteSuccess, which makes
            // the fragment reload the list.
            when {
                profileResponse.containsError -> {
                    profileResponse.error?.visible?.also { error ->
                        view?.onDeleteError(error)
                    }
                }
                else -> view?.onDeleteSuccess()
            }
        }
    }
}
