/*
 * Wraps an AdyenCardRequest; the repository also sends its storeId separately.
 */
package com.quavebex.dominos.io.repositories.adyen.cards

import com.quavebex.dominos.io.models.adyen.cards.AdyenCardRequest

open class AdyenPaymentMethodsRequest(val adyenCardRequest: AdyenCardRequest) : AdyenCardsRequest()
