/*
 * Runs the landing screen by sending request objects to several repositories and turning their
 * results into calls on LandingView. Each start method passes the stored context and a request to
 * a repository's loadData, and the outcome comes back on that repository's response, exposed here
 * as a *Status property. The host is expected to observe those statuses with the public Observer
 * fields; each one hands off to a private handler that looks up the view through getView, which
 * may return null, so every view call is null-safe. Resource observers map load state to loading
 * or error UI, sending auth failures to login. onCleared must release every status before the base
 * class clears.
 */
package com.quavebex.dominos.ui.main.landing

import android.content.Context
import android.util.Log

import androidx.lifecycle.Observer

import com.quavebex.dominos.R
import com.quavebex.dominos.io.models._base.BaseResponse
import com.quavebex.dominos.io.models.address.MyAddressesResponse
import com.quavebex.dominos.io.models.address.stores.BaseStoresResponse
import com.quavebex.dominos.io.models.address.stores.StoresResponse
import com.quavebex.dominos.io.models.address.stores.StoresTimeResponse
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.AutoSignInResponse
import com.quavebex.dominos.io.models.banners.BannersResponse
import com.quavebex.dominos.io.models.history.HistorResponse
import com.quavebex.dominos.io.models.history.HistoryResponse
import com.quavebex.dominos.io.models.history.ReorderRequest
import com.quavebex.dominos.io.models.history.ReorderResponse
import com.quavebex.dominos.io.models.profile.ProfileCouponResponse
import com.quavebex.dominos.io.models.profile.ProfileDetail
import com.quavebex.dominos.io.models.profile.ProfileDetailResponse
import com.quavebex.dominos.io.models.profile.ProfileResponse
import com.quavebex.dominos.io.models.tracker.ActiveOrder
import com.quavebex.dominos.io.repositories.addresses.AddressRepository
import com.quavebex.dominos.io.repositories.addresses.AddressesRequest
import com.quavebex.dominos.io.repositories.addresses.stores.StoreMessagesRequest
import com.quavebex.dominos.io.repositories.addresses.stores.StoresRepository
import com.quavebex.dominos.io.repositories.addresses.stores.VersionRequest
import com.quavebex.dominos.io.repositories.banners.BannersRepository
import com.quavebex.dominos.io.repositories.banners.BannersRequest
import com.quavebex.dominos.io.repositories.history.HistoryRepository
import com.quavebex.dominos.io.repositories.history.HistoryRequest
import com.quavebex.dominos.io.repositories.history.LastOrdersRequest
import com.quavebex.dominos.io.repositories.history.ReorderArgs
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.main.AuthRequest
import com.quavebex.dominos.io.repositories.main.CarryOutArgs
import com.quavebex.dominos.io.repositories.main.DeliveryArgs
import com.quavebex.dominos.io.repositories.main.FunctionRequest
import com.quavebex.dominos.io.repositories.main.MainArgs
import com.quavebex.dominos.io.repositories.main.StoreTimesAction
import com.quavebex.dominos.io.repositories.profile.coupon.CouponArgs
import com.quavebex.dominos.io.repositories.profile.coupon.CouponRepository
import com.quavebex.dominos.io.repositories.profile.coupon.FetchCouponRequest
import com.quavebex.dominos.io.repositories.profile.detail.FetchProfileDetailAction
import com.quavebex.dominos.io.repositories.profile.detail.ProfileDetailRepository
import com.quavebex.dominos.io.repositories.tracker.TrackerRepository
import com.quavebex.dominos.io.repositories.tracker.TrackerActiveFetch
import com.quavebex.dominos.io.repositories.tracker.TrackerLoadRequest
import com.quavebex.dominos.ui.base.BasePresenter2
import errors.ErrorUtils
import app.prefs.AppPreferences
import resource.LoadState
import resource.Resource

/**
 * Some repositories serve more than one request kind: historyRepo carries both last orders and
 * reorders, storeRepo carries both store lists and store messages, and carryOutRepo carries both
 * carry-out and delivery selections, so their observers must tell the result types apart.
 */
class LandingPresenter(
        private val context: Context,
        private val authRepo: AuthRepository,
        private val bannerRepo: BannersRepository,
        private val historyRepo: HistoryRepository,
        private val storeRepo: StoresRepository,
        private val myAddressesRepo: AddressRepository,
        private val carryOutRepo: StoreTimesAction,
        private val couponRepo: CouponRepository,
        private val trackerRepo: TrackerRepository,
        private val shares: AppPreferences,
        private val profileDetailRepo: ProfileDetailRepository
) : BasePresenter2<LandingView>() {

    /**
     * Sends a plain AuthRequest; the outcome arrives on authStatus, the same stream signIn uses.
     */
    fun signOut() {
        authRepo.loadData(context, AuthRequest())
    }

    /**
     * Wraps the callback in a FunctionRequest. onAutoSignIn invokes the response's function only
     * in its containsError branch. onProfileDetailLoaded and onActiveOrderLoaded call this when a
     * response needs auto login.
     */
    fun signIn(function: () -> Unit) {
        authRepo.loadData(context, FunctionRequest(function))
    }

    fun fetchBanners() {
        bannerRepo.loadData(context, BannersRequest())
    }

    fun reorder(reorderRequest: ReorderRequest) {
        historyRepo.loadData(context, ReorderArgs(reorderRequest))
    }

    /**
     * Shares historyRepo with reorder, so onHistoryLoaded receives both HistoryResponse and
     * ReorderResponse on the same stream.
     */
    fun fetchHistory() {
        historyRepo.loadData(context, LastOrdersRequest())
    }

    fun fetchAddresses() {
        myAddressesRepo.loadData(context, AddressesRequest())
    }

    /**
     * The version argument is a fixed string. Results arrive on storesStatus, which
     * fetchStoreDetails also feeds.
     */
    fun fetchStores() {
        storeRepo.loadData(context, VersionRequest("3"))
    }

    fun fetchActiveOrder() {
        trackerRepo.loadData(context, TrackerActiveFetch())
    }

    /**
     * Status properties are getters, so each access reads the repository's response as it is at
     * that moment.
     */
    val authStatus get() = authRepo.response
    val bannersStatus get() = bannerRepo.response

    /**
     * Goes through the same repository as setStoreAndAddress. In onStoreOrderState, the request
     * type CarryOutArgs picks this call's failure branch.
     */
    fun selectStore(storeId: String) {
        carryOutRepo.loadData(context, CarryOutArgs(storeId))
    }

    fun fetchCoupons() {
        couponRepo.loadData(context, FetchCouponRequest())
    }

    val couponsStatus get() = couponRepo.response

    /**
     * DeliveryArgs carries both ids. Failures land in the DeliveryArgs branch of
     * onStoreOrderState.
     */
    fun setStoreAndAddress(storeId: String, addressId: String) {
        carryOutRepo.loadData(context, DeliveryArgs(storeId, addressId))
    }

    val historyStatus get() = historyRepo.response

    /**
     * Releases all nine repository statuses before the base cleanup. A status added to this class
     * has to be released here as well.
     */
    override fun onCleared() {
        authStatus.viewModelCleared()
        bannersStatus.viewModelCleared()
        historyStatus.viewModelCleared()
        addressesStatus.viewModelCleared()
        storesStatus.viewModelCleared()
        carryOutStatus.viewModelCleared()
        couponsStatus.viewModelCleared()
        trackerStatus.viewModelCleared()
        profileDetailStatus.viewModelCleared()
        super.onCleared()
    }

    val authResult = Observer { response: AuthResponse ->
        onAutoSignIn(response)
    }

    /**
     * Responses other than AutoSignInResponse are ignored. The checks run in order, so a response
     * flagged both needsManualLogin and isSuccess only resumes the view and never stores the login
     * flag. On success the preference is set to "1" and the empty state is shown.
     */
    private fun onAutoSignIn(it: AuthResponse) {
        if (it is AutoSignInResponse) {
            when {
                it.needsManualLogin -> {
                    getView<LandingView>()?.onViewResumed()
                }
                it.isSuccess -> {
                    shares.setLogin("1")
                    getView<LandingView>()?.showEmptyState()
                }
                it.containsError -> {
                    // The message is shown only when error.visible is non-null, but the response's
                    // function runs either way.
                    it.error?.visible?.let { message -> getView<LandingView>()?.showAddressError(message) }
                    it.function()
                }
                else -> {
                    getView<LandingView>()?.onViewResumed()
                }
            }
        }
    }

    val carryOutResult = Observer { it: Resource<*> ->
        onCarryOutState(it)
    }

    /**
     * On FAILED the view first returns to its ready state with loading hidden. An error message
     * follows only when the error exists, handleAuthError returns false and the request test
     * passes. When getErrorMessage yields null, the generic "could not process" string resource is
     * shown instead.
     */
    private fun onCarryOutState(it: Resource<*>) {
        when (it.status) {
            LoadState.LOADING -> {
                getView<LandingView>()
            }
            LoadState.FAILED -> {
                getView<LandingView>()?.let { view ->
                    view.apply {
                        onViewReady()
                        hideLoading()
                        val e = it.error

                        // handleAuthError gets a lambda that sends the view to login. A true
                        // result from it suppresses the error message.
                        if (e != null && !ErrorUtils.handleAuthError(e) {
                                    retyCarryOut(view)
                                } && (it.request as MainArgs?) is AuthRequest) {
                            getView<LandingView>()?.showError(ErrorUtils.getErrorMessage(e, context)
                                    ?: context.resources.getString(R.string.common_we_could_not_process_your_request))
                        }
                    }
                }
            }
            else -> {
                // Every status other than LOADING and FAILED, success included, only restores the
                // ready state.
                getView<LandingView>()?.apply {
                    onViewReady()
                    hideLoading()
                }
            }
        }
    }

    /**
     * Like the other retry helpers, this does not repeat the request; it only opens login.
     */
    private fun retyCarryOut(view: LandingView) {
        view.navigateToLogin()
    }

    val bannersResult = Observer { it: BannersResponse ->
        onBannersLoaded(it)
    }

    private fun onBannersLoaded(it: BannersResponse) {
        // Null entries are dropped before the size check. For example, [null, b1] shows [b1],
        // while a null list or [null] takes the hideBannerLoading path.
        val banners = it.banners?.filterNotNull()?.takeIf { list -> list.size > 0 }
        if (banners != null) {
            getView<LandingView>()?.showBanners(banners)
        } else {
            getView<LandingView>()?.hideBannerLoading()
        }
    }

    val historyResult = Observer { it: HistorResponse ->
        onHistoryLoaded(it)
    }

    /**
     * When orderHistories is null or empty, showEmptyHistory runs. Otherwise showHistory receives
     * the whole response rather than just the list.
     */
    private fun onHistoryLoaded(it: HistorResponse) {
        if (it is HistoryResponse) {
            val orders = it.orderHistories?.takeIf { list -> list.isNotEmpty() }
            if (orders != null) {
                getView<LandingView>()?.showHistory(it)
            } else {
                getView<LandingView>()?.showEmptyHistory()
            }
        } else if (it is ReorderResponse) {
            it.products
            // An expire object with an error switches to showReorderResult, using the text from
            // getProductsError.
            val expire = it.expire
            // Falls back to an empty message when no view took the result
            (if (expire != null && expire.hasError()) {
                getView<LandingView>()?.showReorderResult(it, expire.getProductsError())
            } else {
                getView<LandingView>()?.showReorder(it)
            }) ?: getView<LandingView>()?.showReorderResult(it, "")
        }
    }

    val addressesResult = Observer { it: MyAddressesResponse ->
        onAddressesLoaded(it)
    }

    /**
     * needsManualLogin is checked first; in that case the addresses are never examined.
     */
    private fun onAddressesLoaded(it: MyAddressesResponse) {
        if (it.needsManualLogin) {
            getView<LandingView>()?.onViewResumed()
        } else {
            // Prefer the stored address, else fall back to the first one
            var addresses = it.addresses?.takeIf { list -> list.size > 0 }
            if (addresses != null) {
                // Compares the stored selected id with each address id. The match is marked
                // isSelected on the response's own object. The method returns early only when the
                // showEditAddress call yields a non-null value; otherwise control falls through to
                // the first address.
                val selected = addresses.find { a -> shares.getSelectedAddressId() == a?.id }
                if (selected != null) {
                    selected.isSelected = true
                    if (getView<LandingView>()?.showEditAddress(selected) != null) {
                        return
                    }
                }
            }
            addresses = it.addresses?.takeIf { list -> list.isNotEmpty() }
            // A null or empty list, or a missing view, reaches hideEmptyState through the elvis
            // operator.
            addresses?.firstOrNull()?.let { address -> getView<LandingView>()?.showEditAddress(address) }
                    ?: getView<LandingView>()?.hideEmptyState()
        }
    }

    val orderResult = Observer { it: Resource<*> ->
        onStoreOrderState(it)
    }

    /**
     * Unlike the other Resource handlers, a failed CarryOutArgs or DeliveryArgs request falls back
     * to an empty message rather than the generic string resource. Any other request type shows no
     * message.
     */
    private fun onStoreOrderState(it: Resource<*>) {
        when (it.status) {
            LoadState.LOADING -> {
                getView<LandingView>()
            }
            // The cast expects the request to be MainArgs or null.
            LoadState.FAILED -> {
                getView<LandingView>()?.let { view ->
                    view.apply {
                        onViewReady()
                        hideLoading()
                        val e = it.error
                        if (e != null && !ErrorUtils.handleAuthError(e) {
                                    retryStoreOrder(view)
                                }) {
                            when (it.request as MainArgs?) {
                                is CarryOutArgs -> {
                                    getView<LandingView>()?.showError(ErrorUtils.getErrorMessage(e, context)
                                            ?: "")
                                }
                                is DeliveryArgs -> {
                                    getView<LandingView>()?.showError(ErrorUtils.getErrorMessage(e, context)
                                            ?: "")
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
            else -> {
                getView<LandingView>()?.apply {
                    onViewReady()
                    hideLoading()
                }
            }
        }
    }

    /**
     * Passed to handleAuthError for store-order failures; it only navigates to login.
     */
    private fun retryStoreOrder(view: LandingView) {
        view.navigateToLogin()
    }

    val storesTimeResult = Observer { it: BaseResponse ->
        onStoresTimeLoaded(it)
    }

    /**
     * Only StoresTimeResponse is handled. An error without visible text shows nothing, and a
     * response without errors goes to showStoreTimes.
     */
    private fun onStoresTimeLoaded(it: BaseResponse) {
        if (it is StoresTimeResponse) {
            when {
                it.needsManualLogin -> {
                    getView<LandingView>()?.onViewResumed()
                }
                it.containsError -> {
                    val error = it.error?.visible
                    if (error != null) {
                        getView<LandingView>()?.showOrderError(error)
                    }
                }
                else -> {
                    getView<LandingView>()?.showStoreTimes(it)
                }
            }
        }
    }

    val storesResult = Observer { it: BaseStoresResponse ->
        onStoresLoaded(it)
    }

    /**
     * A StoresResponse with a null or empty store list does nothing. Any other BaseStoresResponse
     * subtype has its message shown.
     */
    private fun onStoresLoaded(it: BaseStoresResponse) {
        if (it is StoresResponse) {
            val stores = it.stores?.takeIf { list -> list.size > 0 }
            if (stores != null) {
                getView<LandingView>()?.showAddressList(stores)
            }
        } else {
            getView<LandingView>()?.showMessage(it.message)
        }
    }

    val addressesStatus get() = myAddressesRepo.response

    fun fetchProfileDetail() {
        profileDetailRepo.loadData(context, FetchProfileDetailAction())
    }

    val profileDetailStatus get() = profileDetailRepo.response

    /**
     * Private, so the host cannot subscribe to it from outside this class.
     */
    private val profileDetailResult = Observer { it: ProfileResponse ->
        onProfileDetailLoaded(it)
    }

    /**
     * A response that needs auto login triggers signIn with a no-op callback. Otherwise the code
     * assumes the response is also a ProfileDetail; if it is not, the cast throws
     * ClassCastException.
     */
    private fun onProfileDetailLoaded(it: ProfileResponse) {
        when {
            it is ProfileDetailResponse -> {
                if (it.needsAutoLogin) {
                    signIn { doNothing() }
                } else {
                    getView<LandingView>()?.showProfile((it as ProfileDetail))
                }
            }
        }
    }

    /**
     * Empty callback used by onProfileDetailLoaded when it triggers signIn.
     */
    private fun doNothing() {

    }

    /**
     * Shares storeRepo and storesStatus with fetchStores.
     */
    fun fetchStoreDetails() {
        storeRepo.loadData(context, StoreMessagesRequest())
    }

    val storesStatus get() = storeRepo.response


    val carryOutStatus get() = carryOutRepo.response

    val couponOrderResult = Observer { it: Resource<*> ->
        onCouponOrderState(it)
    }

    val trackerStatus get() = trackerRepo.response

    /**
     * Among failed coupon requests, only FetchCouponRequest gets a message, falling back to the
     * generic string resource. Other CouponArgs requests only restore the ready state.
     */
    private fun onCouponOrderState(it: Resource<*>) {
        when (it.status) {
            LoadState.LOADING -> {
                getView<LandingView>()
            }
            LoadState.FAILED -> {
                getView<LandingView>()?.let { view ->
                    view.apply {
                        onViewReady()
                        hideLoading()
                        val e = it.error
                        if (e != null && !ErrorUtils.handleAuthError(e) {
                                    retryCouponOrder(view)
                                }) {
                            when (it.request as CouponArgs?) {
                                is FetchCouponRequest -> {
                                    getView<LandingView>()?.showError(ErrorUtils.getErrorMessage(e, context)
                                            ?: context.resources.getString(R.string.common_we_could_not_process_your_request))
                                    val response = it.data as ProfileResponse?
                                    response?.error?.visible
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
            else -> {
                getView<LandingView>()?.apply {
                    onViewReady()
                    hideLoading()
                }
            }
        }
    }

    /**
     * Auth failures on coupon requests only open login.
     */
    private fun retryCouponOrder(view: LandingView) {
        view.navigateToLogin()
    }

    val couponResult = Observer { it: ProfileResponse ->
        onCouponLoaded(it)
    }

    /**
     * Responses that need auto login are dropped entirely. A response with containsError and no
     * manual-login flag also shows nothing.
     */
    private fun onCouponLoaded(it: ProfileResponse) {
        if (it is ProfileCouponResponse && !it.needsAutoLogin) {
            when {
                it.needsManualLogin -> {
                    getView<LandingView>()?.onViewResumed()
                }
                !it.containsError -> {
                    getView<LandingView>()?.showCoupons(it)
                }
            }
        }
    }

    val activeOrderResult = Observer { it: BaseResponse ->
        onActiveOrderLoaded(it)
    }

    /**
     * The branch order decides the outcome. needsAutoLogin starts signIn with fetchActiveOrder as
     * the callback. A response that both containsError and hasActiveOrder shows a warning, not
     * showRefreshComplete, because containsError is checked first. Warnings appear only when
     * visible error text exists.
     */
    private fun onActiveOrderLoaded(it: BaseResponse) {
        if (it is ActiveOrder) {
            when {
                it.needsAutoLogin -> {
                    signIn { fetchActiveOrder() }
                }
                it.needsManualLogin -> {
                    getView<LandingView>()?.onViewResumed()
                }
                it.containsError -> {
                    val error = it.error?.visible
                    if (error != null) {
                        getView<LandingView>()?.showWarning(error)
                    }
                }
                it.hasActiveOrder() -> {
                    getView<LandingView>()?.showRefreshComplete()
                }
                it.hasOrderWithError() -> {
                    val error = it.error?.visible
                    if (error != null) {
                        getView<LandingView>()?.showWarning(error)
                    }
                }
                it.hasNoOrder() -> {
                    Log.e("","")
                }
                else -> {
                    Log.e("","")
                }
            }
        }
    }

    val trackerResult = Observer { it: Resource<*> ->
        onTrackerState(it)
    }

    /**
     * Failed tracker requests restore the ready state. Auth errors open login through
     * retryTracker.
     */
    private fun onTrackerState(it: Resource<*>) {
        when (it.status) {
            LoadState.LOADING -> {
                getView<LandingView>()
            }
            LoadState.FAILED -> {
                getView<LandingView>()?.let { view ->
                    view.apply {
                        onViewReady()
                        hideLoading()
                        val e = it.error
                        if (e != null && !ErrorUtils.handleAuthError(e) {
                                    retryTracker(view)
                                }) {
                            // Only a TrackerActiveFetch failure shows an error message.
                            when (it.request as TrackerLoadRequest?) {
                                is TrackerActiveFetch -> {
                                    getView<LandingView>()?.showError(ErrorUtils.getErrorMessage(e, context)
                                            ?: context.resources.getString(R.string.common_we_could_not_process_your_request))
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
            else -> {
                getView<LandingView>()?.apply {
                    onViewReady()
                    hideLoading()
                }
            }
        }
    }

    private fun retryTracker(view: LandingView) {
        view.navigateToLogin()
    }

    val historyStateResult = Observer { it: Resource<*> ->
        onHistoryState(it)
    }

    /**
     * Unlike the other handlers, LOADING here calls onViewStopped and hides the keyboard. On
     * failure, LastOrdersRequest and ReorderArgs both show the message or the generic fallback.
     * Any other request type only calls onViewReady and hideLoading again.
     */
    private fun onHistoryState(it: Resource<*>) {
        when (it.status) {
            LoadState.LOADING -> {
                getView<LandingView>()?.apply {
                    onViewStopped()
                    hideKeyboard()
                }
            }
            LoadState.FAILED -> {
                getView<LandingView>()?.let { view ->
                    view.apply {
                        onViewReady()
                        hideLoading()
                        val e = it.error
                        if (e != null && !ErrorUtils.handleAuthError(e) {
                                    retryHistory(view)
                                }) {
                            when (it.request as HistoryRequest?) {
                                is LastOrdersRequest -> {
                                    getView<LandingView>()?.showError(ErrorUtils.getErrorMessage(e, context)
                                            ?: context.resources.getString(R.string.common_we_could_not_process_your_request))
                                }
                                is ReorderArgs -> {
                                    getView<LandingView>()?.showError(ErrorUtils.getErrorMessage(e, context)
                                            ?: context.resources.getString(R.string.common_we_could_not_process_your_request))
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
            else -> {
                getView<LandingView>()?.apply {
                    onViewReady()
                    hideLoading()
                }
            }
        }
    }

    /**
     * Auth failures on history or reorder requests only navigate to login.
     */
    private fun retryHistory(view: LandingView) {
        view.navigateToLogin()
    }

}
