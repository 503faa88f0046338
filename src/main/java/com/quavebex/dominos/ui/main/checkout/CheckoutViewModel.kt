/*
 * Runs the checkout screen by turning view actions into repository loads and turning their replies
 * into calls on the attached CheckoutView. Actions cover basket save, add, update, pricing,
 * checkout and upsell, as well as coupons, invoices, menu, profile detail, consents and Adyen
 * payment methods. Each action calls a repository's loadData with the stored context and a typed
 * request. Replies come back through the Observer fields, which are handed out by getters. State
 * observers show or hide loading. On failure they either replay the request through runAuthRequest
 * after auto re-sign-in, fall back to manual sign-in, or show an error. calculationFromUpSell is
 * the only mutable state shared between a call and its result, and onCleared releases each
 * repository's response holder.
 */
package com.quavebex.dominos.ui.main.checkout

import android.content.Context
import androidx.lifecycle.Observer
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.adyen.cards.AdyenCardRequest
import com.quavebex.dominos.io.models.adyen.cards.AdyenPaymentMethodsResponse
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.AutoSignInResponse
import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.io.models.basket.Basket
import com.quavebex.dominos.io.models.basket.BasketResponse
import com.quavebex.dominos.io.models.basket.CalculatedResponse
import com.quavebex.dominos.io.models.basket.CreatedOrder
import com.quavebex.dominos.io.models.basket.InvoiceResponse
import com.quavebex.dominos.io.models.basket.UpSellCheckOutResponse
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.models.profile.ProfileCouponResponse
import com.quavebex.dominos.io.models.profile.ProfileDetail
import com.quavebex.dominos.io.models.profile.ProfileDetailResponse
import com.quavebex.dominos.io.models.profile.ProfileDetailUpdateRequest
import com.quavebex.dominos.io.models.profile.ProfileDetailUpdateResponse
import com.quavebex.dominos.io.models.profile.ProfileResponse
import com.quavebex.dominos.io.repositories.adyen.cards.AdyenCardsRepository
import com.quavebex.dominos.io.repositories.adyen.cards.AdyenPaymentMethodsRequest
import com.quavebex.dominos.io.repositories.basket.BasketAddRequest
import com.quavebex.dominos.io.repositories.basket.BasketCheckoutRequest
import com.quavebex.dominos.io.repositories.basket.BasketUpSellRequest
import com.quavebex.dominos.io.repositories.basket.BasketCalculateRequest
import com.quavebex.dominos.io.repositories.basket.BasketRepository
import com.quavebex.dominos.io.repositories.basket.BasketRequest
import com.quavebex.dominos.io.repositories.basket.BasketSaveRequest
import com.quavebex.dominos.io.repositories.basket.BasketUpdateRequest
import com.quavebex.dominos.io.repositories.dsk.DskRepository
import com.quavebex.dominos.io.repositories.invoices.FetchInvoicesRequest
import com.quavebex.dominos.io.repositories.invoices.InvoiceRepository
import com.quavebex.dominos.io.repositories.invoices.InvoiceRequest
import com.quavebex.dominos.io.repositories.jcc.JccRepository
import com.quavebex.dominos.io.repositories.libra.LibraRepository
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.main.FunctionRequest
import com.quavebex.dominos.io.repositories.menu.FetchMenuRequest
import com.quavebex.dominos.io.repositories.menu.MenuRepository
import com.quavebex.dominos.io.repositories.menu.MenuRequest
import com.quavebex.dominos.io.repositories.mypos.MyPosRepository
import com.quavebex.dominos.io.repositories.profile.card.CardRepository
import com.quavebex.dominos.io.repositories.profile.consent.ConsentCaseArgs
import com.quavebex.dominos.io.repositories.profile.consent.ConsentRepository
import com.quavebex.dominos.io.repositories.profile.coupon.CouponArgs
import com.quavebex.dominos.io.repositories.profile.coupon.CouponRepository
import com.quavebex.dominos.io.repositories.profile.coupon.FetchCouponRequest
import com.quavebex.dominos.io.repositories.profile.detail.FetchProfileDetailAction
import com.quavebex.dominos.io.repositories.profile.detail.ProfileDetailRepository
import com.quavebex.dominos.io.repositories.profile.detail.ProfileDetailResult
import com.quavebex.dominos.io.repositories.profile.detail.ProfileDetailUpdateArgs
import com.quavebex.dominos.io.repositories.sbis.SbisRequestRepository
import com.quavebex.dominos.io.repositories.tracker.TrackerRepository
import com.quavebex.dominos.ui.base.BasePresenter2
import errors.getErrorMessage
import errors.handleNeedsAutoResign
import errors.handleNeedsManualSignIn
import resource.LoadState
import resource.Resource

/**
 * View calls go through the nullable mvpView from BasePresenter2 using ?., so a reply that arrives
 * while no view is attached is dropped without effect.
 */
class CheckoutViewModel(
    private val context: Context,
    private val basketRepo: BasketRepository,
    private val authRepo: AuthRepository,
    private val profileDetailRepo: ProfileDetailRepository,
    private val couponRepo: CouponRepository,
    private val adyenCardsRepo: AdyenCardsRepository,
    private val everyPayCardsRepo: CardRepository,
    private val sbisRepo: SbisRequestRepository,
    private val invoicesRepo: InvoiceRepository,
    private val profileConsentRepo: ConsentRepository,
    private val libra: LibraRepository,
    private val jccRepo: JccRepository,
    private val myPosRepo: MyPosRepository,
    private val dskRepo: DskRepository,
    private val menuRepo: MenuRepository,
    private val trackerRepo: TrackerRepository

) : BasePresenter2<CheckoutView>() {

    /**
     * Reacts only to AutoSignInResponse; other AuthResponse types reaching this observer are
     * ignored.
     */
    private val authResult = Observer<AuthResponse> { handleAutoSignIn(it) }
    private val basketResult = Observer<BasketResponse> { handleBasketResult(it) }
    private var adyenPaymentMethodsResult = Observer<ProfileResponse> { handleAdyenPaymentMethods(it) }
    private val upSellResult = Observer<BasketResponse> { handleUpSellResponse(it) }
    /**
     * State observers receive a Resource whose state gives the load phase and whose request is the
     * original request object, which the failure paths cast back to replay it. Result observers
     * receive the parsed reply.
     */
    private val basketState = Observer<Resource<*>> { handleBasketState(it) }
    private val profileDetailResult =
        Observer<ProfileResponse> { handleProfileDetailResponse(it) }
    private val profileDetailState =
        Observer<Resource<*>> { handleProfileDetailState(it) }
    private val couponResult =
        Observer<ProfileResponse> { handleCouponResult(it) }
    private val couponState =
        Observer<Resource<*>> { handleCouponState(it) }
    private val invoicesResult =
        Observer<InvoiceResponse> { handleInvoicesResult(it) }
    private val invoicesState =
        Observer<Resource<*>> { handleInvoicesState(it) }
    private val consentResult =
        Observer<ConsentResponse> { handleConsentResult(it) }
    private val menuResult =
        Observer<Menu> { handleMenuResult(it) }
    private val menuState =
        Observer<Resource<*>> { handleMenuState(it) }

    /**
     * Set by calculateBasket and read back when the CalculatedResponse arrives, so the view can
     * tell an upsell-driven price from a normal one. The flag tracks one pending calculation at a
     * time, and a later call overwrites it.
     */
    private var calculationFromUpSell = false

    /**
     * Passed as the manual sign-in action for a failed profile fetch; it only puts the view back
     * into its loading display.
     */
    private fun resetViewAfterError(view: CheckoutView) {
        view.showLoading()
    }

    /**
     * Replays a failed profile update once auto re-sign-in completes; the Resource's request must
     * be a ProfileDetailUpdateArgs, or the cast in updateProfileDetailFromState throws.
     */
    private fun retryProfileDetailFetch(result: Resource<*>) {
        runAuthRequest { updateProfileDetailFromState(result) }
    }

    private fun updateProfileDetailFromState(result: Resource<*>) {
        updateProfileDetail((result.request as ProfileDetailUpdateArgs).profileDetailUpdateRequest)
    }

    private fun resetViewOnRetry(view: CheckoutView) {
        view.showLoading()
    }

    /**
     * A fetch reply is handed to onProfileLoaded only when it has no error, and it must then also
     * be a ProfileDetail for the cast to succeed. Errors from both fetch and update are sent to
     * onCalculationError, and only when both error and its visible message are non-null.
     */
    private fun handleProfileDetailResponse(response: ProfileResponse) {
        when (response) {
            is ProfileDetailResponse -> {
                if (response.containsError) {
                    response.error?.apply {
                        visible?.apply {
                            mvpView?.onCalculationError(this)
                        }
                    }
                } else {
                    mvpView?.onProfileLoaded(response as ProfileDetail)
                }
            }
            is ProfileDetailUpdateResponse -> {
                if (response.containsError) {
                    response.error?.apply {
                        visible?.apply {
                            mvpView?.onCalculationError(this)
                        }
                    }
                } else {
                    mvpView?.onProfileDetailUpdated()
                }
            }
        }
    }

    /**
     * Only UpSellCheckOutResponse is acted on. A reply that needs manual login resumes the view,
     * one that needs auto login is left for the auth flow, and anything else is shown as the
     * upsell offer.
     */
    private fun handleUpSellResponse(response: BasketResponse) {
        if (response is UpSellCheckOutResponse) {
            when {
                response.needsManualLogin -> {
                    mvpView?.onViewResumed()
                }

                response.needsAutoLogin -> {
                    // IGNORED
                }

                else -> {
                    mvpView?.onUpSellCheckOutLoaded(response)
                }
            }
        }
    }

    /**
     * Same routing as the upsell reply, except that auto login is checked before manual login, so
     * a response flagged with both is ignored.
     */
    private fun handleAdyenPaymentMethods(response: ProfileResponse) {
        if (response is AdyenPaymentMethodsResponse) {
            when {
                response.needsAutoLogin -> {
                    // IGNORED
                }

                response.needsManualLogin -> {
                    mvpView?.onViewResumed()
                }

                else -> {
                    mvpView?.onPaymentMethodsLoaded(response)
                }
            }
        }
    }

    /**
     * When no manual login is needed and the reply has no error, the function carried by the
     * response is invoked; an error reply without the manual-login flag does nothing.
     */
    private fun handleAutoSignIn(response: AuthResponse) {
        if (response is AutoSignInResponse) {
            when {
                response.needsManualLogin -> {
                    mvpView?.onViewResumed()
                }
                !response.containsError -> {
                     response.function()
                }
            }
        }
    }

    /**
     * LOADING stops the view and hides the keyboard, and FAILED picks a recovery by request type.
     * Every other state marks the view ready and hides the loader.
     */
    private fun handleBasketState(result: Resource<*>) {
        when (result.state) {
            LoadState.LOADING -> {
                mvpView?.apply {
                    onViewStopped()
                    hideKeyboard()
                }
            }

            // The view is marked ready and the loader hidden before the error is handled, so a
            // retry or manual sign-in helper that calls showLoading runs afterwards and wins.
            LoadState.FAILED -> {
                mvpView?.let { checkoutView ->
                    checkoutView.onViewReady()
                    checkoutView.hideLoading()
                    // A failed basket Resource must carry a BasketRequest; any other request type
                    // makes this cast throw.
                    val request = result.request as BasketRequest

                    when (request) {
                        is BasketSaveRequest -> {
                            result.error?.apply {
                                // The general error is shown only when both handlers return false.
                                // getErrorMessage returning null falls back to
                                // R.string.general_error. The auto re-sign-in action replays the
                                // save with the same basket.
                                if (!handleNeedsAutoResign() {
                                        retryBasketFetch(result)
                                    } && !handleNeedsManualSignIn() {
                                        hideRetryView(checkoutView)
                                    }) {
                                    mvpView?.showError(
                                        getErrorMessage(context) ?: context.resources.getString(
                                            R.string.general_error
                                        )
                                    )
                                }
                            }
                        }


                        is BasketAddRequest -> {
                            // Unlike save, a handled manual sign-in here also reports an order
                            // error with an empty message, while an unhandled one shows the
                            // general error text.
                            result.error?.apply {
                                if (!handleNeedsAutoResign() {
                                        retryBasketAdd(result)
                                    }) {
                                    if (!handleNeedsManualSignIn() {
                                            hideRetryViewAfterAdd(checkoutView)
                                        }) {
                                        mvpView?.showError(
                                            getErrorMessage(context) ?: context.resources.getString(
                                                R.string.general_error
                                            )
                                        )
                                    } else {
                                        mvpView?.onOrderError("")
                                    }
                                }
                            }
                        }


                        is BasketCalculateRequest -> {
                            result.error?.apply {
                                // A calculation failure that auto re-sign-in handles is
                                // replayed with the basket of the failed request.
                                if (!handleNeedsAutoResign() {
                                        // calculationFromUpSell still holds the value of the
                                        // failed call, because only a successful
                                        // CalculatedResponse clears it, so the replay keeps the
                                        // upsell marking.
                                        runAuthRequest { calculateBasket(request.basket, calculationFromUpSell) }
                                    } && !handleNeedsManualSignIn() {
                                        hideRetryViewAfterUpdate(checkoutView)
                                    }) {
                                    mvpView?.showError(
                                        getErrorMessage(context) ?: context.resources.getString(
                                            R.string.general_error
                                        )
                                    )
                                }
                            }
                        }

                        else -> {
                            // Update, checkout and upsell failures get no retry or message; the
                            // view is only marked ready with the loader hidden, which repeats what
                            // was done above.
                            checkoutView.onViewReady()
                            checkoutView.hideLoading()
                        }
                    }
                }
            }

            else -> {
                // Reached for any state other than LOADING and FAILED, such as a finished load.
                mvpView?.apply {
                    onViewReady()
                    hideLoading()
                }
            }
        }
    }

    /**
     * Replays the failed save after auto re-sign-in. saveBasket is called without showSpinner, so
     * the replay always uses the default false whatever the original request asked for.
     */
    private fun retryBasketFetch(result: Resource<*>) {
        runAuthRequest { saveBasketOnRetry(result) }
    }

    private fun saveBasketOnRetry(result: Resource<*>) {
        saveBasket((result.request as BasketSaveRequest).basket)
    }

    /**
     * Manual sign-in action for a failed save; it restores the loading display only.
     */
    private fun hideRetryView(view: CheckoutView) {
        view.showLoading()
    }

    /**
     * Replays the failed add after auto re-sign-in, using the basket stored in the failed
     * BasketAddRequest.
     */
    private fun retryBasketAdd(result: Resource<*>) {
        runAuthRequest { addBasketOnRetry(result) }
    }

    private fun addBasketOnRetry(result: Resource<*>) {
        addBasket((result.request as BasketAddRequest).basket)
    }

    private fun hideRetryViewAfterAdd(view: CheckoutView) {
        view.showLoading()
    }

    /**
     * An action that does nothing.
     */
    private fun noOp() {
        // IGNORED
    }

    private fun hideRetryViewAfterUpdate(view: CheckoutView) {
        view.showLoading()
    }

    /**
     * Handles only priced baskets and created orders; other BasketResponse types pass through
     * without effect.
     */
    private fun handleBasketResult(response: BasketResponse) {
        when (response) {
            is CalculatedResponse -> {
                when {
                    response.needsManualLogin -> {
                        mvpView?.onViewResumed()
                    }

                    response.needsAutoLogin -> {
                        // IGNORED
                    }

                    else -> {
                        // Example: calculateBasket(b, true) sets the flag, this reply gets
                        // isFromUpsell = true, and the flag drops to false, so a following
                        // calculateBasket(b) reply arrives with false. Replies needing login leave
                        // the flag untouched.
                        response.isFromUpsell = calculationFromUpSell
                        calculationFromUpSell = false
                        mvpView?.onBasketCalculated(response)
                    }
                }
            }

            is CreatedOrder -> {
                // An order error with mustCall goes to onCheckoutError and any other order error
                // goes to onOrderError, each only when the error's visible text is non-null; an
                // order without error goes to onOrderCreated.
                if (response.containsError) {
                    if (response.mustCall) {
                        response.error?.apply {
                            visible?.apply {
                                mvpView?.onCheckoutError(this)
                            }
                        }
                    } else {
                        response.error?.apply {
                            visible?.apply {
                                mvpView?.onOrderError(this)
                            }
                        }
                    }
                } else {
                    mvpView?.onOrderCreated(response)
                }
            }
        }
    }

    /**
     * Same phase handling as the basket state. On failure only FetchCouponRequest is retried or
     * reported, and the request must be a CouponArgs for the cast to hold.
     */
    private fun handleCouponState(result: Resource<*>) {
        when (result.state) {
            LoadState.LOADING -> {
                mvpView?.apply {
                    onViewStopped()
                    hideKeyboard()
                }
            }

            LoadState.FAILED -> {
                mvpView?.let { checkoutView ->
                    checkoutView.onViewReady()
                    checkoutView.hideLoading()
                    when ((result.request as CouponArgs)) {
                        is FetchCouponRequest -> {
                            result.error?.apply {
                                if (!handleNeedsAutoResign() {
                                        retryCouponFetch()
                                    } && !handleNeedsManualSignIn() {
                                        hideCouponRetry(checkoutView)
                                    }) {
                                    mvpView?.showError(
                                        getErrorMessage(context) ?: context.resources.getString(
                                            R.string.general_error
                                        )
                                    )
                                }
                            }
                        }


                        else -> {
                            checkoutView.onViewReady()
                            checkoutView.hideLoading()
                        }
                    }
                }
            }

            else -> {
                mvpView?.apply {
                    onViewReady()
                    hideLoading()
                }
            }
        }
    }

    /**
     * After auto re-sign-in a fresh coupon fetch is started; the failed request carries nothing
     * that needs replaying.
     */
    private fun retryCouponFetch() {
        runAuthRequest { fetchCouponOnRetry() }
    }

    private fun fetchCouponOnRetry() {
        fetchCoupons()
    }

    private fun hideCouponRetry(view: CheckoutView) {
        view.showLoading()
    }

    /**
     * The view is told only that coupons loaded, without the data, and an error reply is dropped
     * without any call.
     */
    private fun handleCouponResult(response: ProfileResponse) {
        if (response is ProfileCouponResponse && !response.containsError) {
            mvpView?.onCouponsLoaded()
        }
    }

    // Hands the action to the auth repository, which runs it once signed in again
    private fun runAuthRequest(action: () -> Unit) {
        authRepo.loadData(context, FunctionRequest(action))
    }

    /**
     * Mirrors the coupon state handling for invoices. Only FetchInvoicesRequest failures are
     * retried or reported, and the request must be an InvoiceRequest.
     */
    private fun handleInvoicesState(result: Resource<*>) {
        when (result.state) {
            LoadState.LOADING -> {
                mvpView?.apply {
                    onViewStopped()
                    hideKeyboard()
                }
            }

            LoadState.FAILED -> {
                mvpView?.let { checkoutView ->
                    checkoutView.onViewReady()
                    checkoutView.hideLoading()
                    when ((result.request as InvoiceRequest)) {
                        is FetchInvoicesRequest -> {
                            result.error?.apply {
                                if (!handleNeedsAutoResign() {
                                        retryInvoicesFetch()
                                    } && !handleNeedsManualSignIn() {
                                        hideInvoicesRetry(checkoutView)
                                    }) {
                                    mvpView?.showError(
                                        getErrorMessage(context) ?: context.resources.getString(
                                            R.string.general_error
                                        )
                                    )
                                }
                            }
                        }


                        else -> {
                            checkoutView.onViewReady()
                            checkoutView.hideLoading()
                        }
                    }
                }
            }

            else -> {
                mvpView?.apply {
                    onViewReady()
                    hideLoading()
                }
            }
        }
    }

    /**
     * Failures of this request come back to handleBasketState as BasketSaveRequest and are retried
     * with the same basket.
     */
    fun saveBasket(basket: Basket, showSpinner: Boolean = false) {
        basketRepo.loadData(
            context, BasketSaveRequest(
                basket = basket, showSpinner = showSpinner
            )
        )
    }

    private fun retryInvoicesFetch() {
        runAuthRequest { fetchInvoicesOnRetry() }
    }

    private fun fetchInvoicesOnRetry() {
        fetchInvoices()
    }

    private fun hideInvoicesRetry(view: CheckoutView) {
        view.showLoading()
    }

    /**
     * Manual login resumes the view and auto login is left to the auth flow. Otherwise a null or
     * empty invoice list goes to onInvoicesEmpty and a non-empty list goes to onInvoicesLoaded.
     */
    private fun handleInvoicesResult(response: InvoiceResponse) {
        when {
            response.needsManualLogin -> {
                mvpView?.onViewResumed()
            }

            response.needsAutoLogin -> {
                // IGNORED
            }

            else -> {
                if (response.invoices.isNullOrEmpty()) {
                    mvpView?.onInvoicesEmpty()
                } else {
                    mvpView?.onInvoicesLoaded(response.invoices)
                }
            }
        }
    }

    private fun handleMenuState(result: Resource<*>) {
        when (result.state) {
            LoadState.LOADING -> {
                mvpView?.apply {
                    onViewStopped()
                    hideKeyboard()
                }
            }

            LoadState.FAILED -> {
                mvpView?.let { checkoutView ->
                    checkoutView.onViewReady()
                    checkoutView.hideLoading()
                    // Only FetchMenuRequest failures get a retry or message; for any other
                    // MenuRequest the failure ends after the view is marked ready.
                    when ((result.request as MenuRequest)) {
                        is FetchMenuRequest -> {
                            result.error?.apply {
                                if (!handleNeedsAutoResign {retryMenuFetch(result)} &&
                                    !handleNeedsManualSignIn {hideMenuRetry(checkoutView)}
                                ) {
                                    mvpView?.showError(
                                        getErrorMessage(context) ?: context.resources.getString(
                                            R.string.general_error
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                mvpView.apply {
                }
            }
        }
    }

    private fun retryMenuFetch(result: Resource<*>) {
        runAuthRequest { fetchMenuOnRetry(result) }
    }

    /**
     * Rebuilds the menu request from the failed FetchMenuRequest's storeId, deliveryMethod and
     * time, so the replay targets the same store and slot.
     */
    private fun fetchMenuOnRetry(result: Resource<*>) {
        val request = result.request as FetchMenuRequest
        requestMenu(request.storeId, request.deliveryMethod, request.time)
    }

    private fun hideMenuRetry(view: CheckoutView) {
        view.showLoading()
    }

    private fun handleMenuResult(menu: Menu) {
        // A menu that needs any login is not passed on. Every other menu response goes to the view.
        when {
            menu.needsManualLogin -> {
                mvpView?.onViewResumed()
            }

            menu.needsAutoLogin -> {
                // IGNORED
            }

            else -> {
                mvpView?.onMenuLoaded(menu)
            }
        }
    }

    private fun handleConsentResult(response: ConsentResponse) {
        // hasOptions() is compared with false, so a null or true result counts as having options.
        // Consents reach the view when the reply has no error, or when it has an error but
        // hasOptions() is not false.
        if (!response.containsError || response.hasOptions() != false) {
            mvpView?.onConsentsLoaded(response)
        }
    }

    /**
     * LOADING and the non-failure states behave as in the basket handler. On FAILED, a fetch and
     * an update each get their own replay and manual sign-in actions, while other requests just
     * end with the view ready.
     */
    private fun handleProfileDetailState(result: Resource<*>) {
        when (result.state) {
            LoadState.LOADING -> {
                mvpView?.apply {
                    onViewStopped()
                    hideKeyboard()
                }
            }

            LoadState.FAILED -> {
                mvpView?.let { checkoutView ->
                    checkoutView.onViewReady()
                    checkoutView.hideLoading()
                    // The failed Resource must carry a ProfileDetailResult, or this cast throws.
                    when (result.request as ProfileDetailResult) {
                        is FetchProfileDetailAction -> {
                            result.error?.apply {
                                if (!handleNeedsAutoResign() {
                                    // A failed fetch is replayed by retryProfileDetailUpdate,
                                    // which starts a new fetchProfileDetail rather than an update.
                                    retryProfileDetailUpdate()
                                } && !handleNeedsManualSignIn() {
                                    resetViewAfterError(checkoutView)
                                }) {
                                    mvpView?.showError(
                                        getErrorMessage(context) ?: context.resources.getString(
                                            R.string.general_error
                                        )
                                    )
                                }
                            }
                        }

                        is ProfileDetailUpdateArgs -> {
                            result.error?.apply {
                                if (!handleNeedsAutoResign() {
                                    // A failed update is replayed by retryProfileDetailFetch,
                                    // which resends the original ProfileDetailUpdateRequest taken
                                    // from the failed Resource.
                                    retryProfileDetailFetch(result)
                                } && !handleNeedsManualSignIn() {
                                    resetViewOnRetry(checkoutView)
                                }) {
                                    mvpView?.showError(
                                        getErrorMessage(context) ?: context.resources.getString(
                                            R.string.general_error
                                        )
                                    )
                                }
                            }
                        }

                        else -> {
                            checkoutView.onViewReady()
                            checkoutView.hideLoading()
                        }
                    }
                }
            }

            else -> {
                mvpView?.apply {
                    onViewReady()
                    hideLoading()
                }
            }
        }
    }

    /**
     * Runs fetchProfileDetail through runAuthRequest, so the fetch starts again once the auth
     * repository has signed in.
     */
    private fun retryProfileDetailUpdate() {
        runAuthRequest { updateProfileDetailOnRetry() }
    }

    private fun updateProfileDetailOnRetry() {
        fetchProfileDetail()
    }

    /**
     * These getters hand the same Observer instances out on every call, so whoever attaches them
     * can also detach them by reference.
     */
    fun getAuthResult() = authResult
    fun getBasketState() = basketState
    fun getBasketResult() = basketResult
    fun getCouponState() = couponState
    fun getCouponResult() = couponResult
    fun getMenuState() = menuState

    /**
     * Replies come back as ProfileDetailUpdateResponse and end in onProfileDetailUpdated. Failures
     * carry ProfileDetailUpdateArgs so they can be resent.
     */
    fun updateProfileDetail(profileDetailUpdateRequest: ProfileDetailUpdateRequest) {
        profileDetailRepo.loadData(
            context, ProfileDetailUpdateArgs(
                profileDetailUpdateRequest = profileDetailUpdateRequest
            )
        )
    }

    fun getInvoicesResult() = invoicesResult
    fun getInvoicesState() = invoicesState

    /** Prices the basket; a calculation asked for by the upsell offer comes back marked isFromUpsell. */
    fun calculateBasket(basket: Basket, isFromUpSell: Boolean = false) {
        // The flag is set before the request starts, so the reply handler and any failure replay
        // both see this call's value.
        calculationFromUpSell = isFromUpSell
        basketRepo.loadData(context, BasketCalculateRequest(basket = basket))
    }

    fun getMenuResult() = menuResult
    fun getConsentResult() = consentResult
    fun getProfileDetailState() = profileDetailState
    fun getProfileDetailResult() = profileDetailResult
    fun getUpSellResult() = upSellResult
    /**
     * The three values are stored in the FetchMenuRequest, which lets fetchMenuOnRetry rebuild the
     * same request after a failure.
     */
    fun requestMenu(storeId: String, deliveryMethod: String, time: String) {
        menuRepo.loadData(
            context, FetchMenuRequest(
                storeId = storeId, deliveryMethod = deliveryMethod, time = time
            )
        )
    }

    /**
     * The getResponse() holders returned by these getters are the objects that onCleared later
     * calls viewModelCleared on.
     */
    fun getMenuFlow() = menuRepo.getResponse()

    fun fetchProfileDetail() {
        profileDetailRepo.loadData(context, FetchProfileDetailAction())
    }

    fun getProfileDetailFlow() = profileDetailRepo.getResponse()

    fun getBasketFlow() = basketRepo.getResponse()

    /**
     * Releases every repository response holder exposed by this class before the base cleanup. The
     * basket repository's holder is reached through both getBasketResultFlow and getBasketFlow, so
     * it receives viewModelCleared twice.
     */
    override fun onCleared() {
        getProfileDetailFlow().apply {
            viewModelCleared()
        }
        getBasketResultFlow().apply {
            viewModelCleared()
        }
        getBasketFlow().apply {
            viewModelCleared()
        }
        getAuthFlow().apply {
            viewModelCleared()
        }
        getCouponFlow().apply {
            viewModelCleared()
        }
        getAdyenCardsFlow().apply {
            viewModelCleared()
        }
        getInvoicesFlow().apply {
            viewModelCleared()
        }
        getConsentFlow().apply {
            viewModelCleared()
        }
        getMenuFlow().apply {
            viewModelCleared()
        }
        super.onCleared()
    }

    /**
     * Failures of this request are retried with the same basket after auto re-sign-in, or end in
     * an empty order error after manual sign-in.
     */
    fun addBasket(basket: Basket) {
        basketRepo.loadData(
            context, BasketAddRequest(
                basket = basket
            )
        )
    }

    /**
     * A failed update falls to the generic failure branch, so it is neither retried nor reported
     * with a message.
     */
    fun updateBasket(basket: Basket) {
        basketRepo.loadData(
            context, BasketUpdateRequest(
                basket = basket
            )
        )
    }

    /** Places the order: the basket goes to checkout and the created order comes back through the basket result. */
    fun createOrder(basket: Basket) {
        basketRepo.loadData(context, BasketCheckoutRequest(basket = basket))
    }

    /** Asks for the checkout upsell offer for the basket; it comes back through the upsell result. */
    fun createUpSellOrder(basket: Basket) {
        basketRepo.loadData(context, BasketUpSellRequest(basket = basket))
    }

    fun fetchCoupons() {
        couponRepo.loadData(context, FetchCouponRequest())
    }

    /**
     * The store id is sent together with a fixed first argument. The reply goes through
     * getAdyenPaymentMethodsResult and only AdyenPaymentMethodsResponse is passed on.
     */
    fun fetchAdyenPaymentMethods(selectedStoreId: String) {
        adyenCardsRepo.loadData(context, AdyenPaymentMethodsRequest(
            adyenCardRequest = AdyenCardRequest(
                "AT", selectedStoreId
            )
        ))
    }

    fun getAdyenCardsFlow() = adyenCardsRepo.getResponse()

    fun getAdyenPaymentMethodsResult() = adyenPaymentMethodsResult
    fun getAuthFlow() = authRepo.getResponse()

    fun getBasketResultFlow() = basketRepo.getResponse()

    fun getConsentFlow() = profileConsentRepo.getResponse()
    /**
     * The consent reply is routed through consentResult, which forwards it according to the error
     * and options check in handleConsentResult.
     */
    fun updateConsent(case: String) {
        profileConsentRepo.loadData(context, ConsentCaseArgs(case = case))
    }

    fun getCouponFlow() = couponRepo.getResponse()
    /**
     * A failed fetch is retried after auto re-sign-in by calling this method again with a new
     * FetchInvoicesRequest.
     */
    fun fetchInvoices() {
        invoicesRepo.loadData(context, FetchInvoicesRequest())
    }
    fun getInvoicesFlow() = invoicesRepo.getResponse()
}
