/*
 * Callbacks through which the view model reports card-list and deletion results; the empty
 * defaults make each override optional.
 */
package com.quavebex.dominos.ui.main.profile.cards

import com.quavebex.dominos.io.models.adyen.cards.AdyenPaymentMethodsResponse
import com.quavebex.dominos.ui.base.MvpView

interface ProfileCardsView : MvpView {
    fun showDeleteCardError(error: String) {}

    fun showPaymentMethods(adyenPaymentMethodsResponse : AdyenPaymentMethodsResponse) {}

    fun onDeleteSuccess() {}
}
