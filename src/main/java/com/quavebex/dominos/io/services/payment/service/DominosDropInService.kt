/*
 * Backs an Adyen drop-in checkout by posting payment submissions and additional details to the
 * payment API and turning each HTTP reply into a drop-in result. onSubmit and onAdditionalDetails
 * each launch a coroutine, build a request, run the call through handleResponse and send the
 * result back. handleResponse returns either a follow-up Action, after saving the order id in
 * preferences for onAdditionalDetails to attach later, or a Finished result whose string code
 * comes from the JSON predicates. Network, HTTP and parse failures all become the same error
 * dialog.
 */
package com.quavebex.dominos.io.services.payment.service

import app.basket.BasketController
import dispatchers.DispatcherProvider
import logging.AppLog
import com.adyen.checkout.components.core.PaymentComponentState
import app.prefs.AppPreferences

import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.action.Action
import com.adyen.checkout.dropin.DropInService
import com.adyen.checkout.dropin.DropInServiceResult
import com.adyen.checkout.dropin.ErrorDialog
import com.quavebex.dominos.io.repositories.adyen.payment.PaymentApi

import java.io.IOException

import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject

import retrofit2.Call

class DominosDropInService : DropInService() {
    private val paymentRepository: PaymentApi by inject()
    private val basketManager: BasketController by inject()
    private val paymentStore: AppPreferences by inject()


    /**
     * Only called once hasAnyError is true. The top-level error wins when it has both fields and
     * is not a LOGIN reply; otherwise the adyen error must be the one that matched.
     */
    private fun selectErrorObject(
        detailsResponse: JSONObject,
        adyenResponse: JSONObject
    ): JSONObject =
        if (hasDetailsError(detailsResponse)) detailsResponse.getJSONObject("error")
        else adyenResponse.getJSONObject("error")

    /**
     * The store id from the menu controller is sent as the session token with each payment call.
     */
    private fun getSessionToken(): String =
        basketManager.menuController.getStoreId()

    /**
     * execute() blocks the coroutine's thread until the reply arrives.
     */
    private fun handleResponse(call: Call<ResponseBody>): DropInServiceResult {
        try {
            val response = call.execute()

            // The error body is only logged; success is decided by the status code below.
            response.errorBody()?.bytes()?.let {
                val result = String(it, Charsets.UTF_8)
                AppLog.Companion.log(TAG, "errorBody - $result")
            }

            if (response.isSuccessful) {
                // A missing body becomes the text "null", which JSONObject rejects with a
                // JSONException, so it ends as the error dialog.
                val stringBody = response.body()?.string().toString()
                val resp = JSONObject(stringBody)

                // Without an "adyen" key, an empty object makes every adyen check read false.
                val adyenResponse = if (resp.has("adyen")) resp.getJSONObject("adyen")
                else JSONObject()

                // An adyen action takes precedence over every status check. The order id comes
                // from the reply if present and otherwise stays the stored one.
                val finished = if (hasAction(adyenResponse)) {
                    lastOrderId = if (resp.has("order_id"))
                        resp.getString("order_id")
                    else
                        paymentStore.getOrderId().toString()

                    paymentStore.setOrderId(lastOrderId)

                    val action = Action.SERIALIZER.deserialize(adyenResponse.getJSONObject("action"))
                    return DropInServiceResult.Action(action)
                } else when {
                    isAuthorised(resp, adyenResponse) -> {
                        "Authorised"
                    }
                    hasAnyError(resp, adyenResponse) && !isCallOnClick(resp) -> {
                        val error = selectErrorObject(resp, adyenResponse)
                        paymentStore.setPaymentErrorMessage(error.getString("visible").toString())
                        "error"
                    }
                    isLoginRequired(resp)-> {
                        "mustLogin"
                    }
                    isCallOnClick(resp) -> {
                        // A CALL_ON_CLICK reply without an "error" object throws JSONException
                        // here, which is caught below.
                        val message = resp.getJSONObject("error")
                        paymentStore.setPaymentErrorMessage(message.getString("visible").toString())
                        "mustCall"
                    }
                    else -> ""
                }

                // The result is an empty code when none of the cases matched.
                return DropInServiceResult.Finished(finished)
            } else {
                return DropInServiceResult.Error(ErrorDialog(null, "IOException"))
            }
        } catch (e: IOException) {
            return DropInServiceResult.Error(ErrorDialog(null, "IOException"))
        } catch (e: JSONException) {
            return DropInServiceResult.Error(ErrorDialog(null, "IOException"))
        }
    }

    /**
     * The error counts only if it carries both "hidden" and "visible" and the reply is not a LOGIN
     * action.
     */
    private fun hasDetailsError(data: JSONObject): Boolean =
        if (data.has("error")) {
            val error = data.getJSONObject("error")
            hasErrorFields(error) && !isLoginRequired(data)
        } else false

    private fun hasError(data: JSONObject): Boolean =
        if (data.has("error")) {
            val error = data.getJSONObject("error")
            hasErrorFields(error)
        } else false

    private fun hasAnyError(detailsResponse: JSONObject, adyenResponse: JSONObject): Boolean =
        hasDetailsError(detailsResponse) || hasError(adyenResponse)

    private fun hasAction(jsonResponse: JSONObject): Boolean =
        jsonResponse.has("action")

    /**
     * A top-level SUCCESS counts only without an "error" key, while the adyen status is checked
     * without that guard.
     */
    private fun isStatusSuccess(detailsResponse: JSONObject): Boolean =
        detailsResponse.has("status") && !detailsResponse.has("error") && detailsResponse["status"].toString() == "SUCCESS"

    private fun isAuthorised(detailsResponse: JSONObject, adyenResponse: JSONObject): Boolean =
        isStatusSuccess(detailsResponse) || (adyenResponse.has("status") && adyenResponse["status"].toString() == "SUCCESS")

    private fun isCallOnClick(message: JSONObject): Boolean =
        message.has("action") && message.getString("action") == "CALL_ON_CLICK"

    private fun isLoginRequired(message: JSONObject): Boolean =
        message.has("action") && message.getString("action") == "LOGIN"

    private fun hasErrorFields(message: JSONObject): Boolean =
        message.has("hidden") && message.has("visible")

    /**
     * The serialized action data is wrapped with the order id stored during the earlier submit.
     */
    override fun onAdditionalDetails(actionComponentData: ActionComponentData) {
        launch(DispatcherProvider.Companion.dispatcher()) {
            val jsonObject = OrderJsonBuilder.createWithOrder(
                ActionComponentData.SERIALIZER.serialize(actionComponentData),
                paymentStore.getOrderId().toString()
            )
            val paymentDetailsRequest =
                jsonObject.toString().toRequestBody(JSON_MEDIA_TYPE)
            val call = paymentRepository.postPaymentDetails(paymentDetailsRequest, getSessionToken())
            val result = handleResponse(call)
            sendResult(result)
        }
    }

    /**
     * A fresh basket is built and given card data mapped from the serialized component state
     * before it is posted.
     */
    override fun onSubmit(state: PaymentComponentState<*>) {
        launch(DispatcherProvider.Companion.dispatcher()) {
            val jsonDetails = PaymentComponentData.SERIALIZER.serialize(state.data)
            val call = paymentRepository.postPayment(
                basketManager.createBasket().apply {
                    cardData = AdyenPaymentRequestMapper.createPaymentRequest(
                        applicationContext,
                        jsonDetails
                    )
                },
                getSessionToken()
            )
            val result = handleResponse(call)
            sendResult(result)
        }
    }

    companion object {
        private val TAG = DominosDropInService::class.java.name
        private val JSON_MEDIA_TYPE = "application/json".toMediaType()

        /**
         * Kept in the companion, so this value is shared by every service instance.
         */
        private var lastOrderId: String = ""
    }
}
