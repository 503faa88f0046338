/*
 * Presenter that requests banners from BannersRepository and reacts to the repository's LiveData
 * through two observers that the fragment registers. One observer passes non-empty banner lists to
 * HomeView and otherwise hides progress. The other ends loading on any finished state, and on
 * failure either lets ErrorUtils retry or shows an error message.
 */
package com.quavebex.dominos.ui.main.home

import android.content.Context
import androidx.lifecycle.Observer
import resource.LoadState
import resource.Resource
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.banners.BannersResponse
import com.quavebex.dominos.io.repositories.banners.BannersRepository
import com.quavebex.dominos.io.repositories.banners.BannersRequest
import com.quavebex.dominos.ui.base.BasePresenter2
import errors.ErrorUtils

class HomeViewModel(
    private val context: Context,
    private val bannerRepo: BannersRepository
) : BasePresenter2<HomeView>() {

    /**
     * Both observers are created once, so each getter returns the same instance.
     */
    private val bannersObserver =
        Observer<BannersResponse> { handleBannersResponse(it) }

    private val stateObserver = Observer<Resource<*>> { handleState(it) }

    private fun handleState(state: Resource<*>) {
        when (state.status) {
            LoadState.LOADING -> Unit
            // Loading ends first. When ErrorUtils.handleError returns true, the function returns
            // at once and no error message is shown; the retry lambda is passed to it.
            LoadState.FAILED -> view?.run {
                onViewReady()
                hideLoading()
                state.error?.let { error ->
                    if (ErrorUtils.handleError(error) {
                            onRetry(this)
                        }) return
                    // Falls back to the short unknown-error string when no message can be derived.
                    view?.showError(
                        error = ErrorUtils.getErrorMessage(error, context)
                            ?: context.resources.getString(R.string.unknown_error_short)
                    )
                }
            }
            else -> view?.run {
                onViewReady()
                hideLoading()
            }
        }
    }

    /**
     * Shows loading again and repeats the fetch; the result comes back through the same observers.
     */
    private fun onRetry(view: HomeView) {
        view.showLoading()
        loadBanners()
    }

    private fun handleBannersResponse(response: BannersResponse) {
        // Nulls are dropped and an empty list becomes null. Example: [null, b1] gives [b1], and
        // [null] gives null, which leads to hideProgress.
        val banners = response.banners?.filterNotNull()?.takeIf { it.size > 0 }
        if (banners != null)
            view?.showBanners(banners)
        else view?.hideProgress()
    }

    fun loadBanners() {
        // Nothing is returned; results arrive only through the LiveData from getBannerLiveData.
        bannerRepo.fetchBanners(context, BannersRequest())
    }

    fun getBannerLiveData() = bannerRepo.getBannersResponse()

    fun getStateObserver() = stateObserver

    fun getBannersObserver() = bannersObserver

    override fun onCleared() {
        // The repository's cleanup hook runs before the base class clears.
        getBannerLiveData().viewModelCleared.invoke()
        super.onCleared()
    }
}
