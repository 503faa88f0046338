/*
 * Sends card requests to the card repositories and routes the results back to the view. Intents
 * call adyenCardsRepo.loadData, and the fragment observes each repository's response LiveData with
 * the Observer fields declared here. Those observers dispatch by response type to handlers that
 * call the view. A list response that needs auto login triggers an auth request carrying a retry
 * function, which runs once sign-in returns without error. Network state drives the loading and
 * error UI, and onCleared releases each repository response before the base class clears.
 */
package com.quavebex.dominos.ui.main.profile.cards

import android.content.Context
import androidx.lifecycle.Observer
import errors.ErrorUtils
import resource.LoadState
import resource.Resource
import app.task.RepoResponse
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.adyen.cards.AdyenCardRequest
import com.quavebex.dominos.io.models.adyen.cards.AdyenPaymentMethodsResponse
import com.quavebex.dominos.io.models.adyen.payment.DeleteAdyenPaymentRequest
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.AutoSignInResponse
import com.quavebex.dominos.io.models.profile.DeleteAdyenCardsResponse
import com.quavebex.dominos.io.models.profile.ProfileResponse
import com.quavebex.dominos.io.repositories.adyen.cards.AdyenCardsRepository
import com.quavebex.dominos.io.repositories.adyen.cards.AdyenCardsRequest
import com.quavebex.dominos.io.repositories.adyen.cards.AdyenPaymentMethodsRequest
import com.quavebex.dominos.io.repositories.adyen.cards.DeleteAdyenCardRequest
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.main.FunctionRequest
import com.quavebex.dominos.io.repositories.mypos.MyPosRepository
import com.quavebex.dominos.io.repositories.profile.card.CardRepository
import com.quavebex.dominos.io.repositories.profile.detail.ProfileDetailRepository
import com.quavebex.dominos.io.repositories.sbis.SbisRequestRepository
import com.quavebex.dominos.ui.base.BaseViewModel

class ProfileCardsViewModel(
    private val context: Context,
    private val profileDetailRepo: ProfileDetailRepository,
    private val everyPayCardsRepo: CardRepository,
    private val adyenCardsRepo: AdyenCardsRepository,
    private val sbisRepo: SbisRequestRepository,
    private val authRepo: AuthRepository,
    private val myPosRepo: MyPosRepository,
) : BaseViewModel<ProfileCardsView>() {

    ///////////////////////////////////////////////////////////////////////////
    // Public Properties
    ///////////////////////////////////////////////////////////////////////////

    val adyenCardsState: RepoResponse
        get() = adyenCardsRepo.response

    /**
     * Exposed so the fragment can observe sign-in results with authLiveData.
     */
    val authState: RepoResponse
        get() = authRepo.response

    val everyPayCardsState: RepoResponse
        get() = everyPayCardsRepo.response

    ///////////////////////////////////////////////////////////////////////////
    // Live Data Observers
    ///////////////////////////////////////////////////////////////////////////

    val authLiveData = Observer<AuthResponse> { handleAuthResponse(it) }

    /**
     * The fragment passes this observer to observe during view init, so reassigning it afterwards
     * would not change the observer that is already registered.
     */
    var profileLiveData = Observer<ProfileResponse> {
        handleProfileResponse(it)
    }
        private set

    val paymentStateLiveData = Observer<Resource<*>> { handlePaymentState(it) }

    ///////////////////////////////////////////////////////////////////////////
    // Intents
    ///////////////////////////////////////////////////////////////////////////

    fun authenticateThen(function: () -> Unit) {
        // handleAuthResponse later runs the function carried by the AutoSignInResponse, but only
        // when sign-in has no error.
        authRepo.loadData(context, FunctionRequest(function))
    }

    /**
     * The result comes back as DeleteAdyenCardsResponse through profileLiveData.
     */
    fun deleteCard(deleteaAyenCardRequest: DeleteAdyenPaymentRequest) {
        adyenCardsRepo.loadData(
            context,
            DeleteAdyenCardRequest(deleteaAyenCardRequest)
        )
    }

    /**
     * The result comes back as AdyenPaymentMethodsResponse through profileLiveData; both constant
     * arguments are sent unchanged on every call, including retries.
     */
    fun requestPaymentMethods() {
        val cardRequest = AdyenCardRequest("AT", "")
        val adyenRequest = AdyenPaymentMethodsRequest(cardRequest)
        adyenCardsRepo.loadData(context, adyenRequest)
    }

    ///////////////////////////////////////////////////////////////////////////
    // ViewModel Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    override fun onCleared() {
        // Each repository response is told that the view model is gone before the base class
        // clears.
        with(everyPayCardsState) { viewModelCleared() }
        with(adyenCardsState) { viewModelCleared() }
        with(authState) { viewModelCleared() }
        super.onCleared()
    }

    ///////////////////////////////////////////////////////////////////////////
    // Data Handlers
    ///////////////////////////////////////////////////////////////////////////

    private fun handleAuthResponse(it: AuthResponse) {
        // Other AuthResponse types are ignored. The manual-login check and the error check are
        // independent, so one response can both resume the view and run the function.
        when (it) {
            is AutoSignInResponse -> {
                if (it.needsManualLogin) {
                    view?.onViewResumed()
                }

                if (!it.containsError) {
                    it.function()
                }
            }
        }
    }

    private fun handleProfileResponse(it: ProfileResponse) {
        when (it) {
            is AdyenPaymentMethodsResponse -> {
                // Auto login is checked before manual login. For example, if the session is
                // expired, needsAutoLogin starts auth, and on success retryPaymentMethods sends
                // the same request again, which yields a fresh AdyenPaymentMethodsResponse.
                if (it.needsAutoLogin) {
                    authenticateThen(::retryPaymentMethods)
                } else if (it.needsManualLogin) {
                    view?.onViewResumed()
                } else {
                    view?.showPaymentMethods(it)
                }
            }

            is DeleteAdyenCardsResponse -> {
                if (it.containsError) {
                    // If the error has no visible text, nothing is shown and onDeleteSuccess is
                    // not called.
                    it.error?.visible?.let { msg -> view?.showDeleteCardError(msg) }
                } else {
                    view?.onDeleteSuccess()
                }
            }
        }
    }

    /**
     * Passed as a method reference to authenticateThen, so the retry repeats requestPaymentMethods
     * exactly.
     */
    private fun retryPaymentMethods() = requestPaymentMethods()

    private fun handlePaymentState(resource: Resource<*>) {
        // LOADING stops the view and hides the keyboard, FAILED restores the view and may show an
        // error, and every other state just restores the view and hides loading.
        when (resource.state) {
            LoadState.LOADING -> {
                view?.run {
                    onViewStopped()
                    hideKeyboard()
                }
            }
            LoadState.FAILED -> {
                view?.run {
                    onViewReady()
                    hideLoading()

                    resource.throwable?.let {
                        // If the error is not retry error
                        if (!ErrorUtils.handleRetryError(it) { showLoading() }) {
                            @Suppress("UNUSED_VARIABLE")
                            val request = resource.data as AdyenCardsRequest
                            this@ProfileCardsViewModel.view?.showError(ErrorUtils.errorMessage(it, context)
                                ?: context.resources.getString(R.string.constant_ok))
                        }
                    }
                }
            }
            else -> {
                view?.run {
                    onViewReady()
                    hideLoading()
                }
            }
        }
    }
}
