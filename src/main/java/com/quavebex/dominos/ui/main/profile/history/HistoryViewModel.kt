/*
 * Presenter for the order-history screen: it starts the last-orders load and turns the outputs of
 * the history and auth repositories into calls on the attached ProfileHistoryView. fetchHistory
 * only starts the load, and results come back through three observers. The view must attach them
 * itself: historyObserver to historyState.data, stateObserver to historyState.networkState and
 * authObserver to authState.data. onCleared passes the clearing on to both repository response
 * holders.
 */
package com.quavebex.dominos.ui.main.profile.history

import android.content.Context
import androidx.lifecycle.Observer
import app.prefs.AppPreferences
import resource.LoadState
import resource.Resource
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.AutoSignInResponse
import com.quavebex.dominos.io.models.history.HistorResponse
import com.quavebex.dominos.io.models.history.HistoryResponse
import com.quavebex.dominos.io.repositories.history.HistoryRepository
import com.quavebex.dominos.io.repositories.history.LastOrdersRequest
import com.quavebex.dominos.io.repositories.history.ReorderArgs
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.ui.base.BasePresenter2
import errors.errorMessage
import errors.handleError

/**
 * Every view callback goes through the nullable view, so updates are dropped while no view is
 * attached.
 */
class HistoryViewModel(
    private val context: Context,
    private val historyRepo: HistoryRepository,
    private val authRepo: AuthRepository,
    private val shares: AppPreferences
) : BasePresenter2<ProfileHistoryView>() {

    fun fetchHistory() {
        // Each call sends a new LastOrdersRequest. When a failed resource carries a
        // LastOrdersRequest as its data, handleState shows an error message for it.
        historyRepo.loadData(context, LastOrdersRequest())
    }

    /**
     * These are getters, so every read reaches the repository's current response holder. The
     * fragment's observeViewModel and onCleared both go through them.
     */
    val authState get() = authRepo.response
    val historyState get() = historyRepo.response

    val authObserver = Observer<AuthResponse> { handleAuthResponse(it) }
    val historyObserver = Observer<HistorResponse> { handleHistoryResponse(it) }

    private fun handleHistoryResponse(result: HistorResponse) {
        when (result) {
            is HistoryResponse -> when {
                // Only a non-empty order list reaches onOrdersLoaded. A null or empty list calls
                // onLoading, which the fragment shows as the loading view with a retry button.
                // HistorResponse types other than HistoryResponse are ignored.
                !result.orderHistories.isNullOrEmpty() -> view
                    ?.onOrdersLoaded(result)

                else -> view?.onLoading()
            }
        }
    }

    private fun handleAuthResponse(response: AuthResponse) {
        when (response) {
            is AutoSignInResponse -> {
                // The two checks are independent: a response can ask for manual login and still
                // run its function when it carries no error.
                if (response.needsManualLogin) view?.onViewResumed()
                if (!response.containsError) response.function()
            }
        }
    }

    val stateObserver = Observer<Resource<*>> { handleState(it) }

    private fun handleState(resource: Resource<*>) {
        when (resource.loadState) {
            LoadState.LOADING -> view?.run { onViewStopped(); hideKeyboard() }
            LoadState.FAILED -> view?.run {
                onViewReady()
                hideLoading()
                resource.error?.let { e ->
                    if (!handleError(e) { showLoading() } == true) {
                        resource.run {
                            when (resource.data) {
                                is LastOrdersRequest -> {
                                    // A failed history load shows the mapped error text. When
                                    // errorMessage yields null, it falls back to the generic error
                                    // string resource.
                                    view?.showError(
                                        errorMessage(e, context) ?: context.resources.getString(
                                            R.string.error_something_went_wrong
                                        )
                                    )
                                }
                                is ReorderArgs -> {
                                    onViewReady()
                                    hideLoading()
                                }
                                else -> {
                                    onViewReady()
                                    hideLoading()
                                }
                            }
                        }
                    }
                }
            }
            else -> view?.apply {
                // Every load state other than LOADING and FAILED puts the view back into its ready
                // state with loading hidden.
                onViewReady()
                hideLoading()
            }
        }
    }

    override fun onCleared() {
        // Both response holders the fragment observed are notified before the base class runs its
        // own cleanup.
        historyState.viewModelCleared()
        authState.viewModelCleared()
        super.onCleared()
    }
}
