/*
 * Loads coupons through CouponRepository and turns the repository streams into calls on the
 * attached ProfileCouponsView. It exposes ready-made Observer objects, and the fragment registers
 * them with its own lifecycle. The coupon data stream leads to showCoupons or showCouponsError,
 * the load-state stream switches loading and error UI, and the auth stream handles auto sign-in
 * results. onCleared tells both repository responses that the view model is gone.
 */
package com.quavebex.dominos.ui.main.profile.coupons

import android.content.Context
import androidx.lifecycle.Observer
import app.prefs.AppPreferences
import app.task.RepoResponse
import resource.LoadState
import resource.Resource
import errors.ErrorUtils
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.AutoSignInResponse
import com.quavebex.dominos.io.models.profile.ProfileCouponResponse
import com.quavebex.dominos.io.models.profile.ProfileResponse
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.profile.coupon.CouponRepository
import com.quavebex.dominos.io.repositories.profile.coupon.FetchCouponRequest
import com.quavebex.dominos.ui.base.BasePresenter2

class ProfileCouponsViewModel constructor(
    private val context: Context,
    private val couponRepo: CouponRepository,
    private val authRepo: AuthRepository,
    private val shares: AppPreferences) : BasePresenter2<ProfileCouponsView>()
{
    /**
     * Read from the repository on each access, not cached here.
     */
    val couponResponse: RepoResponse
        get() = couponRepo.response

    val authResponse: RepoResponse
        get() = authRepo.response

    /* ----------------------------- Actions ----------------------------*/

    fun loadCoupons() {
        // Nothing is returned; the result reaches the view only through the observers below.
        couponRepo.loadData(context, FetchCouponRequest())
    }

    /* ----------------------------- Response Observers ----------------------------*/

    private fun onAuthResponse(response: AuthResponse) {
        // Other AuthResponse types are ignored, and a response can both request manual login and
        // run its function.
        if (response is AutoSignInResponse) {
            if (response.needsManualLogin) {
                getView()?.onViewResumed()
            }
            if (!response.containsError) {
                response.function()
            }
        }
    }

    val authObserver = Observer<AuthResponse> { onAuthResponse(it) }

    private fun onResourceState(resource: Resource<*>) {
        when (resource.state) {
            // While a request is loading, the view is stopped and the keyboard is closed.
            LoadState.LOADING -> {
                getView()?.let { view ->
                    view.onViewStopped()
                    view.hideKeyboard()
                }
            }
            LoadState.FAILED -> {
                getView()?.let { view ->
                    view.onViewReady()
                    view.hideLoading()

                    val e = resource.e
                    // The message is shown below only when ErrorUtils.handleError, which is given
                    // showLoading as a callback, returns false.
                    if (e != null &&
                        !ErrorUtils.handleError(e) { view.showLoading() }
                    ) {
                        if (resource.args is FetchCouponRequest) {
                            // If ErrorUtils gives no message, err_unknown is shown instead; after
                            // that comes the server's visible error, if the data carries one.
                            getView()?.showError(ErrorUtils.getErrorMessage(e, context) ?: context.resources.getString(R.string.err_unknown))

                            val response = resource.data as ProfileResponse?
                            response?.error?.visible?.let {
                                getView()?.showCouponsError(it)
                            }
                        } else {
                            view.onViewReady()
                            view.hideLoading()
                        }
                    }
                }
            }
            else -> {
                // Any other state, such as a finished load, ends the loading display.
                getView()?.let { view ->
                    view.onViewReady()
                    view.hideLoading()
                }
            }
        }
    }

    val resourceObserver = Observer<Resource<*>> {
        onResourceState(it)
    }


    private fun onProfileResponse(response: ProfileResponse) {
        if (response is ProfileCouponResponse) {
            // Manual login is checked first, so a response that also has an error only triggers
            // onViewResumed; non-coupon profile responses are ignored.
            if (response.needsManualLogin) {
                getView()?.onViewResumed()
            } else if (response.containsError) {
                response.error?.visible?.let {
                    getView()?.showCouponsError(it)
                }
            } else {
                getView()?.showCoupons(response)
            }
        }
    }

    val profileObserver = Observer<ProfileResponse> {
        onProfileResponse(it)
    }

    override fun onCleared() {
        // The repository responses are cleared before the base class runs its own cleanup.
        couponResponse.viewModelCleared()
        authResponse.viewModelCleared()
        super.onCleared()
    }
}
