package com.quavebex.dominos.ui.main.profile.addresses.add

import com.huawei.hms.site.api.model.Site
import com.quavebex.dominos.io.models.profile.StoreByCoords
import com.quavebex.dominos.ui.base.MvpView

/**
 * View for the add-address screen. Only showAddresses must be implemented, because showStoreCoords
 * and showError default to doing nothing.
 */
interface AddAddressView: MvpView {
    /**
     * Update list of addresses parsed from current exec request
     * @param[addresses] List
     * */
    fun showAddresses(addresses: List<Site>?)

    /**
     * Show the store found for the requested coordinates
     * @param[storeByCoords] StoreByCoords
     * */
    fun showStoreCoords(storeByCoords: StoreByCoords) { }

    /**
     * Show general error with string for message
     * @param[error] String
     * */
    override fun showError(error: String) { }
}
