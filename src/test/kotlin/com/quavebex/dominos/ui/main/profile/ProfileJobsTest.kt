package com.quavebex.dominos.ui.main.profile

import backend.Backend
import androidx.lifecycle.Observer
import app.basket.BasketController
import app.basket.MenuController
import com.quavebex.dominos.io.models.address.stores.Store
import com.quavebex.dominos.io.models.adyen.payment.AdyenMakePaymentRequest
import com.quavebex.dominos.io.models.adyen.payment.AdyenPaymentMethod
import com.quavebex.dominos.io.models.basket.addProduct
import com.quavebex.dominos.io.models.menu.BasketProduct
import com.quavebex.dominos.io.repositories.adyen.payment.AdyenPaymentApiImpl
import com.quavebex.dominos.io.repositories.menu.FetchMenuRequest
import com.quavebex.dominos.io.repositories.menu.MenuRepository
import org.robolectric.RuntimeEnvironment
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import com.quavebex.dominos.Jobs
import com.quavebex.dominos.Jobs.await
import com.quavebex.dominos.Jobs.koin
import com.quavebex.dominos.Jobs.observe
import com.huawei.hms.site.api.model.Site
import com.quavebex.dominos.io.models.adyen.cards.AdyenPaymentMethodsResponse
import com.quavebex.dominos.io.models.adyen.payment.DeleteAdyenPaymentRequest
import com.quavebex.dominos.io.models.loyalty.LoyaltyCounterResponse
import com.quavebex.dominos.io.models.loyalty.LoyaltyHistoryResponse
import com.quavebex.dominos.io.models.loyalty.LoyaltyReferralCodeResponse
import com.quavebex.dominos.io.models.profile.ProfileAddress
import com.quavebex.dominos.io.models.profile.ProfileAddressesListResponse
import com.quavebex.dominos.io.models.profile.ProfileCouponResponse
import com.quavebex.dominos.io.models.profile.ProfileDetail
import com.quavebex.dominos.io.models.profile.ProfileDetailUpdateRequest
import com.quavebex.dominos.io.models.profile.ProfileStoreCoordRequest
import com.quavebex.dominos.io.models.profile.StoreByCoords
import com.quavebex.dominos.ui.main.profile.addresses.ProfileAddressesView
import com.quavebex.dominos.ui.main.profile.addresses.ProfileAddressesViewModel
import com.quavebex.dominos.ui.main.profile.addresses.add.AddAddressView
import com.quavebex.dominos.ui.main.profile.addresses.add.AddAddressViewModel
import com.quavebex.dominos.ui.main.profile.addresses.detail.AddressDetailView
import com.quavebex.dominos.ui.main.profile.addresses.detail.AddressDetailViewModel
import com.quavebex.dominos.ui.main.profile.cards.ProfileCardsView
import com.quavebex.dominos.ui.main.profile.cards.ProfileCardsViewModel
import com.quavebex.dominos.ui.main.profile.coupons.ProfileCouponsView
import com.quavebex.dominos.ui.main.profile.coupons.ProfileCouponsViewModel
import com.quavebex.dominos.ui.main.profile.details.ProfileDetailView
import com.quavebex.dominos.ui.main.profile.details.ProfileDetailViewModel
import com.quavebex.dominos.ui.main.profile.loyalty.referring.LoyaltyReferringView
import com.quavebex.dominos.ui.main.profile.loyalty.referring.LoyaltyReferringViewModel
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The profile tabs of a signed-in customer against the stand-in backend (issue 13). */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    companion object {
        lateinit var backend: Backend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // A Wednesday at noon in Vienna: the stores are open.
            backend = Backend(Clock.fixed(Instant.parse("2026-12-16T11:00:00Z"), ZoneOffset.UTC)).apply { start(0) }
        }
    }

    @Before
    fun online() = Jobs.online()

    @After
    fun tearDown() = stopKoin()

    private class DetailScreen : ProfileDetailView {
        var detail: ProfileDetail? = null
        var saved = false
        var error: String? = null
        var signIn = false
        override fun showProfileDetail(profileDetail: ProfileDetail) { detail = profileDetail }
        override fun showWarning(message: String?) { saved = true }
        override fun showError(error: String) { this.error = error }
        override fun onViewResumed() { signIn = true }
    }

    private fun detailScreen(): Pair<ProfileDetailViewModel, DetailScreen> {
        val vm = koin<ProfileDetailViewModel>()
        val view = DetailScreen()
        val screen = Jobs.attach(vm, view)
        vm.observeProfileDetail().observe(screen, vm.profileDetailResult, vm.stateResult)
        vm.observeAuth().observe(screen, vm.authResult, null)
        return vm to view
    }

    @Test
    fun detailsAreReadAndUpdated() {
        val email = Jobs.customer(backend)
        val (vm, view) = detailScreen()
        vm.fetchProfileDetail()
        assertEquals("Anna" to email, await { view.detail }.let { it.firstName to it.email })

        vm.updateProfileDetail(ProfileDetailUpdateRequest(firstName = "Berta", contactPhone = "+43 660 7654321"))
        await { view.saved.takeIf { it } }
        view.detail = null
        vm.fetchProfileDetail()
        assertEquals("Berta" to "+43 660 7654321", await { view.detail }.let { it.firstName to it.contactPhone })
    }

    @Test
    fun aRefusedUpdateShowsTheBackendsMessageAndASignedOutFetchAsksToSignIn() {
        val (signedOut, signedOutView) = detailScreen()
        signedOut.fetchProfileDetail()
        await { signedOutView.signIn.takeIf { it } }

        Jobs.customer(backend)
        val (vm, view) = detailScreen()
        vm.updateProfileDetail(ProfileDetailUpdateRequest(contactPhone = "call me"))
        assertEquals("Please enter a valid phone number.", await { view.error })
    }

    /** The addresses tab, the map that picks the store, and the address form, sharing what they were told. */
    private class AddressesScreen : ProfileAddressesView {
        var list: ProfileAddressesListResponse? = null
        var store: StoreByCoords? = null
        var added = false
        var deleted = false
        var error: String? = null
        override fun onAddressesLoaded(profileAddresses: ProfileAddressesListResponse) { list = profileAddresses }
        override fun onDeleteSuccess() { deleted = true }

        fun pick(): AddAddressViewModel = koin<AddAddressViewModel>().also { vm ->
            Jobs.attach(vm, object : AddAddressView {
                override fun showAddresses(addresses: List<Site>?) {}
                override fun showStoreCoords(storeByCoords: StoreByCoords) { store = storeByCoords }
                override fun showError(error: String) { this@AddressesScreen.error = error }
            }).let { vm.getProfileAddressFlow().observe(it, vm.storeCoordsResult, vm.loadState) }
        }

        fun form(): AddressDetailViewModel = koin<AddressDetailViewModel>().also { vm ->
            Jobs.attach(vm, object : AddressDetailView {
                override fun onAddSuccess() { added = true }
                override fun showAddresses(addresses: List<Site?>?) {}
                override fun showEmptyAddresses(it: String) {}
                override fun showAddError(error: String) { this@AddressesScreen.error = error }
            }).let { vm.getProfileAddressFlow().observe(it, vm.addressResult, vm.loadState) }
        }
    }

    @Test
    fun addressesAreAddedListedAndDeleted() {
        Jobs.customer(backend)
        val view = AddressesScreen()
        val pick = view.pick()
        pick.submitStoreCoords(ProfileStoreCoordRequest("48.2", "16.35"))
        val store = await { view.store }
        assertEquals("101", store.id)

        val detail = view.form()
        detail.addAddress(ProfileAddress(storeId = store.id, street = "Neubaugasse", number = "20", city = "Wien",
            postalCode = "1070", latitude = "48.2", longitude = "16.35"))
        await { view.added.takeIf { it } }

        val list = koin<ProfileAddressesViewModel>()
        Jobs.attach(list, view).let { list.getProfileAddressSession().observe(it, list.profileResponseObserver, list.stateObserver) }
        list.loadAddresses()
        val saved = await { view.list }.addresses!!.single()!!
        assertEquals("Neubaugasse" to "101", saved.street to saved.storeId)

        list.deleteAddress(saved)
        await { view.deleted.takeIf { it } }
        view.list = null
        list.loadAddresses()
        assertEquals(0, await { view.list }.addresses!!.size)
    }

    @Test
    fun addressesNoStoreDeliversToAreRefused() {
        Jobs.customer(backend)
        val view = AddressesScreen()
        val pick = view.pick()
        pick.submitStoreCoords(ProfileStoreCoordRequest("47.8", "13.04"))
        assertEquals("Sorry, none of our stores delivers to this location yet.", await { view.error })

        view.error = null
        val detail = view.form()
        detail.addAddress(ProfileAddress(street = "Getreidegasse", number = "9", city = "Salzburg", latitude = "47.8", longitude = "13.04"))
        assertEquals("Sorry, none of our stores delivers to this address yet.", await { view.error })
        assertEquals(false, view.added)
    }

    /** Pays a carry-out pizza at store 101 by card, keeping the card, as the Adyen drop-in does. */
    private fun payByCardAndKeepIt() {
        val context = RuntimeEnvironment.getApplication()
        val menus = koin<MenuController>()
        val baskets = koin<BasketController>()
        menus.store = Store(id = "101")
        val repo = koin<MenuRepository>()
        var menu: Any? = null
        repo.response.data.observe(Jobs.Screen(), Observer<Any> { menu = it })
        repo.loadData(context, FetchMenuRequest("101", "carryout", "NOW"))
        await { menu }
        val pizza = menus.menu.menuCategories!!.flatMap { it?.products.orEmpty() }.first { it?.id == "1001" }!!
        baskets.resetOrder()
        baskets.rebuildBasket()
        baskets.basket.addProduct(context, BasketProduct(pizza, pizza.specs!!.first(), pizza.productToppings.orEmpty(), menus.menu))
        val basket = baskets.createBasket().apply {
            paymentMethod = "cc"
            cardData = AdyenMakePaymentRequest(storePaymentMethod = "true", paymentMethod = AdyenPaymentMethod(
                type = "scheme", encryptedCardNumber = "test_4111111111111111", encryptedExpiryMonth = "test_03",
                encryptedExpiryYear = "test_2030", holderName = "Anna Berg"))
        }
        val paid = AdyenPaymentApiImpl(koin()).postPayment(basket, "101").execute().body()!!.string()
        assertTrue(paid, paid.contains("Authorised"))
    }

    @Test
    fun storedCardsAreListedAndDeleted() {
        Jobs.customer(backend)
        payByCardAndKeepIt()
        val vm = koin<ProfileCardsViewModel>()
        var methods: AdyenPaymentMethodsResponse? = null
        var deleted = false
        var refused: String? = null
        val screen = Jobs.attach(vm, object : ProfileCardsView {
            override fun showPaymentMethods(adyenPaymentMethodsResponse: AdyenPaymentMethodsResponse) { methods = adyenPaymentMethodsResponse }
            override fun onDeleteSuccess() { deleted = true }
            override fun showError(error: String) { refused = error }
        })
        vm.adyenCardsState.observe(screen, vm.profileLiveData, vm.paymentStateLiveData)
        vm.requestPaymentMethods()
        val card = await { methods }.storedPaymentMethods!!.single()!!
        assertEquals("1111", card.lastFour)

        vm.deleteCard(DeleteAdyenPaymentRequest(card.id, null))
        await { deleted.takeIf { it } }
        methods = null
        vm.requestPaymentMethods()
        assertEquals(0, await { methods }.storedPaymentMethods!!.size)

        vm.deleteCard(DeleteAdyenPaymentRequest(card.id, null))
        assertEquals("This card isn't stored in your account.", await { refused })
    }

    @Test
    fun couponsShowTheWelcomeCoupon() {
        Jobs.customer(backend)
        val vm = koin<ProfileCouponsViewModel>()
        var coupons: ProfileCouponResponse? = null
        val screen = Jobs.attach(vm, object : ProfileCouponsView {
            override fun showCoupons(profileCouponResponse: ProfileCouponResponse) { coupons = profileCouponResponse }
        })
        vm.couponResponse.observe(screen, vm.profileObserver, vm.resourceObserver)
        vm.loadCoupons()
        assertTrue(await { coupons }.coupons!!.single()!!.code!!.startsWith("WELCOME"))
    }

    private class LoyaltyScreen : LoyaltyReferringView {
        var counter: LoyaltyCounterResponse? = null
        var code: String? = null
        override fun onCounterLoaded(loyaltyCounterResponse: LoyaltyCounterResponse) { counter = loyaltyCounterResponse }
        override fun onReferralCodeLoaded(loyaltyReferralCodeResponse: LoyaltyReferralCodeResponse) { code = loyaltyReferralCodeResponse.referralCode }
        override fun onHistoryLoaded(loyaltyHistoryResponse: LoyaltyHistoryResponse) {}
        override fun showCounterError(error: String) {}
        override fun showHistoryError(error: String) {}
        override fun showReferralCodeError(error: String) {}
    }

    private fun loyaltyScreen(): Pair<LoyaltyReferringViewModel, LoyaltyScreen> {
        val vm = koin<LoyaltyReferringViewModel>()
        val view = LoyaltyScreen()
        val screen = Jobs.attach(vm, view)
        vm.loyaltyRepoState.observe(screen, vm.counterLiveData, vm.counterStateLiveData)
        vm.loyaltyRepoState.observe(screen, vm.referralLiveData, vm.referralStateLiveData)
        return vm to view
    }

    @Test
    fun loyaltyCountersAndTheReferralCode() {
        Jobs.customer(backend)
        val (vm, view) = loyaltyScreen()
        vm.fetchCounter()
        val counter = await { view.counter }
        assertEquals(listOf("0", "0", "60", "0"), listOf(counter.coupons, counter.activePoints, counter.convertPoints, counter.friends))
        vm.fetchReferralCode()
        assertTrue(await { view.code }.startsWith("DP"))
    }

    @Test
    fun aFriendWhoJoinsWithTheReferralCodeEarnsTheReferrerPoints() {
        val referrer = Jobs.customer(backend)
        val (vm, view) = loyaltyScreen()
        vm.fetchReferralCode()
        val code = await { view.code }

        Jobs.customer(backend, referralCode = code)
        Jobs.signIn(referrer)
        vm.fetchCounter()
        val counter = await { view.counter }
        assertEquals("1" to "20", counter.friends to counter.activePoints)
    }
}
