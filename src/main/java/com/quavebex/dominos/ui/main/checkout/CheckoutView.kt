package com.quavebex.dominos.ui.main.checkout

import com.quavebex.dominos.io.models.adyen.cards.AdyenPaymentMethodsResponse
import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.io.models.basket.CalculatedResponse
import com.quavebex.dominos.io.models.basket.CreatedOrder
import com.quavebex.dominos.io.models.basket.UpSellCheckOutResponse
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.models.profile.ProfileDetail
import com.quavebex.dominos.ui.base.MvpView

/**
 * Checkout screen contract. Every member must be implemented except showConsent and
 * showAdyenPaymentMethods, which default to doing nothing.
 */
interface CheckoutView : MvpView {
    fun showNotice(notice: String)
    fun showToast(message: String?)
    fun showAlert(message: String?)

    fun showUpSell(response: UpSellCheckOutResponse)
    fun showMenu(data: Menu)
    /**
     * The list is untyped, so implementers must check element types themselves.
     */
    fun showItems(items: List<*>)
    fun showCalculatedPrice(calculated: CalculatedResponse)

    fun showProfileDetail(profileDetail: ProfileDetail)

    // Optional for implementers; ignored by default
    fun showConsent(consent: ConsentResponse) {}

    // Optional for implementers; ignored by default
    fun showAdyenPaymentMethods(adyenPaymentMethodsResponse: AdyenPaymentMethodsResponse) {}

    fun onOrderCreated(response: CreatedOrder)
    fun navigateToPayment()
    fun onPaymentSuccess()
    fun showLoading2()
}
