/*
 * Payment options with string keys; CREDIT_CARD and ADYEN share the key "cc".
 */
package com.quavebex.dominos.io.models.basket

enum class PaymentVariations(val key: String) {
    CASH("cash"),
    CREDIT_CARD("cc"),
    PAYPAL("paypal"),
    ADYEN("cc"),
    POS("POS"),
    LIBRA("libra"),
    EVERYPAY("everypay"),
    JCC("jcc")
}
