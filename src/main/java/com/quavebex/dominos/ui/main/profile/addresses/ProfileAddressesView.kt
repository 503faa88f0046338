/*
 * Callbacks the view model uses to report address fetch and delete results; each one does nothing
 * by default.
 */
package com.quavebex.dominos.ui.main.profile.addresses

import com.quavebex.dominos.io.models.profile.ProfileAddressesListResponse
import com.quavebex.dominos.ui.base.MvpView

interface ProfileAddressesView : MvpView {
    fun onAddressesLoaded(profileAddresses: ProfileAddressesListResponse) {}
    fun onLoadError(error: String) {}
    fun onDeleteSuccess() {}
    fun onDeleteError(error: String) {}
}
