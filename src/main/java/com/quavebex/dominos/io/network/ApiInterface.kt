/*
 * Declares the HTTP contract that Retrofit turns into a client for the app's backend. Each method
 * binds a verb and a relative path, plus any path segments, headers and body, to the model the
 * response is decoded into. Most methods return a coroutine Deferred, so the Retrofit instance
 * must have a call adapter that can build Deferred, and callers await the result inside a
 * coroutine. Methods that return Call do not start a request on their own; the caller has to
 * execute or enqueue them. Relative paths resolve against the base URL set on the builder, while
 * download takes its address on each call.
 */
package com.quavebex.dominos.io.network

import kotlinx.coroutines.Deferred

import com.quavebex.dominos.io.models._base.BaseResponse
import com.quavebex.dominos.io.models.address.MyAddressesResponse
import com.quavebex.dominos.io.models.address.stores.BaseStoresResponse
import com.quavebex.dominos.io.models.address.stores.StoresResponse
import com.quavebex.dominos.io.models.address.stores.StoresTimeResponse
import com.quavebex.dominos.io.models.adyen.cards.AdyenCardRequest
import com.quavebex.dominos.io.models.adyen.cards.AdyenPaymentMethodsResponse
import com.quavebex.dominos.io.models.adyen.payment.DeleteAdyenPaymentRequest
import com.quavebex.dominos.io.models.auth.AuthResponse
import com.quavebex.dominos.io.models.auth.AutoSignInResponse
import com.quavebex.dominos.io.models.auth.ConsentResponse
import com.quavebex.dominos.io.models.auth.ForgotPasswordRequest
import com.quavebex.dominos.io.models.auth.RenewPassWordRequest
import com.quavebex.dominos.io.models.auth.SignInRequest
import com.quavebex.dominos.io.models.auth.SignInResponse
import com.quavebex.dominos.io.models.auth.SignRenewPasswordResponse
import com.quavebex.dominos.io.models.auth.SignUpRequest
import com.quavebex.dominos.io.models.auth.SignUpResponse
import com.quavebex.dominos.io.models.auth.SocialSignInRequest
import com.quavebex.dominos.io.models.auth.SocialSignResponse
import com.quavebex.dominos.io.models.auth.SocialSignUpRequest
import com.quavebex.dominos.io.models.auth.UpdateTermsRequest
import com.quavebex.dominos.io.models.auth.ValidateAuthRequest
import com.quavebex.dominos.io.models.auth.ValidateAuthResponse
import com.quavebex.dominos.io.models.auth.VerificationResponse
import com.quavebex.dominos.io.models.auth.VerifyRequest
import com.quavebex.dominos.io.models.banners.BannersResponse
import com.quavebex.dominos.io.models.basket.AfmDataResponse
import com.quavebex.dominos.io.models.basket.Basket
import com.quavebex.dominos.io.models.basket.CalculatedResponse
import com.quavebex.dominos.io.models.basket.CreatedOrder
import com.quavebex.dominos.io.models.basket.Invoice
import com.quavebex.dominos.io.models.basket.InvoiceResponse
import com.quavebex.dominos.io.models.basket.InvoiceVatRequest
import com.quavebex.dominos.io.models.basket.UpSellCheckOutResponse
import com.quavebex.dominos.io.models.dsk.DskResponse
import com.quavebex.dominos.io.models.everyPay.EveryPayPayPalResponse
import com.quavebex.dominos.io.models.game.GameCodeRequest
import com.quavebex.dominos.io.models.game.GameResponse
import com.quavebex.dominos.io.models.history.HistoryResponse
import com.quavebex.dominos.io.models.history.ReorderRequest
import com.quavebex.dominos.io.models.history.ReorderResponse
import com.quavebex.dominos.io.models.jcc.JccResponse
import com.quavebex.dominos.io.models.libra.GateWayRequest
import com.quavebex.dominos.io.models.libra.LibraResponse
import com.quavebex.dominos.io.models.loyalty.LoyaltyCounterResponse
import com.quavebex.dominos.io.models.loyalty.LoyaltyHistoryResponse
import com.quavebex.dominos.io.models.loyalty.LoyaltyReferralCodeResponse
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.models.mypos.AddMyPosCardRequest
import com.quavebex.dominos.io.models.mypos.DeleteMyPosCardRequest
import com.quavebex.dominos.io.models.mypos.MyPosResponse
import com.quavebex.dominos.io.models.mypos.ValidateMyPos
import com.quavebex.dominos.io.models.notification.DeviceRequest
import com.quavebex.dominos.io.models.profile.AddEveryPayCardRequest
import com.quavebex.dominos.io.models.profile.DeleteAdyenCardsResponse
import com.quavebex.dominos.io.models.profile.DeleteEveryPayCardRequest
import com.quavebex.dominos.io.models.profile.EveryPayPaymentMethodsResponse
import com.quavebex.dominos.io.models.profile.PagesResponse
import com.quavebex.dominos.io.models.profile.ProfileAddAddressResponse
import com.quavebex.dominos.io.models.profile.ProfileAddCardResponse
import com.quavebex.dominos.io.models.profile.ProfileAddress
import com.quavebex.dominos.io.models.profile.ProfileAddressesListResponse
import com.quavebex.dominos.io.models.profile.ProfileCouponResponse
import com.quavebex.dominos.io.models.profile.ProfileDeleteAddressResponse
import com.quavebex.dominos.io.models.profile.ProfileDeleteCardResponse
import com.quavebex.dominos.io.models.profile.ProfileDeleteResponse
import com.quavebex.dominos.io.models.profile.ProfileDetail
import com.quavebex.dominos.io.models.profile.ProfileDetailUpdateRequest
import com.quavebex.dominos.io.models.profile.ProfileDetailUpdateResponse
import com.quavebex.dominos.io.models.profile.ProfileStoreCoordRequest
import com.quavebex.dominos.io.models.profile.ProfileUpdateAddressResponse
import com.quavebex.dominos.io.models.profile.StoreByCoords
import com.quavebex.dominos.io.models.sbis.SBISBillingAddressResponse
import com.quavebex.dominos.io.models.sbis.SBISCardsResponse
import com.quavebex.dominos.io.models.sbis.SBISDeleteCardResponse
import com.quavebex.dominos.io.models.sbis.SBISResponse
import com.quavebex.dominos.io.models.sbis.SBISValidateResponse
import com.quavebex.dominos.io.models.sbis.SbisDeleteCardRequest
import com.quavebex.dominos.io.models.tracker.ActiveOrder
import com.quavebex.dominos.io.models.tracker.OrderResponse
import com.quavebex.dominos.io.models.web.WebLawsResponse

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiInterface {
    @GET("api/pages")
    fun getPagesAsync(): Deferred<PagesResponse>

    @GET("api/customer/coupons")
    fun getCouponsAsync(): Deferred<ProfileCouponResponse>

    @POST("api/customer/game/play")
    fun playGameAsync(@Body gameCodeRequest: GameCodeRequest?): Deferred<GameResponse>

    @POST("api/customer/login")
    fun signInAsync(@Body signInRequest: SignInRequest?): Deferred<SignInResponse>

    @POST("api/customer/verify")
    fun validateAuthAsync(@Body validateAuthRequest: ValidateAuthRequest?): Deferred<ValidateAuthResponse>

    @POST("api/customer/register")
    fun signUpAsync(@Body signUpRequest: SignUpRequest?): Deferred<SignUpResponse>

    @POST("api/customer/device")
    fun registerDeviceAsync(@Body deviceRequest: DeviceRequest?): Deferred<BaseResponse>

    @GET("api/customer/get_gdpr/{case}")
    fun getConsentAsync(@Path("case") setPage: String?): Deferred<ConsentResponse>

    @POST("api/customer/update_terms")
    fun updateTermsAsync(@Body updateTermsRequest: UpdateTermsRequest?): Deferred<SignInResponse>

    @POST("api/customer/forgot")
    fun forgotPasswordAsync(@Body forgotPasswordRequest: ForgotPasswordRequest?): Deferred<AuthResponse>

    @POST("api/customer/renew_password")
    fun signRenewPassWordAsync(@Body password: RenewPassWordRequest?): Deferred<SignRenewPasswordResponse>

    @POST("api/customer/resendVerification")
    fun resendVerificationAsync(@Body verifyRequest: VerifyRequest?): Deferred<VerificationResponse>

    /**
     * The same request model is posted to a path chosen by thirdPartyService, so one method serves
     * whichever providers the server accepts. The segment must be non-null, and socialSignUpAsync
     * below follows the same pattern for registration.
     */
    @POST("api/customer/login/{third_party_service}")
    fun socialSignInAsync(
        @Path("third_party_service") thirdPartyService: String?,
        @Body socialSignInRequest: SocialSignInRequest?
    ): Deferred<SocialSignResponse>

    @POST("api/customer/register/{third_party_service}")
    fun socialSignUpAsync(
        @Path("third_party_service") thirdPartyService: String?,
        @Body registerSignUpRequest: SocialSignUpRequest?
    ): Deferred<SocialSignResponse>

    /**
     * GET, PUT and DELETE on the same api/customer path select reading, updating and deleting the
     * profile. Only the update carries a body.
     */
    @GET("api/customer")
    fun getProfileDetailAsync(): Deferred<ProfileDetail>

    @PUT("api/customer")
    fun profileDetailUpdateAsync(
        @Body profileDetailUpdateRequest: ProfileDetailUpdateRequest?
    ): Deferred<ProfileDetailUpdateResponse>

    @DELETE("api/customer")
    fun deleteProfileAsync(): Deferred<ProfileDeleteResponse>

    /**
     * This method and getMyAddressesAsync issue the identical GET on api/customer/addresses but
     * decode the JSON into different models. A change in the server's response shape therefore
     * affects both callers.
     */
    @GET("api/customer/addresses")
    fun getProfileAddressesAsync(): Deferred<ProfileAddressesListResponse>

    @GET("api/customer/addresses")
    fun getMyAddressesAsync(): Deferred<MyAddressesResponse>

    @POST("api/customer/addresses")
    fun addProfileAddressesAsync(@Body profileAddress: ProfileAddress?): Deferred<ProfileAddAddressResponse>

    @PUT("api/customer/addresses")
    fun updateProfileAddressesAsync(@Body profileAddress: ProfileAddress?): Deferred<ProfileUpdateAddressResponse>

    @HTTP(method = "DELETE", path = "api/customer/addresses", hasBody = true)
    fun deleteProfileAddressesAsync(@Body profileAddress: ProfileAddress?): Deferred<ProfileDeleteAddressResponse>

    @POST("api/store/coordinates")
    fun getStoresByCoordinatesAsync(@Body profileStoreCoordRequest: ProfileStoreCoordRequest?): Deferred<StoreByCoords>

    /**
     * Retrofit omits a header whose argument is null, so passing null sends the request without
     * endPointVersion instead of failing. The same holds for the Sandbox and StoreId headers
     * elsewhere in this interface.
     */
    @GET("api/stores")
    fun getStoresAsync(@Header("endPointVersion") version: String?): Deferred<StoresResponse>

    @GET("api/store/notifications")
    fun getStoreMessagesAsync(): Deferred<BaseStoresResponse>

    @GET("api/store/notifications/{store_id}")
    fun getStoresMessagesAsync(@Path("store_id") storeId: String?): Deferred<BaseStoresResponse>

    /**
     * The three arguments fill the path in the order store id, delivery method, time. For example,
     * "12", "delivery" and "0" give api/store/12/menu/delivery/0. Each is encoded as a single path
     * value, so a slash inside one is escaped rather than adding a segment.
     */
    @GET("api/store/{store_id}/menu/{deliveryMethod}/{time}")
    fun getMenuAsync(
        @Path("store_id") storeId: String?,
        @Path("deliveryMethod") deliveryMethod: String?,
        @Path("time") time: String?
    ): Deferred<Menu>

    /**
     * Sends the whole basket for pricing only. The checkout methods below post the same Basket
     * model to other paths and decode different responses.
     */
    @POST("api/store/basket/calculate")
    fun calculateAsync(@Body basket: Basket?): Deferred<CalculatedResponse>

    /**
     * Despite lacking the Async suffix, this method returns Deferred like its neighbours and is
     * awaited the same way. The same is true of getLastOrders.
     */
    @POST("api/store/reorder")
    fun reorder(@Body reorderRequest: ReorderRequest?): Deferred<ReorderResponse>

    /**
     * Shares its path with checkoutAsync but adds the Sandbox and StoreId headers and returns a
     * Call of the raw ResponseBody, so nothing is decoded. The caller must execute or enqueue the
     * call, parse the bytes itself and close the body.
     */
    @POST("api/store/basket/checkout")
    fun checkoutAdyenAsync(
        @Header("Sandbox") sandbox: String?,
        @Header("StoreId") storeId: String?,
        @Body basket: Basket?
    ): Call<ResponseBody>

    @POST("api/store/basket/checkoutupsell")
    fun checkoutUpSellAsync(@Body basket: Basket?): Deferred<UpSellCheckOutResponse>

    /**
     * Posts to the same checkout endpoint without the Sandbox and StoreId headers. The converter
     * decodes the reply into CreatedOrder.
     */
    @POST("api/store/basket/checkout")
    fun checkoutAsync(@Body basket: Basket?): Deferred<CreatedOrder>

    @POST("api/store/basket/VerifyPayment")
    fun verifyGatewayAsync(@Body request: GateWayRequest?): Deferred<LibraResponse>

    @GET("api/sideMenuPage/{type}")
    fun getLawsAsync(@Path("type") type: String?): Deferred<WebLawsResponse>

    @GET("api/customer/archive")
    fun getLastOrders(): Deferred<HistoryResponse>

    @GET("api/banners")
    fun getBannersAsync(): Deferred<BannersResponse>

    /**
     * Both path values are required and fill the segments in the order store id, then address id.
     * The carryout variant below needs only the store id.
     */
    @GET("api/store/{store_id}/times/delivery/{address_id}")
    fun getDeliveryStoreTimesAsync(
        @Path("store_id") storeId: String?,
        @Path("address_id") address_id: String?
    ): Deferred<StoresTimeResponse>

    @GET("api/store/{store_id}/times/carryout")
    fun getCarryOutStoreTimesAsync(@Path("store_id") storeId: String?): Deferred<StoresTimeResponse>

    @POST("api/customer/invoices")
    fun addCustomerInvoiceAsync(@Body invoiceRequest: Invoice?): Deferred<InvoiceResponse>

    @PUT("api/customer/invoices")
    fun editCustomerInvoiceAsync(@Body invoiceRequest: Invoice?): Deferred<InvoiceResponse>

    @HTTP(method = "DELETE", path = "api/customer/invoices", hasBody = true)
    fun deleteCustomerInvoiceAsync(@Body invoiceRequest: Invoice?): Deferred<InvoiceResponse>

    @GET("api/customer/invoices")
    fun getCustomerInvoicesAsync(): Deferred<InvoiceResponse>

    @POST("api/customer/getAfmData")
    fun searchAfmAsync(@Body invoiceVatRequest: InvoiceVatRequest?): Deferred<AfmDataResponse>

    /**
     * Each of these payment status checks is a GET keyed by the order id in the path, so it can be
     * repeated without sending any body.
     */
    @GET("api/customer/jcc/payment_status/{order_id}")
    fun verifyJCCAsync(@Path("order_id") orderId: String?): Deferred<JccResponse>

    @GET("api/customer/payment/dskBank/status/{order_id}")
    fun validateDskAsync(@Path("order_id") orderId: String?): Deferred<DskResponse>

    @GET("api/customer/billing_address")
    fun getSBISBillingAddressAsync(): Deferred<SBISBillingAddressResponse>

    @GET("api/customer/payment")
    fun getSbisCardsAsync(): Deferred<SBISCardsResponse>

    @HTTP(method = "DELETE", path = "api/customer/payment", hasBody = true)
    fun deleteSbisCardsAsync(@Body sbisDeleteCardRequest: SbisDeleteCardRequest?): Deferred<SBISDeleteCardResponse>

    @POST("api/payments/validate_status")
    fun validateSBISAsync(): Deferred<SBISValidateResponse>

    /**
     * The path is built from the order id, then the pay method. Both are plain strings, so
     * swapping the arguments still yields a well-formed but different URL.
     */
    @GET("api/payments/checkout_form/{order_id}/{pay_method}")
    fun getSBISIDAsync(
        @Path("order_id") orderId: String?,
        @Path("pay_method") payMethod: String?
    ): Deferred<SBISResponse>

    @GET("api/payments/checkout")
    fun getSBISIDForStoredCardsAsync(): Deferred<SBISResponse>

    @GET("api/customer/payment/braintree/token")
    fun generateBraintreeTokenAsync(@Header("Sandbox") sandbox: String?): Deferred<EveryPayPayPalResponse>

    @GET("api/customer/payment/everypay")
    fun getEveryPayPaymentMethodsAsync(@Header("Sandbox") sandbox: String?): Deferred<EveryPayPaymentMethodsResponse>

    @HTTP(method = "DELETE", path = "api/customer/payment/everypay", hasBody = true)
    fun deleteProfilePayPaymentMethodAsync(@Body cardToken: DeleteEveryPayCardRequest?): Deferred<ProfileDeleteCardResponse>

    @POST("api/customer/payment/everypay")
    fun addEveryPayPaymentMethodsAsync(
        @Header("Sandbox") sandbox: String?,
        @Body addEveryPayCardRequestRequest: AddEveryPayCardRequest?
    ): Deferred<ProfileAddCardResponse>

    @GET("api/customer/payment/mypos")
    fun getMyPosCardsAsync(): Deferred<MyPosResponse>

    @HTTP(method = "DELETE", path = "api/customer/payment/mypos", hasBody = true)
    fun deleteMyPosCardsAsync(@Body deleteMyPosCardRequest: DeleteMyPosCardRequest?): Deferred<ProfileDeleteCardResponse>

    @POST("api/customer/payment/mypos")
    fun addMyPosCardsAsync(@Body addMyPosCardRequest: AddMyPosCardRequest?): Deferred<ProfileAddCardResponse>

    /**
     * The order id fills the first segment and the transaction id the second. Both must be
     * non-null.
     */
    @GET("api/customer/payment/mypos/status/{order_id}/{transaction_id}")
    fun verifyMyPosAsync(
        @Path("order_id") orderId: String?,
        @Path("transaction_id") transaction_id: String?
    ): Deferred<ValidateMyPos>

    @POST("api/customer/autologin")
    fun autoSignInAsync(): Deferred<AutoSignInResponse>

    @GET("api/customer/loyalty/counters")
    fun getLoyaltyCountersAsync(): Deferred<LoyaltyCounterResponse>

    @GET("api/customer/loyalty/history")
    fun getLoyaltyHistoryAsync(): Deferred<LoyaltyHistoryResponse>

    @GET("api/customer/loyalty/referral_code")
    fun getLoyaltyReferralCodeAsync(): Deferred<LoyaltyReferralCodeResponse>

    @POST("api/payments/get")
    fun getAdyenPaymentMethodsAsync(
        @Header("Sandbox") sandbox: String?,
        @Header("StoreId") storeId: String?,
        @Body adyenCardRequest: AdyenCardRequest?
    ): Deferred<AdyenPaymentMethodsResponse>

    /**
     * Returns Call rather than Deferred, so the deletion happens only once the caller executes or
     * enqueues it. The response is still decoded into DeleteAdyenCardsResponse by the converter.
     */
    @POST("api/payments/delete")
    fun deleteAdyenCardAsync(
        @Header("Sandbox") sandbox: String?,
        @Header("StoreId") storeId: String?,
        @Body delete: DeleteAdyenPaymentRequest?
    ): Call<DeleteAdyenCardsResponse>

    /**
     * Takes a prebuilt OkHttp RequestBody, which Retrofit sends unchanged without passing it
     * through the converter. The caller therefore sets both the content and its media type.
     */
    @POST("api/order/cancel_order")
    fun checkoutCancelAdyenAsync(@Body orde: RequestBody?): Deferred<BaseResponse>

    /**
     * Request and response both stay raw here. The caller supplies the serialized details as a
     * RequestBody and receives an undecoded ResponseBody from a Call that it must run and whose
     * body it must close.
     */
    @POST("api/payments/details")
    fun adyenDetailsAsync(
        @Header("Sandbox") sandbox: String?,
        @Header("StoreId") storeId: String?,
        @Body paymentsDetailRequest: RequestBody?
    ): Call<ResponseBody>

    @GET("api/customer/order/check_last_order")
    fun getActiveOrdersAsync(): Deferred<ActiveOrder>

    @GET("api/customer/order/status")
    fun getOrderStatusAsync(): Deferred<OrderResponse>

    @GET
    @Streaming
    fun download(@Url url: String?): Deferred<Response<ResponseBody>>
}
