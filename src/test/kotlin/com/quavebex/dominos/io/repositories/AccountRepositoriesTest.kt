package com.quavebex.dominos.io.repositories

import android.app.Application
import app.di.createHuaweiApiInterface
import com.huawei.hms.site.api.model.Site
import com.quavebex.dominos.io.models.huawei.GeocodeRequest
import com.quavebex.dominos.io.models.profile.ProfileDetail
import com.quavebex.dominos.io.repositories.huawei.GeocodeArgs
import com.quavebex.dominos.io.repositories.huawei.HuaweiRepository
import com.quavebex.dominos.io.repositories.profile.detail.FetchProfileDetailAction
import com.quavebex.dominos.io.repositories.profile.detail.ProfileDetailRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The customer's side of the shop: the account, and the address search. (Addresses, loyalty and stored cards: the profile's screen tests.) */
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
    fun huaweiGeocodeFindsTheAddress() {
        System.setProperty("huawei.site.url", shop.url)
        val huawei = HuaweiRepository(createHuaweiApiInterface(shop.context, shop.cookies, shop.prefs))

        val sites = shop.result<List<Site>>(huawei, GeocodeArgs(GeocodeRequest("Neubaugasse 20, Wien", "de", "AT", false), "key"))

        assertEquals("Neubaugasse 20, 1070 Wien, Österreich", sites.single().formatAddress)
        assertEquals(48.2, sites.single().location.lat, 1e-6)
    }
}
