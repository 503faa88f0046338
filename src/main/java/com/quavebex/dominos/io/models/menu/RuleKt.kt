@file:JvmName("RuleKt")

package com.quavebex.dominos.io.models.menu

import app.util.FeatureFlags
import com.quavebex.dominos.io.models.basket.PaymentVariations

/** Picks the card payment variant from the enabled card provider, falling back to the generic one. */
internal fun getNameOfCreditCard() = when {
    // The first enabled flag wins: Everypay, then JCC, then Libra. CREDIT_CARD is used only when
    // none is enabled.
    FeatureFlags.isEverypayEnabled() -> PaymentVariations.EVERYPAY
    FeatureFlags.isJccEnabled() -> PaymentVariations.JCC
    FeatureFlags.isLibraEnabled() -> PaymentVariations.LIBRA
    else -> PaymentVariations.CREDIT_CARD
}
