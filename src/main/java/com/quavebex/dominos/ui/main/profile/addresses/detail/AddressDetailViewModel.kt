/*
 * Drives the address detail screen. It geocodes addresses, looks up the store for coordinates, and
 * adds or updates a profile address through the profile address and Huawei repositories. Public
 * Observer fields forward store results, save results, geocoded sites and load states to private
 * handlers, and these call the attached AddressDetailView through the nullable `view`. Add and
 * update responses are told apart by their subtype, so each outcome reaches its own success or
 * error callback. Store lookups, adds and updates all go through the same profileAddressRepo, so
 * they share one response stream and one load-state observer.
 */
package com.quavebex.dominos.ui.main.profile.addresses.detail

import android.content.Context
import androidx.lifecycle.Observer
import app.prefs.AppPreferences
import resource.LoadState
import resource.Resource
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.huawei.GeocodeRequest
import com.quavebex.dominos.io.models.profile.ProfileAddAddressResponse
import com.quavebex.dominos.io.models.profile.ProfileAddress
import com.quavebex.dominos.io.models.profile.ProfileResponse
import com.quavebex.dominos.io.models.profile.ProfileStoreCoordRequest
import com.quavebex.dominos.io.models.profile.ProfileUpdateAddressResponse
import com.quavebex.dominos.io.models.profile.StoreByCoords
import com.quavebex.dominos.io.repositories.huawei.GeocodeArgs
import com.quavebex.dominos.io.repositories.huawei.HuaweiRepository
import com.quavebex.dominos.io.repositories.profile.address.AddAddressArgs
import com.huawei.hms.site.api.model.Site
import com.quavebex.dominos.io.repositories.profile.address.AddressRequest
import com.quavebex.dominos.io.repositories.profile.address.ProfileAddressRepository
import com.quavebex.dominos.io.repositories.profile.address.StoreCoordsRequestArgs
import com.quavebex.dominos.io.repositories.profile.address.UpdateAddressArgs
import com.quavebex.dominos.ui.base.BasePresenter2
import errors.ErrorUtils

/**
 * The context is handed to each repository load and used to resolve the fallback error text.
 */
class AddressDetailViewModel(
    private val context: Context,
    private val profileAddressRepo: ProfileAddressRepository,
    private val huaweiRepo: HuaweiRepository,
    private val shares: AppPreferences
) : BasePresenter2<AddressDetailView>() {
    val storeCoordsResult = Observer<ProfileResponse> { result ->
        handleStoreCoords(result)
    }
    /**
     * Receives the outcome of both addAddress and updateAddress. handleAddressSaved separates them
     * by response type.
     */
    val addressResult = Observer<ProfileResponse> { result ->
        handleAddressSaved(result)
    }
    /**
     * Elements of the list may be null, matching the Site? type the view expects.
     */
    val addressesResult = Observer<List<Site?>> { result ->
        handleAddresses(result)
    }
    val loadState = Observer<Resource<AddressRequest>> { resource -> handleLoadState(resource) }

    // Interface for huaweiRepo
    fun getHuaweiFlow() = huaweiRepo.response

    // Interface for profileAddressRepo
    fun getProfileAddressFlow() = profileAddressRepo.response

    // Handle loading state
    private fun handleLoadState(resource: Resource<AddressRequest>) {
        // LOADING stops the view and hides the keyboard. FAILED and any other state return the
        // view to ready and hide loading.
        when (resource.loadState) {
            LoadState.LOADING -> {
                view?.onViewStopped()
                view?.hideKeyboard()
            }
            LoadState.FAILED -> view?.let { failedView ->
                failedView.onViewReady()
                failedView.hideLoading()

                // With no error attached, a failed load only resets the view and shows nothing
                // further.
                resource.error?.let { error ->
                    if (!ErrorUtils.handle(error) { retryLoad(failedView) }) {
                        // A StoreCoordsRequestArgs payload shows the message from ErrorUtils. If that is
                        // null, the generic R.string.message_error is shown instead.
                        when (resource.data) {
                            is StoreCoordsRequestArgs -> view?.showError(ErrorUtils.errorMessage(error, context)
                                ?: context.resources.getString(R.string.message_error))

                            else -> {
                                // For payloads other than StoreCoordsRequestArgs, the view is
                                // reset to ready again before the error message is shown.
                                failedView.onViewReady()
                                failedView.hideLoading()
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
    private fun retryLoad(view: AddressDetailView?) {
        // Shows loading on the view that was attached when the load failed.
        view?.showLoading()
    }

    // Handle addresses saved callback
    private fun handleAddressSaved(it: ProfileResponse) {
        // Only add and update responses are handled, and any other ProfileResponse is ignored.
        when (it) {
            is ProfileAddAddressResponse -> {
                when {
                    // An error with no visible text shows nothing and does not fall through to
                    // onAddSuccess.
                    it.containsError -> it.error?.visible?.let { error -> view?.showAddError(error) }
                    else -> view?.onAddSuccess()
                }
            }
            is ProfileUpdateAddressResponse -> {
                when {
                    // Update errors go to showUpdateError rather than the general showError, and a
                    // null visible text shows nothing.
                    it.containsError -> it.error?.visible?.let { error -> view?.showUpdateError(error) }
                    else -> view?.onUpdateSuccess()
                }
            }
        }
    }

    // Handle addresses parsing
    private fun handleAddresses(addresses: List<Site?>?) {
        when {
            // Null and empty lists are treated the same. For example, emptyList() calls
            // showEmptyAddresses with an empty string, and showAddresses is not called.
            addresses.isNullOrEmpty() -> view?.showEmptyAddresses("")
            else -> view?.showAddresses(addresses)
        }
    }

    // Check store coords availability
    private fun handleStoreCoords(it: ProfileResponse) {
        when (it) {
            is StoreByCoords -> {
                when {
                    // When needsAutoLogin is set, nothing reaches the view. Otherwise checks run
                    // in order: manual login, then error, then warning, then the store result. For
                    // example, a response with both an error and a warning shows only the error
                    // text.
                    !it.needsAutoLogin -> {
                        when {
                            it.needsManualLogin -> view?.onViewResumed()
                            it.containsError -> it.error?.visible?.let { error -> view?.showError(error) }
                            it.showWarning -> it.warning?.visible?.let { error -> view?.showError(error) }
                            else -> view?.showStoreCoords(it as StoreByCoords)
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps the address in AddAddressArgs for the profile address repository. The save result is
     * later routed to onAddSuccess or showAddError.
     */
    fun addAddress(profileAddress: ProfileAddress) {
        profileAddressRepo.loadData(
            context, AddAddressArgs(
                address = profileAddress
            )
        )
    }

    // Geocode the given request
    fun geocode(request: GeocodeRequest, apikey: String) {
        // Sends the geocode request and API key to the Huawei repository as GeocodeArgs.
        huaweiRepo.loadData(
            context, GeocodeArgs(
                request = request, apiKey = apikey
            )
        )
    }

    // Request the store for the given coordinates
    fun fetchStoreCoords(profileStoreCoordRequest: ProfileStoreCoordRequest) {
        // Uses StoreCoordsRequestArgs, the payload type that handleLoadState checks for when a
        // load fails.
        profileAddressRepo.loadData(
            context, StoreCoordsRequestArgs(
                request = profileStoreCoordRequest
            )
        )
    }

    /**
     * Same path as addAddress, but with UpdateAddressArgs, so the outcome is routed to
     * onUpdateSuccess or showUpdateError.
     */
    fun updateAddress(profileAddress: ProfileAddress) {
        profileAddressRepo.loadData(
            context, UpdateAddressArgs(
                address = profileAddress
            )
        )
    }

    // Clear background async jobs
    override fun onCleared() {
        // Both repository responses are released before the base class cleanup runs.
        getProfileAddressFlow().viewModelCleared()
        getHuaweiFlow().viewModelCleared()
        super.onCleared()
    }
}
