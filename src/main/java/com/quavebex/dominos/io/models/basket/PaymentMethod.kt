/*
 * Wraps one PaymentVariations value, cash by default, with a LiveData selection flag for
 * observers; each is* predicate tests the wrapped constant.
 */
package com.quavebex.dominos.io.models.basket

import android.os.Parcelable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentMethod(
    var paymentMethod: PaymentVariations = PaymentVariations.CASH,
) : Parcelable {
    /**
     * Declared outside the primary constructor, so equals, hashCode and copy ignore it, and a
     * copied or unparcelled instance gets a fresh MutableLiveData with no value yet.
     */
    @IgnoredOnParcel
    var _isSelected: MutableLiveData<Boolean>? = MutableLiveData()
    /**
     * Falls back to distinctUntilChanged over MutableLiveData(false) only when _isSelected has been set to null.
     */
    val isSelected: LiveData<Boolean>
        get() = _isSelected ?: MutableLiveData(false).distinctUntilChanged()

    fun isCash() = paymentMethod == PaymentVariations.CASH
    /**
     * Comparing constants keeps CREDIT_CARD and ADYEN apart even though they share a key.
     */
    fun isCreditCard() = paymentMethod == PaymentVariations.CREDIT_CARD
    fun isPos() = paymentMethod == PaymentVariations.POS
    fun isPayPal() = paymentMethod == PaymentVariations.PAYPAL
    fun isAdyen() = paymentMethod == PaymentVariations.ADYEN
    fun isLibra() = paymentMethod == PaymentVariations.LIBRA
    fun isEveryPay() = paymentMethod == PaymentVariations.EVERYPAY
    fun isJCCPay() = paymentMethod == PaymentVariations.JCC
}
