package com.quavebex.dominos.io.repositories

import android.app.Application
import app.cookies.CookieManager
import app.di.createApiInterface
import app.prefs.AppPreferences
import com.quavebex.dominos.io.models._base.BaseResponse
import com.quavebex.dominos.io.models.profile.ProfileDetail
import com.quavebex.dominos.io.models.tracker.OrderResponse
import com.quavebex.dominos.io.repositories.jcc.JccRepository
import com.quavebex.dominos.io.repositories.jcc.JccStatusRequest
import com.quavebex.dominos.io.repositories.main.AuthRepository
import com.quavebex.dominos.io.repositories.main.FunctionRequest
import com.quavebex.dominos.io.repositories.menu.FetchMenuRequest
import com.quavebex.dominos.io.repositories.menu.MenuRepository
import com.quavebex.dominos.io.repositories.profile.detail.FetchProfileDetailAction
import com.quavebex.dominos.io.repositories.profile.detail.ProfileDetailRepository
import com.quavebex.dominos.io.repositories.tracker.TrackerOrderFetch
import com.quavebex.dominos.io.repositories.tracker.TrackerRepository
import errors.ErrorUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import resource.LoadState
import retrofit2.HttpException

/** The rules every repository applies to the backend's answers, through the real Retrofit/OkHttp stack. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoryRulesTest {
    private val shop = Shop()

    @After
    fun stop() {
        stopKoin()
        shop.stop()
    }

    @Test
    fun businessErrorBecomesTheThrownMessage() {
        val state = shop.load(MenuRepository(shop.api, shop.menus), FetchMenuRequest("999", "carryout", "NOW"))

        assertEquals(LoadState.FAILED, state.loadState)
        assertTrue(state.error is IllegalArgumentException)
        assertEquals("Please choose a store first.", ErrorUtils.getErrorMessage(state.error!!, shop.context))
    }

    @Test
    fun loginActionIsReturnedForSigningInAgain() {
        val profile = shop.result<ProfileDetail>(ProfileDetailRepository(shop.api, shop.users), FetchProfileDetailAction())

        assertTrue(profile.needsManualLogin)
        assertNull(shop.users.profileDetail)
    }

    @Test
    fun nonSuccessAnswerIsReadAsErrorResponse() {
        // The stand-in serves no JCC gateway: the shop answers 404 with an ErrorResponse body.
        val state = shop.load(JccRepository(shop.api), JccStatusRequest("1001"))

        assertEquals(404, (state.error as HttpException).code())
        assertEquals("Not Found", ErrorUtils.getErrorMessage(state.error!!, shop.context))
    }

    @Test
    fun trackerAcceptsNoOrder() {
        shop.signUp("otto@example.at")

        val status = shop.result<OrderResponse>(TrackerRepository(shop.api), TrackerOrderFetch())

        assertTrue(status.noOrder)
        assertNull(status.order)
    }

    @Test
    fun sessionCookiesAreKeptAndTheRememberCookieRenewsTheSession() {
        shop.signUp("mia@example.at")
        // After a restart only the persistent "remember" cookie is left: the shop asks for an auto sign-in.
        val restarted = CookieManager(shop.context)
        val api = createApiInterface(shop.context, restarted, AppPreferences(shop.context))
        val profiles = ProfileDetailRepository(api, shop.users)
        assertTrue(shop.result<ProfileDetail>(profiles, FetchProfileDetailAction()).needsAutoLogin)

        val auth = AuthRepository(api)
        assertTrue(shop.result<BaseResponse>(auth, FunctionRequest {}).isSuccess)
        assertEquals("mia@example.at", shop.result<ProfileDetail>(profiles, FetchProfileDetailAction()).email)
    }
}
