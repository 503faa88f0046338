/*
 * Root of the payment requests that AdyenPaymentRepository dispatches on by subtype.
 */
package com.quavebex.dominos.io.repositories.adyen.payment

sealed class AdyenPaymentRequest
