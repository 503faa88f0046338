/*
 * Contract for the saved-addresses screen: MvpView's states plus the loaded list, whose entries
 * may be null.
 */
package com.quavebex.dominos.ui.main.landing.addresses

import com.quavebex.dominos.io.models.address.MyAddress
import com.quavebex.dominos.ui.base.MvpView

interface MyAddressesView : MvpView {
    fun onAddressesLoaded(addresses: List<MyAddress?>)
}
