/*
 * Holds the state of one order: the basket, the coupon list, payment method, chosen time, invoice
 * and the last calculated response. Every new basket gets this controller's coupon list and
 * MenuController, and the private ignoreBags value is copied onto it. resetOrder clears all of
 * this, including the invoice. softReset keeps the invoice and order note but rebuilds the basket
 * with the menu-only constructor. The emptiness and single-item checks read the basket's product,
 * combo and dependent lists.
 */
package app.basket

import com.quavebex.dominos.io.models.basket.Basket
import com.quavebex.dominos.io.models.basket.CalculatedResponse
import com.quavebex.dominos.io.models.basket.Invoice
import com.quavebex.dominos.io.models.basket.PaymentVariations
import com.quavebex.dominos.io.models.profile.Coupon
import user.UserController

class BasketController(val menuController: MenuController, private val userController: UserController) {
    var invoice: Invoice? = null

    val orderId: String? = null

    val customerName: String? = null

    val promoCode: String? = null

    var orderNote: String? = null
    /**
     * Copied onto each basket built by createBasket or rebuildBasket; resetOrder sets it back to
     * null.
     */
    private var ignoreBags: Boolean? = null
    var calculatedResponse: CalculatedResponse? = CalculatedResponse()

    // basket
    var basket: Basket = Basket()
        private set

    /**
     * Nullable: toggleCoupon does nothing while it is null, but addCoupon creates a new list
     * first.
     */
    var coupons: MutableList<Coupon?>? = ArrayList()
    var selectedTime: String = ""
    var paymentMethod: String = PaymentVariations.CASH.key


    // clear the whole order
    fun resetOrder() {
        basket = Basket()
        paymentMethod = PaymentVariations.CASH.key
        calculatedResponse = CalculatedResponse()
        coupons = ArrayList()
        invoice = null
        ignoreBags = null
        clearCoupons()
        clearSelectedTime()
    }

    fun softReset() {
        clearCoupons()
        clearSelectedTime()
        paymentMethod = PaymentVariations.CASH.key
        calculatedResponse = CalculatedResponse()
        // Runs last, so the new basket is built with the coupon list that clearCoupons just
        // emptied.
        rebuildBasket()
    }

    fun clearSelectedTime() {
        selectedTime = ""
    }

    fun clearCoupons() {
        coupons = ArrayList()
        // The current basket's own coupon list is emptied separately from the controller's list.
        basket.coupons?.clear()
    }

    fun createBasket(): Basket {
        // Unlike rebuildBasket, this constructor also receives this controller and the
        // UserController.
        basket = Basket(this, menuController, userController, coupons)
        basket.ignoreBags = ignoreBags
        return basket
    }

    fun toggleCoupon(coupon: Coupon?) {
        if (coupons != null) {
            // Works through equality, so calling it twice with equal coupons adds one and then
            // removes it.
            if (coupons!!.contains(coupon)) {
                coupons!!.remove(coupon)
            } else {
                coupons!!.add(coupon)
            }
        }
    }

    /** Adds the coupon unless one with the same code is already listed. */
    fun addCoupon(coupon: Coupon?) {
        if (coupons == null) coupons = ArrayList()
        if (coupons?.contains(coupon) != true) coupons?.add(coupon)
    }

    /** True when the last calculation put an offer on any basket product. */
    fun containsOffer(): Boolean = basket.basketProducts?.any { !it?.offerTitle.isNullOrEmpty() } == true

    fun isBasketEmpty(): Boolean {
        // Extra products from the last calculation also count, so a basket with no products or
        // combos is not empty while extraProducts has entries.
        return (basket.basketProducts == null || basket.basketProducts!!.isEmpty()) &&
                (basket.comboObjects == null || basket.comboObjects!!.isEmpty()) &&
                (basket.dependentItems == null || basket.dependentItems!!.isEmpty()) &&
                (calculatedResponse?.extraProducts == null || calculatedResponse?.extraProducts!!.isEmpty())
    }

    /**
     * if there is only one item in basket
     */
    fun hasSingleItem(): Boolean {
        // Dependent items are not counted: one product plus one combo gives 2, so the result is
        // false.
        return (basket.basketProducts?.size ?: 0) + (basket.comboObjects?.size
            ?: 0) == 1
    }

    fun rebuildBasket() {
        basket = Basket(menuController, coupons)
        basket.ignoreBags = ignoreBags
    }
}
