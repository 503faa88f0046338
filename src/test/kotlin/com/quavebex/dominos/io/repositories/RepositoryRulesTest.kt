/*
 * Checks how repositories turn backend answers into results and states, each request running
 * through the Retrofit and OkHttp client from Koin against the backend started once for the class.
 * Jobs.load runs one request on a RepoViewModel and returns its data, while state reads the final
 * network state when a test needs the failure. Business errors become exceptions carrying the
 * backend's message, and an HTTP failure keeps its HttpException. Login and no-order answers come
 * back as data. The persistent cookie serves a second API client, and the geocoding repository
 * returns parsed sites.
 */
package com.quavebex.dominos.io.repositories

import app.cookies.CookieManager
import app.di.createApiInterface
import app.di.createHuaweiApiInterface
import app.prefs.AppPreferences
import app.task.RepoViewModel
import com.huawei.hms.site.api.model.Site
import com.quavebex.dominos.io.models._base.BaseResponse
import com.quavebex.dominos.io.models.huawei.GeocodeRequest
import com.quavebex.dominos.io.models.profile.ProfileDetail
import com.quavebex.dominos.io.models.tracker.OrderResponse
import com.quavebex.dominos.io.repositories.huawei.GeocodeArgs
import com.quavebex.dominos.io.repositories.huawei.HuaweiRepository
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
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.Jobs.context
import com.quavebex.dominos.ui.main.Jobs.koin
import errors.ErrorUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import resource.LoadState
import resource.Resource
import retrofit2.HttpException
import user.UserController

/** The rules every repository applies to the backend's answers, through the real Retrofit/OkHttp stack; the address search's geocoding. */
@RunWith(RobolectricTestRunner::class)
class RepositoryRulesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Jobs.startBackend()
    }

    @Before
    fun online() = Jobs.online()

    @After
    fun tearDown() = stopKoin()

    /** The final state of [request] on [repo]. */
    private fun state(repo: RepoViewModel, request: Any?): Resource<*> {
        Jobs.load(repo, request)
        // The !! fails the test if the load posted no state.
        return repo.response.networkState.value!!
    }

    @Test
    fun businessErrorBecomesTheThrownMessage() {
        val state = state(koin<MenuRepository>(), FetchMenuRequest("999", "carryout", "NOW"))

        // A store the backend rejects fails the load with an IllegalArgumentException, and
        // ErrorUtils shows that exception's message.
        assertEquals(LoadState.FAILED, state.loadState)
        assertTrue(state.error is IllegalArgumentException)
        assertEquals("Please choose a store first.", ErrorUtils.getErrorMessage(state.error!!, context))
    }

    @Test
    fun loginActionIsReturnedForSigningInAgain() {
        val profile = Jobs.load(koin<ProfileDetailRepository>(), FetchProfileDetailAction()) as ProfileDetail

        // The login action comes back as data on the profile, and the user controller is left
        // without a profile.
        assertTrue(profile.needsManualLogin)
        assertNull(koin<UserController>().profileDetail)
    }

    @Test
    fun nonSuccessAnswerIsReadAsErrorResponse() {
        // The stand-in serves no JCC gateway: the shop answers 404 with an ErrorResponse body.
        val state = state(koin<JccRepository>(), JccStatusRequest("1001"))

        // The status code stays on the HttpException, while ErrorUtils takes the message from the
        // error body.
        assertEquals(404, (state.error as HttpException).code())
        assertEquals("Not Found", ErrorUtils.getErrorMessage(state.error!!, context))
    }

    @Test
    fun trackerAcceptsNoOrder() {
        // A freshly signed-up account has no order, so the tracker's answer is data with noOrder
        // set and a null order rather than a failure.
        Jobs.signUp("otto@example.at")

        val status = Jobs.load(koin<TrackerRepository>(), TrackerOrderFetch()) as OrderResponse

        assertTrue(status.noOrder)
        assertNull(status.order)
    }

    @Test
    fun sessionCookiesAreKeptAndTheRememberCookieRenewsTheSession() {
        Jobs.signUp("mia@example.at")
        // After a restart only the persistent "remember" cookie is left: the shop asks for an auto sign-in.
        val api = createApiInterface(context, CookieManager(context), AppPreferences(context))
        val profiles = ProfileDetailRepository(api, koin())
        // This client's first profile fetch asks for an automatic sign-in; once the empty
        // FunctionRequest succeeds on AuthRepository, the same client gets the signed-up account's
        // profile.
        assertTrue((Jobs.load(profiles, FetchProfileDetailAction()) as ProfileDetail).needsAutoLogin)

        assertTrue((Jobs.load(AuthRepository(api), FunctionRequest {}) as BaseResponse).isSuccess)
        assertEquals("mia@example.at", (Jobs.load(profiles, FetchProfileDetailAction()) as ProfileDetail).email)
    }

    @Test
    fun huaweiGeocodeFindsTheAddress() {
        // The geocoding client gets its other two arguments resolved from Koin.
        val huawei = HuaweiRepository(createHuaweiApiInterface(context, koin(), koin()))

        @Suppress("UNCHECKED_CAST")
        val sites = Jobs.load(huawei, GeocodeArgs(GeocodeRequest("Neubaugasse 20, Wien", "de", "AT", false), "key")) as List<Site>

        // Exactly one site is expected, and its latitude must match 48.2 within 1e-6.
        assertEquals("Neubaugasse 20, 1070 Wien, Österreich", sites.single().formatAddress)
        assertEquals(48.2, sites.single().location.lat, 1e-6)
    }
}
