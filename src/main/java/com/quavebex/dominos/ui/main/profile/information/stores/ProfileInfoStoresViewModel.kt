/*
 * Loads the store list through StoresRepository and turns its two live streams into view calls.
 * The fragment observes the repository's data stream with errorLiveData, which forwards a
 * StoresResponse to the view either as stores or as its visible error. It observes the
 * network-state stream with storesLiveData, which toggles the loading state and handles failures,
 * retrying through ErrorUtils where that applies. onCleared notifies the repository's response
 * holder.
 */
package com.quavebex.dominos.ui.main.profile.information.stores

import android.content.Context
import androidx.lifecycle.Observer
import resource.LoadState
import resource.Resource
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.address.stores.BaseStoresResponse
import com.quavebex.dominos.io.models.address.stores.StoresResponse
import com.quavebex.dominos.io.repositories.addresses.stores.StoresRequest
import com.quavebex.dominos.io.repositories.addresses.stores.StoresRepository
import com.quavebex.dominos.io.repositories.addresses.stores.VersionRequest
import com.quavebex.dominos.ui.base.BasePresenter2
import errors.ErrorUtils

//region PUBLIC

class ProfileInfoStoresViewModel(
        private val context: Context,
        storeRepo: StoresRepository,
): BasePresenter2<ProfileInfoStoresView>() {

    private val storeRepo = storeRepo

    /**
     * This is a getter, so each read returns the repository's current response holder; the
     * fragment observes both of its streams.
     */
    val storeRepoLiveData get() = storeRepo.response

    fun loadStores() {
        storeRepo.loadData(context, VersionRequest("3"))
    }

    //region OBSERVORS
    val errorLiveData: Observer<BaseStoresResponse> = Observer {
        handleStoresResponse(it)
    }

    val storesLiveData: Observer< Resource<StoresRequest> > =  Observer { handleResource(it) }

    private fun handleStoresResponse(response: BaseStoresResponse) {
        // Only StoresResponse is handled; any other BaseStoresResponse subtype is ignored.
        when(response) {
            is StoresResponse -> {
                if (response.containsError) {
                    // An error response with no visible message produces no view call at all, so
                    // the view receives neither stores nor an error.
                    response.error?.visible?.let {
                        view?.showStoresError(it)
                    }
                } else{
                    view?.showStoresResponse(response)
                }
            }
        }
    }

    private fun handleResource(resource: Resource<StoresRequest>) {
        when(resource.loadState) {
            LoadState.LOADING -> {
                view?.apply {
                    // While loading, the view is stopped and the keyboard hidden. FAILED and every
                    // other state undo this with onViewReady and hideLoading.
                    onViewStopped()
                    hideKeyboard()
                }
            }
            LoadState.FAILED -> {
                view?.apply {
                    onViewReady()
                    hideLoading()
                    resource.throwable?.let {
                        //check others error by error-code if they exists
                        val isHandled = ErrorUtils.handleError(it) { showLoading(); loadStores() }
                        // apply and let are inline, so this return leaves handleResource itself
                        // and skips the fallback message.
                        if (isHandled) return
                        //check others error-service if they exists
                        when(resource.data){
                            is VersionRequest -> {
                                val message = ErrorUtils.getErrorMessage(it, context) ?: context.resources.getString(R.string.error_occured_try_again)
                                view?.showError(message)
                            }
                            else -> {}
                        }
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
    //endregion

    //region LIFECYCLE
    override fun onCleared() {
        // Tells the repository's response holder that the view model is gone, before the base
        // class clears.
        storeRepoLiveData.viewModelCleared()
        super.onCleared()
    }
    //endregion
}
//endregion
