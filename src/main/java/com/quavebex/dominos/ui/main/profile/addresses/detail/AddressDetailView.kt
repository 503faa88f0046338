package com.quavebex.dominos.ui.main.profile.addresses.detail

import com.huawei.hms.site.api.model.Site
import com.quavebex.dominos.io.models.profile.StoreByCoords
import com.quavebex.dominos.ui.base.MvpView

/**
 * View for the address detail screen. Implementers must supply onAddSuccess, showAddresses and
 * showEmptyAddresses. The other callbacks default to empty bodies, so an unimplemented one
 * silently drops its update or error.
 */
interface AddressDetailView: MvpView {
    /**
     * Callback when new address has been created
     * */
    fun onAddSuccess()

    /**
     * Callback when updating existing address
     * */
    fun onUpdateSuccess() { }

    /**
     * Update list of addresses parsed from current exec request
     * @param[addresses] List
     * */
    fun showAddresses(addresses: List<Site?>?)

    /**
     * Show error on adding address has arisen
     * @param[error] String
     * */
    fun showAddError(error: String) { }

    /**
     * Show error on updating address
     * @param[error] String
     * */
    fun showUpdateError(error: String) { }

    /**
     * Show general error with string for message
     * @param[error] String
     * */
    override fun showError(error: String) { }

    /**
     * Show the store found for the requested coordinates
     * @param[storeByCoords] StoreByCoords
     * */
    fun showStoreCoords(storeByCoords: StoreByCoords) { }

    /**
     * Warn the user that no addresses were loaded
     * @param[it] String
     * */
    fun showEmptyAddresses(it: String)
}
