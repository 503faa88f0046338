/*
 * View callbacks for a loaded store list or an error message; both default to doing nothing.
 */
package com.quavebex.dominos.ui.main.profile.information.stores

import com.quavebex.dominos.io.models.address.stores.StoresResponse
import com.quavebex.dominos.ui.base.MvpView

interface ProfileInfoStoresView: MvpView {
    fun showStoresResponse(stores: StoresResponse) {}
    fun showStoresError(error: String) {}
}
