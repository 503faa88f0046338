package com.quavebex.dominos.io.repositories

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.basket.BasketController
import app.basket.MenuController
import app.cookies.CookieManager
import app.di.createApiInterface
import app.prefs.AppPreferences
import app.task.RepoViewModel
import backend.Backend
import com.quavebex.dominos.io.models._base.BaseResponse
import com.quavebex.dominos.io.models.address.stores.Store
import com.quavebex.dominos.io.models.auth.SignInRequest
import com.quavebex.dominos.io.models.auth.SignUpRequest
import com.quavebex.dominos.io.models.auth.ValidateAuthRequest
import com.quavebex.dominos.io.models.basket.Basket
import com.quavebex.dominos.io.models.basket.CreatedOrder
import com.quavebex.dominos.io.models.basket.addProduct
import com.quavebex.dominos.io.models.menu.BasketProduct
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.models.menu.ProductTopping
import com.quavebex.dominos.io.models.profile.Coupon
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories.basket.BasketCheckoutRequest
import com.quavebex.dominos.io.repositories.basket.BasketRepository
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.main.SignInCall
import com.quavebex.dominos.io.repositories.main.SignUpCall
import com.quavebex.dominos.io.repositories.main.ValidateAuthCall
import com.quavebex.dominos.io.repositories.menu.FetchMenuRequest
import com.quavebex.dominos.io.repositories.menu.MenuRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import resource.LoadState
import resource.Resource
import user.UserController
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset

/**
 * What the repository tests share: the stand-in backend (its clock fixed on a Wednesday at noon,
 * Vienna time, when every store is open), the ApiInterface built as app.di.AppModules builds it,
 * the controllers the repositories are given, and [load], which runs one request through a
 * repository as a screen does and waits for its final state.
 */
class Shop {
    val context: Context = RuntimeEnvironment.getApplication()
    init {
        // The emulated device is online: its active network reaches the internet.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    val backend = Backend(Clock.fixed(Instant.parse("2026-12-16T11:00:00Z"), ZoneOffset.UTC))
    val url: String = backend.start(0)
    val cookies = CookieManager(context)
    val prefs = AppPreferences(context)
    val api: ApiInterface = createApiInterface(context, cookies, prefs)
    val users = UserController()
    val menus = MenuController()
    val baskets = BasketController(menus, users)

    fun stop() = backend.stop()

    /** Starts [request] on [repo] and idles the main looper until its state is SUCCESS or FAILED. */
    fun load(repo: RepoViewModel, request: Any?): Resource<*> {
        val before = repo.response.networkState.value
        repo.loadData(context, request)
        val end = System.nanoTime() + 30_000_000_000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = repo.response.networkState.value
            if (state != null && state !== before && state.loadState != LoadState.LOADING) return state
            check(System.nanoTime() < end) { "no answer to $request" }
            Thread.sleep(10)
        }
    }

    /** [load], expecting SUCCESS: the result the repository posted. */
    inline fun <reified T> result(repo: RepoViewModel, request: Any?): T {
        val state = load(repo, request)
        assertEquals("${state.error}", LoadState.SUCCESS, state.loadState)
        return repo.response.data.value as T
    }

    /** Signs up and confirms the e-mail address with the hash the shop mailed; that signs in. */
    fun signUp(email: String, referral: String? = null) {
        val auth = AuthRepository(api)
        val form = SignUpRequest(email, PASSWORD, PASSWORD, firstName = "Anna", lastName = "Berger",
            contactPhone = "+43 660 1234567", gdpr = mutableMapOf("terms" to true), referralCode = referral)
        assertTrue(result<BaseResponse>(auth, SignUpCall(form)).needVerification)
        val hash = backend.mailbox(email).last().substringAfter("hash=")
        assertTrue(result<BaseResponse>(auth, ValidateAuthCall(ValidateAuthRequest(hash)) {}).isSuccess)
    }

    fun signIn(email: String): BaseResponse = result(AuthRepository(api), SignInCall(SignInRequest(email, PASSWORD)))

    /** Chooses the store for carry-out now and loads its menu, as the menu screen does. */
    fun carryOutMenu(storeId: String): Menu {
        menus.store = Store(id = storeId)
        return result(MenuRepository(api, menus), FetchMenuRequest(storeId, "carryout", "NOW"))
    }

    /** A line of the product (from the loaded menu) in its first size with its toppings plus [extras]. */
    fun line(productId: String, vararg extras: String): BasketProduct {
        val product = menus.menu.menuCategories!!.flatMap { it?.products.orEmpty() }.first { it?.id == productId }!!
        val toppings = product.productToppings.orEmpty() + extras.map { ProductTopping(it, "1") }
        return BasketProduct(product, product.specs!!.first(), toppings, menus.menu)
    }

    /** A new order of [lines] with [coupons], built by the basket controller as the basket screen does. */
    fun basket(vararg lines: BasketProduct, coupons: List<String> = emptyList()): Basket {
        baskets.resetOrder()
        coupons.forEach { baskets.toggleCoupon(Coupon(it)) }
        baskets.rebuildBasket()
        lines.forEach { baskets.basket.addProduct(context, it) }
        return baskets.createBasket()
    }

    /** Places a cash order of [lines] and returns it. */
    fun checkout(vararg lines: BasketProduct): CreatedOrder =
        result(BasketRepository(api, baskets, menus), BasketCheckoutRequest(basket(*lines)))

    companion object {
        const val PASSWORD = "pizza-2026"
    }
}
