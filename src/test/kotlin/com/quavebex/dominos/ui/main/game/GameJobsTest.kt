/*
 * Plays codes from the game screen. A cash order is first placed straight through ApiInterface, so
 * the backend mails a game code, and that code is cut from the last mail. The app then starts
 * signed out, logs in from the drawer and lands on GameFragment. The local play helper types a
 * code, submits it, waits out the wheel by advancing the main looper, and then returns the message
 * and dismisses it so the next play starts from the form. The same code is played twice, an
 * invalid one once, and the rules dialog is opened last.
 */
package com.quavebex.dominos.ui.main.game

import android.os.Looper
import com.quavebex.dominos.R
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.ui.main.App
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.game.rules.GameRulesDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The code game: signed in from the drawer's login item, a code from an order's e-mail is played once. */
@RunWith(RobolectricTestRunner::class)
class GameJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Jobs.startBackend()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aMailedCodeIsPlayedOnceAWrongOneIsRefusedAndTheRulesShow() {
        val email = "player@example.com"
        Jobs.signUp(email)
        Jobs.carryOutMenu("101")
        // The order goes through the API with no UI, and only the mail it triggers is used
        // afterwards.
        runBlocking { Jobs.koin<ApiInterface>().checkoutAsync(Jobs.basket("1001").apply { paymentMethod = "cash" }).await() }
        // substringAfter keeps everything after the marker, so this relies on the code ending the
        // last mail.
        val code = Jobs.backend.mailbox(email).last().substringAfter("game_code=")

        val app = App.start()
        app.drawer(R.id.login_item)
        app.type(R.id.user_name_input, email)
        app.type(R.id.password_input, Jobs.PASSWORD)
        app.click(R.id.submit_button)
        app.await<GameFragment>()

        fun play(code: String): String {
            app.type(R.id.code_input, code)
            app.click(R.id.submit_button)
            // The wheel turns for 4.5 s before the outcome shows.
            Jobs.await("the wheel") { !app.view(R.id.submit_button).isEnabled || app.viewOrNull(R.id.message) != null }
            // Advancing the looper by 5 s covers the 4.5 s spin, so the outcome dialog is showing
            // by the time it is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            return app.text(R.id.message).also { app.click(R.id.positive_button) }
        }
        val outcome = play(code)
        assertTrue(outcome, outcome.startsWith("You won a free dip!") || outcome.startsWith("No luck this time"))
        assertEquals("The code $code has already been played.", play(code))
        assertEquals("The code 12345 isn't valid.", play("12345"))

        app.click(R.id.game_rules_button)
        app.await<GameRulesDialog>()
        // The rules list has two rows.
        assertEquals(2, app.rows(R.id.recycler_view, 2).size)
    }
}
