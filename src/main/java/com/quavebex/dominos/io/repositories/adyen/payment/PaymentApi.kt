package com.quavebex.dominos.io.repositories.adyen.payment

import com.quavebex.dominos.io.models.basket.Basket

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call

/**
 * The Adyen payment calls of the drop-in service. Both return the call unrun, with the raw body;
 * storeID travels as the StoreId header.
 */
interface PaymentApi {

    fun postPayment(paymentsRequest: Basket, storeID: String): Call<ResponseBody>

    fun postPaymentDetails(paymentsDetailRequest: RequestBody, storeID: String): Call<ResponseBody>

}
