/*
 * Connects several repositories (auth, loyalty, consent, profile pages, profile detail) to a
 * LoyaltyView. Load methods wrap arguments in a request type and call loadData with the context.
 * Observe methods expose each repository's response so the caller can attach the matching Observer
 * field. Each Observer casts the emitted value and hands it to a handler that drives the nullable
 * view. The request type placed in a failed Resource's data decides which error path runs, and
 * onCleared notifies every response source before the base class clears.
 */
package com.quavebex.dominos.ui.main.loyalty

import android.content.Context
import androidx.lifecycle.Observer
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.AutoSignInResponse
import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.io.models.profile.PagesResponse
import com.quavebex.dominos.io.models.profile.ProfileDetail
import com.quavebex.dominos.io.models.profile.ProfileDetailResponse
import com.quavebex.dominos.io.models.profile.ProfileDetailUpdateRequest
import com.quavebex.dominos.io.models.profile.ProfileDetailUpdateResponse
import com.quavebex.dominos.io.models.profile.ProfileResponse
import com.quavebex.dominos.io.repositories.loyalty.LoyaltyRepository
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.main.FunctionRequest
import com.quavebex.dominos.io.repositories.profile.consent.ConsentCaseArgs
import com.quavebex.dominos.io.repositories.profile.consent.ConsentRepository
import com.quavebex.dominos.io.repositories.profile.detail.FetchProfileDetailAction
import com.quavebex.dominos.io.repositories.profile.detail.ProfileDetailRepository
import com.quavebex.dominos.io.repositories.profile.detail.ProfileDetailUpdateArgs
import com.quavebex.dominos.io.repositories.profile.info.ProfileInfoRequest
import com.quavebex.dominos.io.repositories.profile.info.ProfilePagesFetcher
import com.quavebex.dominos.ui.base.BasePresenter2
import errors.ErrorUtils
import resource.LoadState
import resource.Resource

/**
 * Every repository call passes the held context, and all view updates go through the nullable view
 * from BasePresenter2, so a detached view turns each update into a no-op.
 */
class LoyaltyViewModel(
    private val context: Context,
    private val authRepo: AuthRepository,
    private val loyaltyRepo: LoyaltyRepository,
    private val consentRepo: ConsentRepository,
    private val profileDetailRepo: ProfileDetailRepository,
    private val profileRepo: ProfilePagesFetcher
) : BasePresenter2<LoyaltyView>() {
    /**
     * The function travels inside the FunctionRequest; handleAutoSignIn later invokes the function
     * carried by a successful AutoSignInResponse.
     */
    fun autoSignIn(function: () -> Unit) {
        authRepo.loadData(context, FunctionRequest(function))
    }

    fun observeAuth() = authRepo.response

    fun observeConsent() = consentRepo.response

    /**
     * The case string is wrapped in ConsentCaseArgs, the type handleLoyaltyState checks before it
     * shows an error message.
     */
    fun submitConsent(case: String) {
        consentRepo.loadData(context, ConsentCaseArgs(case))
    }

    fun observeLoyalty() = loyaltyRepo.response

    fun loadProfileInfo() {
        profileRepo.loadData(context, ProfileInfoRequest())
    }

    fun loadProfileDetail() {
        profileDetailRepo.loadData(context, FetchProfileDetailAction())
    }

    fun observeProfileInfo() = profileRepo.response

    fun observeProfileDetail() = profileDetailRepo.response

    /**
     * The cast is unchecked, so a value that is not an AuthResponse throws ClassCastException.
     */
    val authLiveData = Observer<Any> {
        handleAutoSignIn(it as AuthResponse)
    }

    /**
     * Other AuthResponse types are ignored. needsManualLogin is tested first, so it wins over the
     * callback, and an error without a manual-login flag does nothing.
     */
    private fun handleAutoSignIn(auth: AuthResponse) {
        if (auth is AutoSignInResponse) {
            when {
                auth.needsManualLogin -> {
                    view?.onViewResumed()
                }
                !auth.containsError -> {
                    auth.function.invoke()
                }
            }
        }
    }

    val loyaltyLiveData = Observer<Any> {
        handleLoyaltyState(it as Resource<*>)
    }

    /**
     * LOADING stops the view and hides the keyboard. Every other state that is not FAILED restores
     * the view and hides loading.
     */
    private fun handleLoyaltyState(resource: Resource<*>) {
        // Reads view once, so every branch below works on the same reference.
        val view = view
        when (resource.state) {
            LoadState.LOADING -> view?.apply {
                onViewStopped()
                hideKeyboard()
            }
            LoadState.FAILED -> view?.apply {
                onViewReady()
                hideLoading()
                resource.error?.let {
                    // When shouldRetry returns true, no message is shown; the lambda it receives
                    // calls showLoading on this view. A null error skips the block entirely.
                    if (!ErrorUtils.shouldRetry(it) { retryLoyalty(this) }) {
                        val data = resource.data
                        if (data is ConsentCaseArgs) {
                            // Falls back to the generic error string when getErrorMessage returns
                            // null.
                            showError(ErrorUtils.getErrorMessage(it, context) ?: context.resources.getString(R.string.error_generic))
                        } else {
                            onViewReady()
                            hideLoading()
                        }
                    }
                }
            }
            else -> view?.apply {
                onViewReady()
                hideLoading()
            }
        }
    }

    private fun retryLoyalty(view: LoyaltyView) {
        view.showLoading()
    }

    val consentLiveData = Observer<Any> {
        handleConsent(it as ConsentResponse)
    }

    /**
     * An error is shown only when the response has an error and hasOptions() is false. An error
     * response that still has options goes to showConsent. A missing visible error shows nothing.
     */
    private fun handleConsent(response: ConsentResponse) {
        when {
            (response.containsError && response.hasOptions() == false) -> {
                response.error?.visible?.let { visible ->
                    view?.showConsentError(visible)
                }
            }
            else -> view?.showConsent(response)
        }
    }

    val profileInfoLiveData = Observer<Any> {
        handleProfileInfoState(it as Resource<*>)
    }

    private fun handleProfileInfoState(resource: Resource<*>) {
        val view = view
        when (resource.state) {
            LoadState.LOADING -> view?.apply {
                onViewStopped()
                hideKeyboard()
            }
            LoadState.FAILED -> view?.apply {
                onViewReady()
                hideLoading()
                resource.error?.let {
                    // Same flow as handleLoyaltyState, but a message is shown only when the failed
                    // request is a ProfileInfoRequest.
                    if (!ErrorUtils.shouldRetry(it) { retryProfileInfo(this) }) {
                        val data = resource.data
                        if (data is ProfileInfoRequest) {
                            showError(ErrorUtils.getErrorMessage(it, context) ?: context.resources.getString(R.string.error_generic))
                        } else {
                            onViewReady()
                            hideLoading()
                        }
                    }
                }
            }
            else -> view?.apply {
                onViewReady()
                hideLoading()
            }
        }
    }

    private fun retryProfileInfo(view: LoyaltyView) {
        view.showLoading()
    }

    val pagesLiveData = Observer<Any> {
        handlePagesResponse(it as ProfileResponse)
    }

    /**
     * Order matters here. needsAutoLogin is checked first, and it signs in with loadProfileInfo as
     * the callback, so the pages are fetched again after sign-in. Manual login comes before the
     * error check, and showPages runs only when no flag or error is set.
     */
    private fun handlePagesResponse(response: ProfileResponse) {
        if (response is PagesResponse) {
            when {
                response.needsAutoLogin -> {
                    autoSignIn {
                        loadProfileInfo()
                    }
                }
                response.needsManualLogin -> {
                    view?.onViewResumed()
                }
                response.containsError -> {
                    response.error?.visible?.let { visible ->
                        view?.showPagesError(visible)
                    }
                }
                else -> view?.showPages(response)
            }
        }
    }

    val profileDetailUpdateLiveData = Observer<Any> {
        handleProfileDetailUpdateState(it as Resource<*>)
    }

    /**
     * In a failure, the request type in data picks the recovery path: a detail fetch, a detail
     * update, or neither.
     */
    private fun handleProfileDetailUpdateState(resource: Resource<*>) {
        val view = view
        when (resource.state) {
            LoadState.LOADING -> view?.apply {
                onViewStopped()
                hideKeyboard()
            }
            LoadState.FAILED -> view?.apply {
                onViewReady()
                hideLoading()
                val data = resource.data
                if (data is FetchProfileDetailAction) {
                    resource.error?.let {
                        // The && short-circuits, so shouldRetry is consulted only when shouldLogin
                        // returns false. The message appears only when both return false.
                        if (!ErrorUtils.shouldLogin(it) { autoSignIn { } } &&
                            !ErrorUtils.shouldRetry(it) { retryProfileDetail(this@apply) }
                        ) {
                            showError(ErrorUtils.getErrorMessage(it, context) ?: context.resources.getString(R.string.error_generic))
                        }
                    }
                } else if (data is ProfileDetailUpdateArgs) {
                    resource.error?.let {
                        // For an update, the login callback re-sends the same update after auto
                        // sign-in, through retryProfileDetailUpdate.
                        if (!ErrorUtils.shouldLogin(it) { autoSignIn { retryProfileDetailUpdate(resource) } } &&
                            !ErrorUtils.shouldRetry(it) { retryProfileInfoUpdate(this@apply) }
                        ) {
                            showError(ErrorUtils.getErrorMessage(it, context) ?: context.resources.getString(R.string.error_generic))
                        }
                    }
                } else {
                    onViewReady()
                    hideLoading()
                }
            }
            else -> view?.apply {
                onViewReady()
                hideLoading()
            }
        }
    }

    private fun retryProfileDetail(view: LoyaltyView) {
        view.showLoading()
    }

    /**
     * This is only reached from the branch where data is a ProfileDetailUpdateArgs, so the cast
     * holds. It re-enters the repository with the original request.
     */
    private fun retryProfileDetailUpdate(resource: Resource<*>) {
        val data = resource.data as ProfileDetailUpdateArgs
        updateProfileDetail(data.profileDetailUpdateRequest)
    }

    private fun retryProfileInfoUpdate(view: LoyaltyView) {
        view.showLoading()
    }

    val profileDetailLiveData = Observer<Any> {
        handleProfileDetailResponse(it as ProfileResponse)
    }

    /**
     * Other ProfileResponse types are ignored. For a fetched detail, the error check comes first
     * and the response is otherwise cast to ProfileDetail.
     */
    private fun handleProfileDetailResponse(response: ProfileResponse) {
        if (response is ProfileDetailResponse) {
            when {
                response.containsError -> {
                    response.error?.visible?.let { visible ->
                        view?.showProfileDetailError(visible)
                    }
                }
                else -> view?.showProfileDetail(response as ProfileDetail)
            }
        } else if (response is ProfileDetailUpdateResponse) {
            // An error wins over a warning. A warning is shown through the same
            // showProfileDetailError call, and showProfileDetailUpdated runs only when neither is
            // present.
            when {
                response.containsError -> {
                    response.error?.visible?.let { visible ->
                        view?.showProfileDetailError(visible)
                    }
                }
                response.showWarning -> {
                    response.warning?.visible?.let { visible ->
                        view?.showProfileDetailError(visible)
                    }
                }
                else -> view?.showProfileDetailUpdated()
            }
        }
    }

    /**
     * Wrapping the request in ProfileDetailUpdateArgs is what lets the failure handler recognise
     * an update and retry it after sign-in.
     */
    fun updateProfileDetail(profileDetailUpdateRequest: ProfileDetailUpdateRequest) {
        profileDetailRepo.loadData(context, ProfileDetailUpdateArgs(profileDetailUpdateRequest))
    }

    /**
     * All five response sources get viewModelCleared before super.onCleared(). The pages observer
     * uses the same source as observeProfileInfo.
     */
    override fun onCleared() {
        observeAuth().viewModelCleared()
        observeLoyalty().viewModelCleared()
        observeConsent().viewModelCleared()
        observeProfileDetail().viewModelCleared()
        observeProfileInfo().viewModelCleared()
        super.onCleared()
    }
}
