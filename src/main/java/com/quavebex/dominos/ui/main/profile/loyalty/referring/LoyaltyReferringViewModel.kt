/*
 * Turns loyalty and auto sign-in results from two repositories into calls on the attached
 * LoyaltyReferringView for three request kinds: counter, history and referral code. Each kind has
 * a data Observer that picks its own response subtype from the shared loyalty stream, and a state
 * Observer that reacts to the shared network-state stream. When a response asks for auto-login,
 * the matching fetch is wrapped and sent through the auth repository. The function carried by an
 * error-free AutoSignInResponse is then run by authLiveData. The Observers are plain fields that
 * do nothing until the fragment registers them on the repositories' LiveData, and onCleared
 * notifies both repositories.
 */
package com.quavebex.dominos.ui.main.profile.loyalty.referring

import android.content.Context
import androidx.lifecycle.Observer
import resource.LoadState
import resource.Resource
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.AutoSignInResponse
import com.quavebex.dominos.io.models.loyalty.LoyaltyCounterResponse
import com.quavebex.dominos.io.models.loyalty.LoyaltyHistoryResponse
import com.quavebex.dominos.io.models.loyalty.LoyaltyReferralCodeResponse
import com.quavebex.dominos.io.models.loyalty.LoyaltyResponse
import com.quavebex.dominos.io.repositories.loyalty.LoyaltyCounterRequest
import com.quavebex.dominos.io.repositories.loyalty.LoyaltyHistoryRequest
import com.quavebex.dominos.io.repositories.loyalty.LoyaltyReferralRequest
import com.quavebex.dominos.io.repositories.loyalty.LoyaltyRequest
import com.quavebex.dominos.io.repositories.loyalty.LoyaltyRepository
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.main.FunctionRequest
import com.quavebex.dominos.ui.base.BasePresenter2
import errors.ErrorUtils

/**
 * Bridges the loyalty and auth repositories to LoyaltyReferringView. Every callback reads view2
 * and does nothing when no view is attached.
 */
class LoyaltyReferringViewModel(private val context: Context,
                                private val loyaltyRepo: LoyaltyRepository,
                                private val authRepo: AuthRepository): BasePresenter2<LoyaltyReferringView>() {

    /**
     * Read through a getter on each access; the fragment observes its data stream, and onCleared
     * calls its viewModelCleared callback.
     */
    val authRepoState get() = authRepo.response
    /**
     * Counter, history and referral results all arrive on this one stream, which is why every
     * loyalty Observer below first checks the response subtype.
     */
    val loyaltyRepoState get() = loyaltyRepo.response

    /* Auth responses */

    val authLiveData = Observer<AuthResponse> { authResponse ->
        if (authResponse is AutoSignInResponse) {
            // The two checks are independent: a response can both resume the view and, when it
            // carries no error, run its function.
            if (authResponse.needsManualLogin) {
                val v = view2
                v?.onViewResumed()
            }

            // Runs the deferred work, such as a refetch queued by runAfterAutoLogin, only when
            // sign-in returned no error.
            if (!authResponse.containsError) {
                authResponse.function.invoke()
            }
        }
    }

    /* Counter responses */

    val counterLiveData = Observer<LoyaltyResponse> { loyaltyResponse ->
        if (loyaltyResponse is LoyaltyCounterResponse) {
            // Queues a fresh counter fetch behind auto sign-in; the error handling below still
            // runs for this same response.
            if (loyaltyResponse.needsAutoLogin) {
                runAfterAutoLogin { fetchCounter() }
            }

            // An error reaches the view only when it has a visible message; a null message, or no
            // attached view, drops it without any other feedback.
            if (loyaltyResponse.containsError) {
                loyaltyResponse.error?.visible?.let {
                    val v = view2
                    if (v != null) {
                        v.showCounterError(it)
                        return@Observer
                    }
                }
            } else {
                // Only error-free counter responses are handed to the view.
                val v = view2
                v?.onCounterLoaded(loyaltyResponse)
            }
        }
    }

    /* History responses */

    val historyLiveData = Observer<LoyaltyResponse> { loyaltyResponse ->
        if (loyaltyResponse is LoyaltyHistoryResponse) {
            // Same flow as the counter Observer: a refetch of history is queued behind auto
            // sign-in.
            if (loyaltyResponse.needsAutoLogin) {
                runAfterAutoLogin { fetchHistory() }
            }

            // Errors without a visible message are ignored; the rest go to showHistoryError.
            if (loyaltyResponse.containsError) {
                loyaltyResponse.error?.visible?.let {
                    val v = view2
                    if (v != null) {
                        v.showHistoryError(it)
                        return@Observer
                    }
                }
            } else {
                val v = view2
                v?.onHistoryLoaded(loyaltyResponse)
            }
        }
    }

    /* Referral code responses */

    val referralLiveData = Observer<LoyaltyResponse> { loyaltyResponse ->
        if (loyaltyResponse is LoyaltyReferralCodeResponse) {
            // Same flow again, requeuing fetchReferralCode after auto sign-in.
            if (loyaltyResponse.needsAutoLogin) {
                runAfterAutoLogin { fetchReferralCode() }
            }

            // Only a visible error message reaches showReferralCodeError; success goes to
            // onReferralCodeLoaded.
            if (loyaltyResponse.containsError) {
                loyaltyResponse.error?.visible?.let {
                    val v = view2
                    if (v != null) {
                        v.showReferralCodeError(it)
                        return@Observer
                    }
                }
            } else {
                val v = view2
                v?.onReferralCodeLoaded(loyaltyResponse)
            }
        }
    }

    /* Referral code request state */

    val referralStateLiveData = Observer<Resource<LoyaltyRequest>> { data ->
        when (data.loadState) {
            // While any loyalty request loads, the view is stopped and the keyboard hidden; all
            // three state Observers see the same stream, so each does this too.
            LoadState.LOADING -> {
                val v = view2
                v?.onViewStopped()
                v?.hideKeyboard()
            }

            // On failure the view is first restored and loading hidden, whatever request failed.
            // The error message is shown only when the failed request is a referral request and
            // ErrorUtils.tryRecover returns false; when recovery is taken, retryReferralState
            // shows loading instead.
            LoadState.FAILED -> {
                val v = view2
                if (v != null) {
                    v.onViewReady()
                    v.hideLoading()
                    val throwable = data.throwable
                    if (throwable != null && data.request is LoyaltyReferralRequest && !ErrorUtils.tryRecover(throwable) { retryReferralState(v) }) {
                        when (data.request) {
                            is LoyaltyReferralRequest -> {
                                val v = view2
                                v?.let {
                                    // ErrorUtils supplies the message, falling back to the generic
                                    // server error string when it returns null.
                                    val s = ErrorUtils.getErrorMessage(throwable, context)
                                        ?: context.resources.getString(R.string.error_server)
                                    it.showError(s)
                                }
                            }

                            else -> {
                                v.onViewReady()
                                v.hideLoading()
                            }
                        }
                    }
                }
            }

            else -> {
                // Every other state restores the view and hides loading; with three state
                // Observers on one stream, each update triggers this three times.
                val v = view2
                v?.onViewReady()
                v?.hideLoading()
            }
        }
    }


    /* Counter request state */

    val counterStateLiveData = Observer<Resource<LoyaltyRequest>> { data ->
        when (data.loadState) {
            LoadState.LOADING -> {
                val v = view2
                v?.onViewStopped()
                v?.hideKeyboard()
            }

            LoadState.FAILED -> {
                val v = view2
                if (v != null) {
                    v.onViewReady()
                    v.hideLoading()
                    val throwable = data.throwable
                    if (throwable != null && data.request is LoyaltyCounterRequest && !ErrorUtils.tryRecover(throwable) { retryCounterState(v) }) {
                        when (data.request) {
                            is LoyaltyCounterRequest -> {
                                val v = view2
                                v?.let {
                                    val s = ErrorUtils.getErrorMessage(throwable, context)
                                        ?: context.resources.getString(R.string.error_server)
                                    it.showError(s)
                                }
                            }

                            else -> {
                                v.onViewReady()
                                v.hideLoading()
                            }
                        }
                    }
                }
            }

            else -> {
                val v = view2
                v?.onViewReady()
                v?.hideLoading()
            }
        }
    }

    /* History request state */

    val historyStateLiveData = Observer<Resource<LoyaltyRequest>> { data ->
        when (data.loadState) {
            LoadState.LOADING -> {
                val v = view2
                v?.onViewStopped()
                v?.hideKeyboard()
            }

            LoadState.FAILED -> {
                val v = view2
                if (v != null) {
                    v.onViewReady()
                    v.hideLoading()
                    val throwable = data.throwable
                    if (throwable != null && data.request is LoyaltyHistoryRequest && !ErrorUtils.tryRecover(throwable) { retryHistoryState(v) }) {
                        when (data.request) {
                            is LoyaltyHistoryRequest -> {
                                val v = view2
                                v?.let {
                                    val s = ErrorUtils.getErrorMessage(throwable, context)
                                        ?: context.resources.getString(R.string.error_server)
                                    it.showError(s)
                                }
                            }

                            else -> {
                                v.onViewReady()
                                v.hideLoading()
                            }
                        }
                    }
                }
            }

            else -> {
                val v = view2
                v?.onViewReady()
                v?.hideLoading()
            }
        }
    }

    /**
     * The function is wrapped in a FunctionRequest and loaded through the auth repository; its
     * result comes back through authLiveData.
     */
    fun runAfterAutoLogin(function: () -> Unit) = authRepo.loadData(context, FunctionRequest(function))

    /**
     * Recovery callback given to ErrorUtils.tryRecover; it only shows the loading indicator.
     */
    private fun retryCounterState(v: LoyaltyReferringView) {
        v.showLoading()
    }

    private fun retryHistoryState(v: LoyaltyReferringView) {
        v.showLoading()
    }

    private fun retryReferralState(v: LoyaltyReferringView) {
        v.showLoading()
    }

    /**
     * All three fetches go to the same repository, so their results land on the shared data and
     * network-state streams.
     */
    fun fetchCounter() = loyaltyRepo.loadData(context, LoyaltyCounterRequest())

    fun fetchHistory() = loyaltyRepo.loadData(context, LoyaltyHistoryRequest())

    fun fetchReferralCode() = loyaltyRepo.loadData(context, LoyaltyReferralRequest())

    /**
     * Both repositories are told the view model is cleared before the base class clean-up runs.
     */
    override fun onCleared() {
        loyaltyRepoState.viewModelCleared.invoke()
        authRepoState.viewModelCleared.invoke()
        super.onCleared()
    }
}
