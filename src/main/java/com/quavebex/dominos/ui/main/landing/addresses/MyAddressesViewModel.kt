/*
 * Presenter for the address sheet. It starts address and auth loads on two repositories, exposes
 * their response LiveData, and supplies four Observer objects that the fragment attaches.
 * addressesState marks the stored selected address, moves it to the front and hands the list to
 * the view. authState reacts to auto sign-in results. selectState and deleteState turn loading and
 * failure states into view calls, and onCleared notifies both responses.
 */
package com.quavebex.dominos.ui.main.landing.addresses

import android.content.Context
import androidx.lifecycle.Observer
import app.prefs.AppPreferences
import resource.LoadState
import resource.Resource
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.address.MyAddressesResponse
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.AutoSignInResponse
import com.quavebex.dominos.io.repositories.addresses.AddressRepository
import com.quavebex.dominos.io.repositories.addresses.AddressesRequest
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.main.AuthRequest
import com.quavebex.dominos.ui.base.BasePresenter2
import errors.ErrorUtils

class MyAddressesViewModel(
    private val context: Context,
    private val myAddressesRepo: AddressRepository,
    private val shares: AppPreferences,
    private val authRepo: AuthRepository) : BasePresenter2<MyAddressesView>() {

    /**
     * The getter reads the repository's response on every access instead of keeping its own copy.
     */
    val addressesEvents
        get() = myAddressesRepo.response
    val authEvents
        get() = authRepo.response

    fun refreshAuth() {
        authRepo.loadData(context, AuthRequest())
    }

    fun loadAddresses() {
        myAddressesRepo.loadData(context, AddressesRequest())
    }

    /**
     * Handles the auth network state. LOADING stops the view and hides the keyboard, FAILED
     * restores the view and hides loading, and any other state only restores the view.
     */
    val selectState = Observer<Resource<*>> {
        when (it.state) {
            LoadState.LOADING -> (view as? MyAddressesView)?.let { view ->
                view.onViewStopped()
                view.hideKeyboard()
            }
            LoadState.FAILED ->(view as? MyAddressesView)?.let { view ->
                view.onViewReady()
                view.hideLoading()
                it.error?.let { error ->
                    if (!ErrorUtils.handle(error) {
                        view.showLoading()
                    }) {
                        when (it.action) {
                            is AuthRequest -> view.showError(ErrorUtils.getMessage(error, context) ?: context.resources.getString(R.string.an_error_occurred))
                            else -> {

                            }
                        }
                    }
                }

            } else -> {
            (view as? MyAddressesView)?.let { view ->
                view.onViewReady()
                view.hideLoading()
            }
        }
        }
    }

    /**
     * needsManualLogin resumes the view and stops. An error response shows its visible message
     * only if one is present. Any other response marks and sorts the addresses and passes them to
     * the view.
     */
    val addressesState = Observer<MyAddressesResponse> {
        val view = view as? MyAddressesView
        if (it.needsManualLogin) {
            view?.onViewResumed()
            return@Observer
        } else if (it.containsError) {
            it.error?.visible?.let { error ->
                view?.showError(error)
                return@Observer
            }
        } else {
            it.addresses?.let { addresses ->
                addresses.forEach { address ->
                    address?.let { myAddress ->
                        myAddress.selected = shares.getSelectedAddressId() == myAddress.id
                    }
                }
                if (addresses.size > 1) {
                    // compareValues orders false before true, so the selected address sorts first
                    // and all other pairs compare as equal. sortWith is stable, so the rest keep
                    // their order; for example, ids [4, 7, 9] with 7 selected become [7, 4, 9].
                    addresses.sortWith(Comparator { p0, p1 ->
                        return@Comparator compareValues(
                             p1?.id == shares.getSelectedAddressId(),
                             p0?.id == shares.getSelectedAddressId()
                        )
                    })
                }
                view?.onAddressesLoaded(addresses)
            }
        }

    }

    override fun onCleared() {
        // Both responses are notified before super.onCleared runs.
        addressesEvents.viewModelCleared.invoke()
        authEvents.viewModelCleared.invoke()
        super.onCleared()
    }

    /**
     * Only AutoSignInResponse is handled; any other AuthResponse is ignored. On success the login
     * flag is stored as "1", and on error the response's own function is invoked.
     */
    val authState = Observer<AuthResponse> {
        when (it) {
            is AutoSignInResponse -> {
                if (it.needsManualLogin) {
                    (view as? MyAddressesView)?.onViewResumed()
                    return@Observer
                } else if (it.isSuccess) {
                    shares.setLogin("1")
                } else if (it.containsError) {
                    val function = it.function
                    function.invoke()
                } else {
                    (view as? MyAddressesView)?.onViewResumed()
                }
            }
        }
    }

    /**
     * Works the same way as selectState, but for the address network state; only AddressesRequest
     * failures show a message.
     */
    val deleteState = Observer<Resource<*>> {
        when (it.state) {
            LoadState.LOADING -> (view as? MyAddressesView)?.let { view ->
                view.onViewStopped()
                view.hideKeyboard()
            }
            LoadState.FAILED ->(view as? MyAddressesView)?.let { view ->
                view.onViewReady()
                view.hideLoading()
                it.error?.let { error ->
                    if (!ErrorUtils.handle(error) {
                        view.showLoading()
                    }) {
                        when (it.action) {
                            is AddressesRequest -> view.showError(ErrorUtils.getMessage(error, context) ?: context.resources.getString(R.string.an_error_occurred))
                            else -> {

                            }
                        }
                    }
                }

            } else -> {
            (view as? MyAddressesView)?.let { view ->
                view.onViewReady()
                view.hideLoading()
            }
        }
        }
    }

}
