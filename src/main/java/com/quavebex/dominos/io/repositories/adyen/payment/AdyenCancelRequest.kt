/*
 * Carries a raw request body that AdyenPaymentRepository posts to cancel checkout.
 */
package com.quavebex.dominos.io.repositories.adyen.payment

import okhttp3.RequestBody

open class AdyenCancelRequest(val requestBody: RequestBody) : AdyenPaymentRequest()
