/*
 * Wraps the payload AdyenCardsRepository sends when deleting an Adyen card.
 */
package com.quavebex.dominos.io.repositories.adyen.cards

import com.quavebex.dominos.io.models.adyen.payment.DeleteAdyenPaymentRequest

open class DeleteAdyenCardRequest(val deleteaAyenCardRequest: DeleteAdyenPaymentRequest) : AdyenCardsRequest()
