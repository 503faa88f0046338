package com.quavebex.dominos.ui.main.checkoutUserInfo

import com.quavebex.dominos.ui.base.MvpView

interface CheckoutUserInfoView : MvpView {
    /** The contact details were saved. */
    fun refreshView()

    /** Saving the contact details failed with this message. */
    fun showUserInfoError(error: String)
}
