/*
 * Adapts ApiInterface to PaymentApi for payment details and basket checkout, tagging each request
 * with the store id. It returns the Retrofit calls without executing them, so the caller decides
 * when and how each one runs.
 */
package com.quavebex.dominos.io.repositories.adyen.payment

import com.quavebex.dominos.io.models.basket.Basket
import com.quavebex.dominos.io.network.ApiInterface

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call

class AdyenPaymentApiImpl(private val apiInterface: ApiInterface) :
    PaymentApi {

    override fun postPaymentDetails(
        paymentsDetailRequest: RequestBody,
        storeID: String
    ): Call<ResponseBody> {
        // Both methods pass "false" as the first argument, as the Adyen repositories do.
        return apiInterface.adyenDetailsAsync(
            "false",
            storeID,
            paymentsDetailRequest
        )
    }

    override fun postPayment(
        paymentsRequest: Basket,
        storeID: String
    ): Call<ResponseBody> {
        return apiInterface.checkoutAdyenAsync(
            "false",
            storeID,
            paymentsRequest
        )
    }


}
