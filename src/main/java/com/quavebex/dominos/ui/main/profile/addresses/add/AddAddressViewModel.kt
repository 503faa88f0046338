/*
 * Drives the add-address screen by sending reverse-geocode and store-by-coordinates requests to
 * repositories and routing what comes back to an AddAddressView. Each public Observer field
 * forwards its value to a private handler, and the handler calls the attached view through the
 * nullable `view`, so nothing is shown while no view is attached. Load states move the view
 * between stopped and ready. Failed loads go to ErrorUtils first. The get*Flow methods expose each
 * repository's response, and onCleared releases all three before the base cleanup.
 */
package com.quavebex.dominos.ui.main.profile.addresses.add

import android.content.Context
import androidx.lifecycle.Observer
import app.prefs.AppPreferences
import com.quavebex.dominos.R
import resource.LoadState
import resource.Resource
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.AutoSignInResponse
import com.quavebex.dominos.io.models.huawei.LocationRequest
import com.huawei.hms.site.api.model.Site
import com.quavebex.dominos.io.models.profile.ProfileResponse
import com.quavebex.dominos.io.models.profile.ProfileStoreCoordRequest
import com.quavebex.dominos.io.models.profile.StoreByCoords
import com.quavebex.dominos.io.repositories.huawei.HuaweiRepository
import com.quavebex.dominos.io.repositories.huawei.ReverseGeocodeArgs
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.profile.address.AddressRequest
import com.quavebex.dominos.io.repositories.profile.address.ProfileAddressRepository
import com.quavebex.dominos.io.repositories.profile.address.StoreCoordsRequestArgs
import com.quavebex.dominos.ui.base.BasePresenter2
import errors.ErrorUtils

/**
 * The context is passed to every repository load and is also used to resolve the fallback error
 * string.
 */
class AddAddressViewModel(
    private val context: Context,
    private val huaweiRepo: HuaweiRepository,
    private val profileAddressRepo: ProfileAddressRepository,
    private val authRepo: AuthRepository,
    private val shares: AppPreferences
) : BasePresenter2<AddAddressView>() {
    /**
     * Accepts any ProfileResponse, but handleStoreCoords only acts on the StoreByCoords subtype.
     */
    val storeCoordsResult = Observer<ProfileResponse> { result ->
        handleStoreCoords(result)
    }
    val addressesResult = Observer<List<Site>> { result ->
        handleAddresses(result)
    }
    val authResult = Observer<AuthResponse> { response -> handleAuthResponse(response) }
    val loadState = Observer<Resource<AddressRequest>> { resource -> handleLoadState(resource) }

    // Interface for authRepo
    fun getAuthFlow() = authRepo.response

    // Interface for huaweiRepo
    fun getHuaweiFlow() = huaweiRepo.response

    // Interface for profileAddressRepo
    fun getProfileAddressFlow() = profileAddressRepo.response

    /**
     * Only AutoSignInResponse is handled, and any other AuthResponse subtype is ignored.
     */
    private fun handleAuthResponse(response: AuthResponse) {
        when (response) {
            is AutoSignInResponse -> {
                // The two checks are independent. A response that needs manual login and has no
                // error both resumes the view and runs its function.
                if (response.needsManualLogin) {
                    view?.onViewResumed()
                }
                if (!response.containsError)
                    response.function()
            }
        }
    }

    // Handle address parsing
    private fun handleAddresses(addresses: List<Site>?) {
        // The list is passed on unchanged, so a null or empty result still reaches showAddresses.
        view?.showAddresses(addresses)
    }

    // Handle loading state
    private fun handleLoadState(resource: Resource<AddressRequest>) {
        // LOADING puts the view in its stopped state and hides the keyboard. FAILED and every
        // other state return it to ready with the loading indicator hidden.
        when (resource.loadState) {
            LoadState.LOADING -> {
                view?.onViewStopped()
                view?.hideKeyboard()
            }
            // If resource.error is null, a failed load only resets the view and shows no message.
            LoadState.FAILED -> view?.let { failedView ->
                failedView.onViewReady()
                failedView.hideLoading()

                // Passing retryLoad lets ErrorUtils show the loading state again on retry. When
                // handle returns false, the view is reset to ready and the error is shown.
                resource.error?.let { error ->
                    if (!ErrorUtils.handle(error) { retryLoad(failedView) }) {
                        when (resource.data) {
                            else -> {
                                failedView.onViewReady()
                                failedView.hideLoading()
                                // ErrorUtils.errorMessage may return null, and in that case the
                                // generic R.string.message_error text is shown.
                                failedView.showError(ErrorUtils.errorMessage(error, context)
                                    ?: context.resources.getString(R.string.message_error))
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

    /**
     * Called when a failed load is retried
     * */
    private fun retryLoad(view: AddAddressView?) {
        // Acts on the view captured when the load failed, not on whatever view is attached at
        // retry time.
        view?.showLoading()
    }

    // Handle store by coords result
    private fun handleStoreCoords(it: ProfileResponse) {
        when (it) {
            is StoreByCoords -> {
                when {
                    // When needsAutoLogin is set, no view method is called. Otherwise the first
                    // true flag wins: manual login, then error, then warning, and only then is the
                    // store shown. For example, a response with both containsError and showWarning
                    // set shows only the error.
                    !it.needsAutoLogin -> {
                        when {
                            it.needsManualLogin -> view?.onViewResumed()
                            // If the error has no visible text, nothing is shown, and the warning
                            // and store branches are not reached.
                            it.containsError -> it.error?.visible?.let { error -> view?.showError(error) }
                            it.showWarning -> it.warning?.visible?.let { error -> view?.showError(error) }
                            else -> view?.showStoreCoords(it as StoreByCoords)
                        }
                    }
                }
            }
        }
    }

    // Resolve the address for the given location
    fun requestLocation(request: LocationRequest, apiKey: String) {
        // Wraps the location request and API key in ReverseGeocodeArgs and hands them to the
        // Huawei repository together with the context.
        huaweiRepo.loadData(
            context, ReverseGeocodeArgs(
                request = request, apiKey = apiKey
            )
        )
    }

    // Request the store for the given coordinates
    fun submitStoreCoords(profileStoreCoordRequest: ProfileStoreCoordRequest) {
        profileAddressRepo.loadData(
            context, StoreCoordsRequestArgs(
                request = profileStoreCoordRequest
            )
        )
    }

    // Clear background async jobs
    override fun onCleared() {
        // Each repository response is released before the base class cleanup runs.
        getHuaweiFlow().viewModelCleared()
        getProfileAddressFlow().viewModelCleared()
        getAuthFlow().viewModelCleared()
        super.onCleared()
    }
}
