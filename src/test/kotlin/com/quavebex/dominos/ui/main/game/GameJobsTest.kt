package com.quavebex.dominos.ui.main.game

import backend.Backend
import com.quavebex.dominos.Jobs
import com.quavebex.dominos.Jobs.await
import com.quavebex.dominos.Jobs.koin
import com.quavebex.dominos.Jobs.observe
import com.quavebex.dominos.io.models.game.GameCodeRequest
import com.quavebex.dominos.io.models.game.GameResponse
import com.quavebex.dominos.io.models.profile.PagesResponse
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The code game: a code from the pizza box is played once (issue 13). */
@RunWith(RobolectricTestRunner::class)
class GameJobsTest {
    companion object {
        lateinit var backend: Backend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = Backend().apply { start(0) }
        }
    }

    @Before
    fun online() = Jobs.online()

    @After
    fun tearDown() = stopKoin()

    private class GameScreen : GameView {
        var result: GameResponse? = null
        var error: String? = null
        var pages: PagesResponse? = null
        var signIn = false
        override fun onGameResponse(gameResponse: GameResponse) { result = gameResponse }
        override fun onCodeError(error: String) { this.error = error }
        override fun onPagesLoaded(pages: PagesResponse) { this.pages = pages }
        override fun onViewResumed() { signIn = true }
    }

    private fun gameScreen(): Pair<GameViewModel, GameScreen> {
        val vm = koin<GameViewModel>()
        val view = GameScreen()
        val screen = Jobs.attach(vm, view)
        vm.gameRepoResponse().observe(screen, vm.gameObserver, vm.gameStateObserver)
        vm.profileRepoResponse().observe(screen, vm.profileObserver, vm.profileStateObserver)
        return vm to view
    }

    @Test
    fun aCodeIsPlayedAndItsRulesPageLoads() {
        Jobs.customer(backend)
        val (vm, view) = gameScreen()
        vm.fetchProfilePages()
        assertTrue(await { view.pages }.pages!!.isNotEmpty())

        vm.submitCode(GameCodeRequest("pizzawin"))
        val data = await { view.result }.data!!
        assertTrue(data.isWin)
        assertTrue(data.message!!.startsWith("You won"))
    }

    @Test
    fun playedAndSignedOutCodesAreRefused() {
        val (signedOut, signedOutView) = gameScreen()
        signedOut.submitCode(GameCodeRequest("BOXCODE7"))
        await { signedOutView.signIn.takeIf { it } }

        Jobs.customer(backend)
        val (vm, view) = gameScreen()
        vm.submitCode(GameCodeRequest("LUCKY123"))
        await { view.result }
        vm.submitCode(GameCodeRequest("LUCKY123"))
        assertEquals("The code LUCKY123 has already been played.", await { view.error })
    }
}
