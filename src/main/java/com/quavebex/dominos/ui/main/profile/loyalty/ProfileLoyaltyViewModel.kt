/*
 * Links the loyalty profile screen to three repositories, for auth, profile pages and consent, and
 * turns their replies and load states into ProfileLoyaltyView calls. The fragment starts loads
 * through setConsentOption and fetchProfile and observes each RepoResponse with the listeners held
 * here. The state listeners handle loading and failures, and the data listeners send the replies
 * to the view. A pages reply that needs auto login sends fetchProfile through runWithAuth, and the
 * auth listener then invokes the function from an error-free sign-in.
 */
package com.quavebex.dominos.ui.main.profile.loyalty

import android.content.Context
import androidx.lifecycle.Observer
import app.prefs.AppPreferences
import app.task.RepoResponse
import resource.LoadState
import resource.Resource
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.AutoSignInResponse
import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.io.models.profile.PagesResponse
import com.quavebex.dominos.io.models.profile.ProfileResponse
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.main.FunctionRequest
import com.quavebex.dominos.io.repositories.profile.consent.ConsentCaseArgs
import com.quavebex.dominos.io.repositories.profile.consent.ConsentRepository
import com.quavebex.dominos.io.repositories.profile.info.ProfileInfoRequest
import com.quavebex.dominos.io.repositories.profile.info.ProfilePagesFetcher
import com.quavebex.dominos.ui.base.BasePresenter2
import errors.getMessage
import errors.handleAuth

class ProfileLoyaltyViewModel(
    private val context: Context,
    private val authRepo: AuthRepository,
    private val profileRepo: ProfilePagesFetcher,
    private val consentRepo: ConsentRepository,
    private val shares: AppPreferences
) : BasePresenter2<ProfileLoyaltyView>() {

    val authState: RepoResponse get() = authRepo.response
    val profileState: RepoResponse get() = profileRepo.response

    fun setConsentOption(case: String) {
        consentRepo.loadData(context, ConsentCaseArgs(case))
    }

    val consentState: RepoResponse get() = consentRepo.response

    /**
     * Only AutoSignInResponse replies are handled. The manual-login check and the no-error check
     * are independent, so a single reply can both resume the view and invoke its function.
     */
    val authResponseListener = Observer<AuthResponse> { response ->
        (response as? AutoSignInResponse)?.let { response ->
            with(response) {
                if (needsManualLogin) {
                    getView<ProfileLoyaltyView>()?.onViewResumed()
                }
                if (!containsError) {
                    function.invoke()
                }
            }
        }
    }

    /**
     * The lambda travels in a FunctionRequest, and the reply arrives at authResponseListener.
     */
    fun runWithAuth(function: () -> Unit) {
        authRepo.loadData(context, FunctionRequest(function))
    }

    /**
     * LOADING stops the view and hides the keyboard, and states other than FAILED re-enable it. On
     * FAILED, an error that handleAuth does not take is shown only for a ConsentCaseArgs request,
     * with the error's message or title_error as a fallback. For any other request type the view
     * is just re-enabled again.
     */
    val consentStateListener = Observer<Resource<*>> { state ->
        when (state.loadState) {
            LoadState.LOADING -> getView<ProfileLoyaltyView>()?.apply {
                onViewStopped()
                hideKeyboard()
            }

            LoadState.FAILED -> getView<ProfileLoyaltyView>()?.apply {
                onViewReady()
                hideLoading()
                state.getError()?.let {
                    if (!it.handleAuth { showLoading() }) {
                        if (state.request is ConsentCaseArgs) {
                            getView<ProfileLoyaltyView>()?.showError(
                                it.getMessage(context)
                                    ?: context.resources.getString(R.string.title_error)
                            )
                        } else {
                            onViewReady()
                            hideLoading()
                        }
                    }
                }
            }

            else -> getView<ProfileLoyaltyView>()?.apply {
                onViewReady()
                hideLoading()

            }
        }
    }

    val consentResponseListener = Observer<ConsentResponse> { response ->
        response.let { res: ConsentResponse ->
            with(res) {
                // The view gets the reply if there is no error, or if hasOptions() is true or null
                // even with an error. Only an error reply with hasOptions() false reaches
                // onConsentError, and only when it has visible text.
                if (!containsError || hasOptions() != false) {
                    getView<ProfileLoyaltyView>()?.onConsentLoaded(this)
                } else {
                    error?.visible?.let {
                        getView<ProfileLoyaltyView>()?.onConsentError(it)
                    }
                }
            }
        }
    }

    fun fetchProfile() {
        profileRepo.loadData(context, ProfileInfoRequest())
    }

    /**
     * Works like consentStateListener, but the error is shown only when the failed request was a
     * ProfileInfoRequest.
     */
    val profileStateListener = Observer<Resource<*>> { state ->
        when (state.loadState) {
            LoadState.LOADING -> getView<ProfileLoyaltyView>()?.apply {
                onViewStopped()
                hideKeyboard()
            }

            // show error if failed
            LoadState.FAILED -> getView<ProfileLoyaltyView>()?.apply {
                onViewReady()
                hideLoading()
                state.getError()?.let {
                    if (!it.handleAuth { showLoading() }) {
                        if (state.request is ProfileInfoRequest) {
                            getView<ProfileLoyaltyView>()?.showError(
                                it.getMessage(context)
                                    ?: context.resources.getString(R.string.title_error)
                            )
                        } else {
                            onViewReady()
                            hideLoading()
                        }
                    }
                }
            }

            else -> getView<ProfileLoyaltyView>()?.apply {
                onViewReady()
                hideLoading()

            }
        }
    }
    /**
     * The checks run in order. Auto login retries fetchProfile, manual login resumes the view, and
     * an error with visible text goes to onPagesError. Otherwise the pages go to onPagesLoaded,
     * and replies that are not a PagesResponse are ignored.
     */
    val profileResponseListener = Observer<ProfileResponse> { response ->
        (response as? PagesResponse)?.let { res: PagesResponse ->
            with(res) {
                if (needsAutoLogin) {
                    runWithAuth { fetchProfile() }
                } else {
                    if (needsManualLogin) {
                        getView<ProfileLoyaltyView>()?.onViewResumed()
                    } else {
                        if (containsError) {
                            error?.visible?.let {
                                getView<ProfileLoyaltyView>()?.onPagesError(it)
                            }
                        } else {
                            getView<ProfileLoyaltyView>()?.onPagesLoaded(res)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each of the three repository responses is told the view model is cleared before the base
     * class runs.
     */
    override fun onCleared() {
        authState.viewModelCleared.invoke()
        profileState.viewModelCleared.invoke()
        consentState.viewModelCleared.invoke()
        super.onCleared()
    }


}
