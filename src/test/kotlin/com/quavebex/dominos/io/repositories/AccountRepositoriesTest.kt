package com.quavebex.dominos.io.repositories

import android.app.Application
import app.di.createHuaweiApiInterface
import com.huawei.hms.site.api.model.Site
import com.quavebex.dominos.io.models._base.BaseResponse
import com.quavebex.dominos.io.models.adyen.cards.AdyenCardRequest
import com.quavebex.dominos.io.models.adyen.cards.AdyenPaymentMethodsResponse
import com.quavebex.dominos.io.models.adyen.payment.AdyenMakePaymentRequest
import com.quavebex.dominos.io.models.adyen.payment.AdyenPaymentMethod
import com.quavebex.dominos.io.models.adyen.payment.DeleteAdyenPaymentRequest
import com.quavebex.dominos.io.models.huawei.GeocodeRequest
import com.quavebex.dominos.io.models.loyalty.LoyaltyCounterResponse
import com.quavebex.dominos.io.models.loyalty.LoyaltyHistoryResponse
import com.quavebex.dominos.io.models.loyalty.LoyaltyReferralCodeResponse
import com.quavebex.dominos.io.models.profile.ProfileAddress
import com.quavebex.dominos.io.models.profile.ProfileAddressesListResponse
import com.quavebex.dominos.io.models.profile.ProfileDetail
import com.quavebex.dominos.io.repositories.adyen.cards.AdyenCardsRepository
import com.quavebex.dominos.io.repositories.adyen.cards.AdyenPaymentMethodsRequest
import com.quavebex.dominos.io.repositories.adyen.cards.DeleteAdyenCardRequest
import com.quavebex.dominos.io.repositories.adyen.payment.AdyenPaymentApiImpl
import com.quavebex.dominos.io.repositories.huawei.GeocodeArgs
import com.quavebex.dominos.io.repositories.huawei.HuaweiRepository
import com.quavebex.dominos.io.repositories.loyalty.LoyaltyCounterRequest
import com.quavebex.dominos.io.repositories.loyalty.LoyaltyHistoryRequest
import com.quavebex.dominos.io.repositories.loyalty.LoyaltyReferralRequest
import com.quavebex.dominos.io.repositories.loyalty.LoyaltyRepository
import com.quavebex.dominos.io.repositories.profile.address.AddAddressArgs
import com.quavebex.dominos.io.repositories.profile.address.FetchAddressesRequest
import com.quavebex.dominos.io.repositories.profile.address.ProfileAddressRepository
import com.quavebex.dominos.io.repositories.profile.detail.FetchProfileDetailAction
import com.quavebex.dominos.io.repositories.profile.detail.ProfileDetailRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The customer's side of the shop: account, addresses, loyalty, stored cards, and the address search. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountRepositoriesTest {
    private val shop = Shop()

    @After
    fun stop() {
        System.clearProperty("huawei.site.url")
        shop.stop()
    }

    @Test
    fun signUpVerifySignInAndReadTheProfile() {
        shop.signUp("anna@example.at")
        assertTrue(shop.signIn("anna@example.at").message!!.contains("Anna"))

        val profile = shop.result<ProfileDetail>(ProfileDetailRepository(shop.api, shop.users), FetchProfileDetailAction())

        assertEquals("anna@example.at", profile.email)
        assertEquals("Berger", profile.lastName)
        assertEquals("+43 660 1234567", profile.contactPhone)
        assertEquals("0", profile.totalOrders)
        assertEquals(profile, shop.users.profileDetail)
    }

    @Test
    fun addedAddressGetsItsDeliveringStoreAndIsListed() {
        shop.signUp("ben@example.at")
        val addresses = ProfileAddressRepository(shop.api, shop.menus)

        val added = shop.result<BaseResponse>(addresses,
            AddAddressArgs(ProfileAddress(street = "Neubaugasse", number = "20", postalCode = "1070", city = "Wien")))
        val listed = shop.result<ProfileAddressesListResponse>(addresses, FetchAddressesRequest()).addresses!!

        assertTrue(added.message!!.contains("Wien Mariahilf delivers there"))
        assertEquals(1, listed.size)
        assertEquals("101", listed[0]!!.storeId)
        assertEquals("48.2", listed[0]!!.latitude)
        assertTrue(!listed[0]!!.id.isNullOrEmpty())
    }

    @Test
    fun loyaltyCountsAFriendWhoJoinedWithTheReferralCode() {
        shop.signUp("clara@example.at")
        val loyalty = LoyaltyRepository(shop.api)
        val code = shop.result<LoyaltyReferralCodeResponse>(loyalty, LoyaltyReferralRequest()).referralCode!!
        shop.signUp("david@example.at", referral = code)
        shop.signIn("clara@example.at")

        val counters = shop.result<LoyaltyCounterResponse>(loyalty, LoyaltyCounterRequest())
        val history = shop.result<LoyaltyHistoryResponse>(loyalty, LoyaltyHistoryRequest()).history!!

        assertEquals("1", counters.friends)
        assertEquals("20", counters.activePoints)
        assertEquals("60", counters.convertPoints)
        assertEquals("A friend joined with your code", history[0].title)
        assertEquals("+20", history[0].points)
    }

    @Test
    fun cardStoredAtCheckoutIsListedAndDeleted() {
        shop.signUp("eva@example.at")
        shop.carryOutMenu("101")
        val basket = shop.basket(shop.line("1001")).apply {
            paymentMethod = "cc"
            cardData = AdyenMakePaymentRequest(storePaymentMethod = "true", paymentMethod = AdyenPaymentMethod(
                type = "scheme", encryptedCardNumber = "test_4111111111111111", encryptedExpiryMonth = "test_03",
                encryptedExpiryYear = "test_2030", holderName = "Eva Berger"))
        }
        val paid = AdyenPaymentApiImpl(shop.api).postPayment(basket, "101").execute().body()!!.string()
        assertTrue(paid, paid.contains("Authorised"))
        val cards = AdyenCardsRepository(shop.api)
        val list = AdyenPaymentMethodsRequest(AdyenCardRequest("AT", "101"))

        val card = shop.result<AdyenPaymentMethodsResponse>(cards, list).storedPaymentMethods!!.single()!!
        assertEquals("1111", card.lastFour)
        assertEquals("visa", card.brand)
        shop.result<BaseResponse>(cards, DeleteAdyenCardRequest(DeleteAdyenPaymentRequest(card.id, null)))

        assertTrue(shop.result<AdyenPaymentMethodsResponse>(cards, list).storedPaymentMethods!!.isEmpty())
    }

    @Test
    fun huaweiGeocodeFindsTheAddress() {
        System.setProperty("huawei.site.url", shop.url)
        val huawei = HuaweiRepository(createHuaweiApiInterface(shop.context, shop.cookies, shop.prefs))

        val sites = shop.result<List<Site>>(huawei, GeocodeArgs(GeocodeRequest("Neubaugasse 20, Wien", "de", "AT", false), "key"))

        assertEquals("Neubaugasse 20, 1070 Wien, Österreich", sites.single().formatAddress)
        assertEquals(48.2, sites.single().location.lat, 1e-6)
    }
}
