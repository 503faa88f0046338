/*
 * Drives the menu screen by passing the view's requests to the menu, basket, auth and store
 * repositories and handing back their response flows and the Observers that react to them. The
 * result observers send each response to MenuView: a response that needs manual login resumes the
 * view, and any other response shows the menu, the updated basket or a store banner. The loading
 * observers map each Resource state onto the view. A failed menu fetch or basket save goes first
 * to the ErrorUtils auth handler, then to its network handler, and a message is shown only when
 * neither handler takes the error. Call bind first, because the one-argument loadMenu and
 * getMenuOptions read the delivery method and time that bind stores.
 */
package com.quavebex.dominos.ui.main.menu

import android.content.Context
import androidx.lifecycle.Observer
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.address.stores.BaseStoresResponse
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.AutoSignInResponse
import com.quavebex.dominos.io.models.basket.Basket
import com.quavebex.dominos.io.models.basket.BasketResponse
import com.quavebex.dominos.io.models.basket.CalculatedResponse
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.repositories.addresses.stores.StoreIdRequest
import com.quavebex.dominos.io.repositories.addresses.stores.StoresRepository
import com.quavebex.dominos.io.repositories.basket.BasketCalculateRequest
import com.quavebex.dominos.io.repositories.basket.BasketRepository
import com.quavebex.dominos.io.repositories.basket.BasketSaveRequest
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.main.FunctionRequest
import com.quavebex.dominos.io.repositories.menu.FetchMenuRequest
import com.quavebex.dominos.io.repositories.menu.MenuRepository
import com.quavebex.dominos.ui.base.BaseViewModel
import errors.ErrorUtils
import app.prefs.AppPreferences
import resource.LoadState
import resource.Resource
import app.task.RepoResponse

class MenuViewModel(
    private val context: Context,
    private val menuRepo: MenuRepository,
    private val basketRepo: BasketRepository,
    private val authRepo: AuthRepository,
    private val storeRepo: StoresRepository,
    private val shares: AppPreferences
) : BaseViewModel<MenuView>() {
    /**
     * Wraps the function in a FunctionRequest for the auth repository. It comes back through
     * authResult as an AutoSignInResponse, and its function is run unless the response contains an
     * error.
     */
    fun runAfterSignIn(
        function: () -> Unit
    ) {
        authRepo.loadData(context, FunctionRequest(function))
    }

    /**
     * Failures come back on basketLoadingResult as a Resource whose data is this
     * BasketSaveRequest, which retryBasketAfterLogin reads to save the same basket again.
     */
    fun addToBasket(basket: Basket) {
        basketRepo.loadData(context, BasketSaveRequest(basket))
    }

    /**
     * Only AutoSignInResponse is acted on, and every other AuthResponse is ignored.
     */
    val authResult: Observer<AuthResponse> = Observer {
        if (it is AutoSignInResponse) {
            onAutoSignIn(it)
        }
    }

    private fun onAutoSignIn(autoSignInResponse: AutoSignInResponse) {
        // The two checks are independent, so a response that needs manual login still runs the
        // deferred function when it has no error.
        if (autoSignInResponse.needsManualLogin)
            view?.onViewResumed()
        if (!autoSignInResponse.containsError)
            autoSignInResponse.function.invoke()
    }

    /**
     * Only CalculatedResponse is acted on, and every other BasketResponse is ignored.
     */
    val basketResult: Observer<BasketResponse> = Observer {
        if (it is CalculatedResponse) {
            onCalculatedBasket(it)
        }
    }

    private fun onCalculatedBasket(calculatedResponse: CalculatedResponse) {
        // When manual login is needed the view is resumed. When only auto login is needed nothing
        // is shown. Only when neither flag is set does the view get the basket update.
        if (calculatedResponse.needsManualLogin) {
            view?.onViewResumed()
        } else if (!calculatedResponse.needsAutoLogin) {
            view?.onBasketUpdated(calculatedResponse)
        }
    }

    val storeResult: Observer<BaseStoresResponse> = Observer {
        showStoresMessage(it)
    }

    val menuResult = Observer<Menu> {
        onMenuLoaded(it as Menu)
    }

    private fun onMenuLoaded(menu: Menu) {
        // A menu that needs manual login is never shown, and the view is resumed instead.
        if (menu.needsManualLogin) {
            view?.onViewResumed()
        } else {
            view?.showMenu(menu, false)
        }
    }

    /**
     * These getters return the same RepoResponse objects whose retry callbacks onCleared invokes.
     */
    fun getAuthFlow(): RepoResponse = authRepo.response

    fun getBasketFlow(): RepoResponse = basketRepo.response

    fun getMenuFlow(): RepoResponse = menuRepo.response

    /**
     * Goes straight to the repository and leaves the stored fields alone, so a retry from
     * retryMenuAfterLogin does not change what bind recorded.
     */
    fun loadMenu(
        storeId: String,
        deliveryMethod: String,
        time: String
    ) {
        menuRepo.loadData(context, FetchMenuRequest(storeId, deliveryMethod, time))
    }

    /**
     * Set only by bind. They stay empty strings until bind runs and are read by the one-argument
     * loadMenu and by getMenuOptions.
     */
    private var storeId = ""
    private var deliveryMethod = ""
    private var time = ""

    /** The order the menu is fetched for: store, delivery method and time slot; its menu is requested. */
    fun bind(storeId: String, deliveryMethod: String, time: String) {
        // The fields are assigned before loadMenu(storeId) because that overload reads
        // deliveryMethod and time from them.
        this.storeId = storeId
        this.deliveryMethod = deliveryMethod
        this.time = time
        loadMenu(storeId)
    }

    /**
     * For example, after bind("12", "delivery", "now"), calling loadMenu("15") requests store 15
     * with "delivery" and "now", while storeId still holds "12".
     */
    fun loadMenu(storeId: String) = loadMenu(storeId, deliveryMethod, time)

    /**
     * Builds a new request from the stored fields rather than returning the last request sent.
     */
    fun getMenuOptions(): FetchMenuRequest = FetchMenuRequest(storeId, deliveryMethod, time)

    fun getStoreFlow(): RepoResponse = storeRepo.response

    /**
     * The result arrives on storeResult, and its message is shown as a banner.
     */
    fun loadStore(storeId: String) {
        storeRepo.loadData(context, StoreIdRequest(storeId))
    }

    private fun showStoresMessage(stores: BaseStoresResponse) {
        view?.showBanner(stores.message)
    }

    override fun onCleared() {
        // Invokes the retry callback of each of the four repository responses before the base
        // class is cleared.
        getMenuFlow().retry.invoke()
        getBasketFlow().retry.invoke()
        getAuthFlow().retry.invoke()
        getStoreFlow().retry.invoke()
        super.onCleared()
    }

    fun getShares(): AppPreferences = shares
    /**
     * LOADING stops the view and hides the keyboard. FAILED and every other state bring the view
     * back and hide loading.
     */
    val menuLoadingResult = Observer<Resource<*>> {
        when (it.state) {
            LoadState.LOADING -> {
                view?.run {
                    onViewStopped()
                    hideKeyboard()
                }
            }
            LoadState.FAILED -> {
                // The view is held in a local so the null check covers the calls that follow.
                val menuView = view
                if (menuView != null) {
                    menuView.onViewReady()
                    menuView.hideLoading()
                    // Only a failed FetchMenuRequest gets error handling. Failures carrying other
                    // data just restore the view.
                    if (it.data is FetchMenuRequest) {
                        val error = it.error
                        // The check short-circuits: if handleAuthError returns true, the network
                        // handler is never asked. The message is shown only when both handlers
                        // return false, and it falls back to unknown_error when getErrorMessage
                        // returns null.
                        if (error != null &&
                            !ErrorUtils.handleAuthError(error) { retryMenuAfterLogin(it) } &&
                            !ErrorUtils.handleNetworkError(error) { dismissMenuError(menuView) }
                        ) {
                            view?.showError(
                                ErrorUtils.getErrorMessage(
                                    error,
                                    context
                                )
                                    ?: context.resources.getString(R.string.unknown_error)
                            )
                        }
                    } else {
                        menuView.onViewReady()
                        menuView.hideLoading()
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

    /**
     * Used as the network handler's callback, and it shows loading again.
     */
    private fun dismissMenuError(view: MenuView) {
        view.showLoading()
    }

    /**
     * The captured Resource means the menu is requested again with the failed request's own store,
     * method and time, not with the fields stored by bind.
     */
    private fun retryMenuAfterLogin(it: Resource<*>) {
        runAfterSignIn {
            val data = it.data as FetchMenuRequest
            loadMenu(
                data.storeId,
                data.deliveryMethod,
                data.time
            )
        }
    }

    /**
     * Follows the same pattern as menuLoadingResult, but handles save and calculate failures
     * separately.
     */
    val basketLoadingResult = Observer<Resource<*>> {
        when (it.state) {
            LoadState.LOADING -> {
                view?.run {
                    onViewStopped()
                    hideKeyboard()
                }
            }
            LoadState.FAILED -> {
                val menuView = view
                if (menuView != null) {
                    menuView.onViewReady()
                    menuView.hideLoading()

                    // An auth failure on a save runs retryBasketAfterLogin, which signs in and
                    // saves the same basket again.
                    if (it.data is BasketSaveRequest) {
                        val error = it.error
                        if (error != null &&
                            !ErrorUtils.handleAuthError(error) { retryBasketAfterLogin(it) } &&
                            !ErrorUtils.handleNetworkError(error) { dismissSaveError(menuView) }
                        ) {
                            view?.showError(
                                ErrorUtils.getErrorMessage(
                                    error,
                                    context
                                )
                                    ?: context.resources.getString(R.string.unknown_error)
                            )
                        }
                    } else {
                        // An auth failure on a calculation passes an empty callback, so it is
                        // still offered to handleAuthError but leads to no follow-up action.
                        if (it.data is BasketCalculateRequest) {
                            val error = it.error
                            // An auth error on calculation needs no retry
                            if (error != null &&
                                !ErrorUtils.handleAuthError(error) {} &&
                                !ErrorUtils.handleNetworkError(error) { dismissError(menuView) }
                            ) {
                                view?.showError(
                                    ErrorUtils.getErrorMessage(
                                        error,
                                        context
                                    )
                                        ?: context.resources.getString(R.string.unknown_error)
                                )
                            }
                        } else {
                            // Failures carrying any other request type only restore the view.
                            menuView.onViewReady()
                            menuView.hideLoading()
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

    private fun dismissError(view: MenuView) {
        view.showLoading()
    }

    private fun dismissSaveError(view: MenuView) {
        view.showLoading()
    }

    /**
     * The cast holds because this method is reached only from the branch that checked the data is
     * a BasketSaveRequest.
     */
    private fun retryBasketAfterLogin(it: Resource<*>) {
        runAfterSignIn {
            val data = it.data as BasketSaveRequest
            addToBasket(data.basket)
        }
    }
}
