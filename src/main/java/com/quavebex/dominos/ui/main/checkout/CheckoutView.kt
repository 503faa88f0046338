/*
 * Declares the callbacks a checkout screen implements so a presenter can deliver results to it.
 * These cover the loaded upsell offers, menu, invoices, profile and basket calculation, and the
 * created order. Failures arrive on three separate channels, each carrying text to show.
 */
package com.quavebex.dominos.ui.main.checkout

import com.quavebex.dominos.io.models.adyen.cards.AdyenPaymentMethodsResponse
import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.io.models.basket.CalculatedResponse
import com.quavebex.dominos.io.models.basket.CreatedOrder
import com.quavebex.dominos.io.models.basket.UpSellCheckOutResponse
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.models.basket.Invoice
import com.quavebex.dominos.io.models.profile.ProfileDetail
import com.quavebex.dominos.ui.base.MvpView

interface CheckoutView : MvpView {
    fun onOrderError(notice: String)
    fun onCalculationError(message: String)
    fun onCheckoutError(message: String)

    fun onUpSellCheckOutLoaded(response: UpSellCheckOutResponse)
    fun onMenuLoaded(data: Menu)
    /**
     * Entries may be null, and an empty result has its own callback, onInvoicesEmpty.
     */
    fun onInvoicesLoaded(invoices: List<Invoice?>)
    fun onBasketCalculated(calculated: CalculatedResponse)

    fun onProfileLoaded(profileDetail: ProfileDetail)

    // Optional for implementers; ignored by default
    fun onConsentsLoaded(consent: ConsentResponse) {}

    // Optional for implementers; ignored by default
    fun onPaymentMethodsLoaded(adyenPaymentMethodsResponse: AdyenPaymentMethodsResponse) {}

    // Optional for implementers; ignored by default
    fun onProfileDetailUpdated() {}

    fun onOrderCreated(response: CreatedOrder)
    /**
     * Carries no data, so the implementer must fetch or already hold the coupons it shows.
     */
    fun onCouponsLoaded()
    fun onInvoicesEmpty()
    /**
     * Signals that a request has begun, so the screen can show progress before a result or error
     * callback arrives.
     */
    fun onLoadingStarted()
}
