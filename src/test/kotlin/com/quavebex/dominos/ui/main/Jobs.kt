package com.quavebex.dominos.ui.main

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.basket.BasketController
import app.basket.MenuController
import app.task.RepoViewModel
import backend.Backend
import com.quavebex.dominos.io.models.address.MyAddress
import com.quavebex.dominos.io.models.address.stores.Store
import com.quavebex.dominos.io.models.auth.SignUpRequest
import com.quavebex.dominos.io.models.auth.SignInRequest
import com.quavebex.dominos.io.models.basket.Basket
import com.quavebex.dominos.io.models.basket.addProduct
import com.quavebex.dominos.io.models.menu.BasketProduct
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.models.profile.Coupon
import com.quavebex.dominos.io.models.profile.ProfileAddress
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.main.SignUpCall
import com.quavebex.dominos.io.repositories.main.SignInCall
import com.quavebex.dominos.io.repositories.menu.FetchMenuRequest
import com.quavebex.dominos.io.repositories.menu.MenuRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import resource.LoadState
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset

/**
 * What the job tests share: the stand-in backend (its clock on a Wednesday at noon, Vienna time,
 * when every store is open), Koin's objects of the started DominosApp, a signed-in account, a
 * menu and a basket built by the app's controllers, and [Calls], a view that records its calls.
 */
object Jobs {
    lateinit var backend: Backend

    /** For @BeforeClass: before DominosApp builds Retrofit. */
    fun startBackend() {
        backend = Backend(Clock.fixed(Instant.parse("2026-12-16T11:00:00Z"), ZoneOffset.UTC))
        backend.start(0)
    }

    val context: Application get() = RuntimeEnvironment.getApplication()

    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** The emulated device is online: its active network reaches the internet. */
    fun online() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done] holds (30 s at most). */
    fun await(what: String, done: () -> Boolean) {
        val end = System.nanoTime() + 30_000_000_000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.nanoTime() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    /** Runs [request] on [repo] and waits for its result (or its failure). */
    fun load(repo: RepoViewModel, request: Any?): Any? {
        val before = repo.response.networkState.value
        repo.loadData(context, request)
        await("$request") {
            val state = repo.response.networkState.value
            state != null && state !== before && state.loadState != LoadState.LOADING
        }
        return repo.response.data.value
    }

    /** Signs up through the app's AuthRepository, opens the mailed link, and signs in through the same repository. */
    fun signUp(email: String, referralCode: String? = null) {
        online()
        val auth = koin<AuthRepository>()
        load(auth, SignUpCall(SignUpRequest(email, PASSWORD, PASSWORD, firstName = "Anna", lastName = "Berger",
            contactPhone = "+43 660 1234567", gdpr = mutableMapOf("terms" to true), referralCode = referralCode)))
        openMailedLink(email)
        load(auth, SignInCall(SignInRequest(email, PASSWORD)))
    }

    /** Opens the link of the last mail to [email] that holds one, as the user's browser does (a plain GET); the page it shows. */
    fun openMailedLink(email: String): String =
        (URL(backend.mailbox(email).mapNotNull { Regex("http\\S+").find(it)?.value }.last()).openConnection() as HttpURLConnection)
            .inputStream.use { it.readBytes().toString(Charsets.UTF_8) }

    /** Saves a delivery address near the Mariahilf store (101) to the signed-in account. */
    fun addAddress(): MyAddress = runBlocking {
        val api = koin<ApiInterface>()
        api.addProfileAddressesAsync(ProfileAddress(street = "Mariahilfer Straße", number = "100",
            city = "Wien", postalCode = "1060", latitude = "48.1960", longitude = "16.3420")).await()
        api.getMyAddressesAsync().await().addresses!!.last()!!
    }

    /** Chooses [storeId] for carry-out now in the shared MenuController and loads its menu (online). */
    fun carryOutMenu(storeId: String): Menu {
        online()
        val menus = koin<MenuController>()
        menus.orderType = MenuController.OrderType.CARRYOUT.method
        menus.store = Store(id = storeId)
        menus.storeTimeId = storeId
        return load(koin<MenuRepository>(), FetchMenuRequest(storeId, "carryout", "NOW")) as Menu
    }

    /** A line of the product from the loaded menu, in its first size with its own toppings. */
    fun line(productId: String): BasketProduct {
        val menu = koin<MenuController>().menu
        val product = menu.menuCategories!!.flatMap { it?.products.orEmpty() }.first { it?.id == productId }!!
        return BasketProduct(product, product.specs!!.first(), product.productToppings.orEmpty(), menu)
    }

    /** A new basket of [productIds] with [coupons], built by the shared BasketController. */
    fun basket(vararg productIds: String, coupons: List<String> = emptyList()): Basket {
        val baskets = koin<BasketController>()
        baskets.resetOrder()
        coupons.forEach { baskets.toggleCoupon(Coupon(it)) }
        baskets.rebuildBasket()
        productIds.forEach { baskets.basket.addProduct(context, line(it)) }
        return baskets.createBasket()
    }

    /** The number of the last order the shop mailed [email] about. */
    fun mailedOrder(email: String) = backend.mailbox(email).last().lines().first().substringAfter("Your order ")

    const val PASSWORD = "pizza-2026"
}

/** A view of interface [V] that records every call (name and arguments); it answers null/false/0. */
class Calls<V : Any>(type: Class<V>) : InvocationHandler {
    val calls = mutableListOf<Pair<String, List<Any?>>>()
    @Suppress("UNCHECKED_CAST")
    val view: V = Proxy.newProxyInstance(type.classLoader, arrayOf(type), this) as V

    /** A started lifecycle for attachView and for observing as a screen does. */
    val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        when (method.name) {
            "equals" -> return proxy === args?.get(0)
            "hashCode" -> return System.identityHashCode(proxy)
            "toString" -> return "Calls$calls"
        }
        calls += method.name to (args?.toList() ?: emptyList())
        return when (method.returnType) {
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            else -> null
        }
    }

    fun names() = calls.map { it.first }

    /** The first argument of the last call of [name]. */
    @Suppress("UNCHECKED_CAST")
    fun <T> arg(name: String): T = calls.last { it.first == name }.second.first() as T

    /** Waits until [name] has been called [times] times in all. */
    fun await(name: String, times: Int = 1) = Jobs.await("$name x$times in ${names()}") { names().count { it == name } >= times }

    fun assertCalled(name: String) = assertTrue("$name in ${names()}", name in names())
}
