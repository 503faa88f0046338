/*
 * Loads the store list and passes the outcome to the view. loadStores asks the repository with a
 * VersionRequest. The repository's RepoResponse exposes data and network-state LiveData, which the
 * fragment observes using the two Observer fields here. A non-empty stores response is saved to
 * banner state and shown; load states toggle the view's readiness, loader and keyboard and show
 * errors, with an optional retry.
 */
package com.quavebex.dominos.ui.main.landing.addresses.stores

import android.content.Context
import androidx.lifecycle.Observer
import app.banner.BannerState
import app.prefs.AppPreferences
import app.task.RepoResponse
import resource.LoadState
import resource.Resource
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.address.stores.BaseStoresResponse
import com.quavebex.dominos.io.models.address.stores.StoresResponse
import com.quavebex.dominos.io.repositories.addresses.stores.StoresRepository
import com.quavebex.dominos.io.repositories.addresses.stores.VersionRequest
import com.quavebex.dominos.ui.base.BasePresenter2
import errors.ErrorUtils

class StoresViewModel(
    private val context: Context,
    private val storeRepo: StoresRepository,
    private val dataController: BannerState,
    private val shares: AppPreferences
) : BasePresenter2<StoresView>() {

    /**
     * The fragment registers these two observers against getStoreSource; they are fields so that
     * the same instances are reused.
     */
    val storesResponseState: Observer<BaseStoresResponse> = Observer { handleStoresResponse(it) }
    val resultState: Observer<Resource<*>> = Observer { handleState(it) }

    private fun handleState(it: Resource<*>) {
        when (it.state) {
            // While a load runs, the view is marked stopped and the keyboard is hidden.
            LoadState.LOADING -> getView2()?.run {
                onViewStopped()
                hideKeyboard()
            }
            LoadState.FAILED -> getView2()?.run {
                onViewReady()
                hideLoading()
                it.error?.let { error ->
                    if (!ErrorUtils.handleWithRetry(error) {
                            showLoading()
                            this@StoresViewModel.loadStores()
                        }) {
                        if (it.request is VersionRequest) {
                            getView2()?.showError(
                                ErrorUtils.getMessage(error, context)
                                    ?: context.resources.getString(R.string.err_server)
                            )
                        } else {
                            getView2()?.showError(
                                ErrorUtils.getMessage(error, context)
                                    ?: context.resources.getString(R.string.err_server)
                            )
                        }
                    }
                }
            }
            else -> {
                getView2()?.run {
                    onViewReady()
                    hideLoading()
                }
            }
        }
    }

    private fun handleStoresResponse(stores: BaseStoresResponse) {
        // Only StoresResponse is handled; any other BaseStoresResponse subtype is ignored.
        when (stores) {
            is StoresResponse -> {
                stores.stores
                    ?.let {
                        // A null or empty list changes nothing, and neither banner state nor the
                        // view is updated.
                        if (it.isNotEmpty()) it else null
                    }?.run {
                        dataController.addStores(this)
                        getView2()?.showStores(this.filterNotNull())
                    }
            }
        }
    }

    fun loadStores() {
        // Returns nothing; the results arrive through the LiveData of getStoreSource.
        storeRepo.loadData(context, VersionRequest("3"))
    }

    fun getStoreSource(): RepoResponse {
        return storeRepo.response
    }

    override fun onCleared() {
        // Tells the repository response that this view model is cleared, before the base class
        // runs its own cleanup.
        getStoreSource().viewModelCleared.invoke()
        super.onCleared()
    }
}
