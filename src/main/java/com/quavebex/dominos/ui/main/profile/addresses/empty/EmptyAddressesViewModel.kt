package com.quavebex.dominos.ui.main.profile.addresses.empty

import com.quavebex.dominos.ui.base.BasePresenter2
import com.quavebex.dominos.ui.base.MvpView

/**
 * The empty-addresses sheet only hosts the add-address and address-detail screens, which have
 * their own view models, so this one adds nothing to BasePresenter2.
 */
class EmptyAddressesViewModel : BasePresenter2<MvpView>()
