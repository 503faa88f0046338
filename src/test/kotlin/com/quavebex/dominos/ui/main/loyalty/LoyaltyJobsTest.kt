/*
 * Walks the profile's loyalty tab through the running app against the test backend. Customers and
 * their referrals are created on the backend first; enrol then signs in, enrols through the
 * birthday and consent form and lands on the meter. The tests read the meter, the history and the
 * referral tabs from there. Points come from friends signing up with the customer's referral code,
 * and the backend's clock is moved forward so the session lapses.
 */
package com.quavebex.dominos.ui.main.loyalty

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.CompoundButton
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.quavebex.dominos.R
import com.quavebex.dominos.ui.main.App
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.profile.base.ProfileFragment
import com.quavebex.dominos.ui.main.profile.loyalty.history.ProfileLoyaltyHistoryFragment
import com.quavebex.dominos.ui.main.profile.loyalty.meter.ProfileLoyaltyMeterFragment
import com.quavebex.dominos.ui.main.profile.loyalty.referring.ProfileLoyaltyReferringFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The loyalty tab of the profile: enrolment, the points meter, the history and the referral code. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Jobs.startBackend()
    }

    @After
    fun tearDown() = stopKoin()

    /** Signs [email] in, opens the profile's loyalty tab and enrols there (birthday, consent): the meter shows. */
    private fun enrol(email: String): App {
        // The profile opens from the drawer's account item, and the loyalty tab is at index 3, the
        // fourth tab.
        val app = App.start().apply { signIn(email); drawer(R.id.account_item); await<ProfileFragment>() }
        (app.view(R.id.tab_layout) as TabLayout).getTabAt(3)!!.select()
        app.await<LoyaltyFragment>()

        // The consent switch needs a birthday first.
        app.click(R.id.privacy_switch)
        // Tapping consent before a birthday is set leaves the switch off and puts an error on the
        // birthday field, which the next wait looks for.
        assertFalse((app.view(R.id.privacy_switch) as CompoundButton).isChecked)
        Jobs.await("the birthday asked for") { (app.view(R.id.birthday_input) as TextInputLayout).error != null }
        // DatePickerDialog months are zero-based, so updateDate(1990, 2, 5) means 5 March 1990,
        // which the backend stores as 05/03/1990. The positive button confirms the date.
        app.click(R.id.birthday_input)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 2, 5); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        // With the birthday set, the consent switch turns on, and submitting replaces the form
        // with the meter.
        app.click(R.id.privacy_switch)
        app.click(R.id.submit_button)
        app.await<ProfileLoyaltyMeterFragment>()
        return app
    }

    @Test
    fun aCustomerEnrolsAndSeesTheMeterTheHistoryAndTheReferralCode() {
        val email = "loyal@example.com"
        Jobs.signUp(email)
        // The code is read from the backend's stored profile, a JSON object, before the friend
        // signs up with it.
        val code = Jobs.backend.profile(email)["referral_code"].asString
        // A friend joins with the customer's code: 20 points for the customer.
        Jobs.signUp("friend@example.com", referralCode = code)
        val app = enrol(email)
        // Enrolling keeps the customer's last name.
        assertEquals(listOf("true", "05/03/1990", "Berger"), Jobs.backend.profile(email).let { listOf(it["gdpr"].asJsonObject["info_loyalty"].asString, it["birthday"].asString, it["last_name"].asString) })
        // The meter counts up to the points (60 make a reward).
        Jobs.await("the counters") { app.text(R.id.win_number) == "60" }
        // Once the counters show 60, the main looper is advanced three seconds so that
        // progressText's count-up has settled at the customer's 20 points before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("20", app.text(R.id.progressText))

        app.click(R.id.profile_loyalty_tab_two)
        app.await<ProfileLoyaltyHistoryFragment>()
        // rows with 1 expects exactly one history row, the referral bonus.
        val entry = app.rows(R.id.recycler_view, 1).single()
        assertEquals("A friend joined with your code +20", listOf(R.id.title_text, R.id.points_text).joinToString(" ") { entry.findViewById<TextView>(it).text })

        app.click(R.id.profile_loyalty_tab_three)
        app.await<ProfileLoyaltyReferringFragment>()
        Jobs.await("the code shown") { app.text(R.id.referral_code_text) == code }
        // Its counters and its history answer into one stream: both arrive.
        Jobs.await("the friends counted") { app.text(R.id.friends_text) == "1" }
        app.click(R.id.share_button)
        // The share button starts a chooser, and the target intent it wraps is read from
        // EXTRA_INTENT. That intent's text must carry the code.
        val share = shadowOf(app.activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))
    }

    @Test
    fun theMeterShowsTenLoyaltyCoupons() {
        val email = "ten@example.com"
        Jobs.signUp(email)
        val code = Jobs.backend.profile(email)["referral_code"].asString
        // 30 friends join with the code: 600 points, ten €10 coupons.
        repeat(30) { Jobs.signUp("friend$it@example.com", referralCode = code) }
        val app = enrol(email)
        Jobs.await("the counters") { app.text(R.id.win_number) == "60" }
        // viewOrNull keeps a missing coupon counter from failing the lookup itself, so the
        // assertion reports null against x10. 600 points at 60 per reward give the ten coupons.
        assertEquals("x10", (app.viewOrNull(R.id.coupons_number) as TextView?)?.text?.toString())
    }

    @Test
    fun afterTheSessionLapsesTheHistoryAndTheMeterLoadOnceSignedInAgain() {
        val email = "lapsed@example.com"
        Jobs.signUp(email)
        Jobs.signUp("pal@example.com", referralCode = Jobs.backend.profile(email)["referral_code"].asString)
        val app = enrol(email)
        Jobs.await("the counters") { app.text(R.id.win_number) == "60" }

        // 31 minutes on the backend's clock lapses the session before the history tab loads. The
        // history still shows its single referral row.
        Jobs.backend.advanceClock(Duration.ofMinutes(31))
        app.click(R.id.profile_loyalty_tab_two)
        app.await<ProfileLoyaltyHistoryFragment>()
        assertEquals("A friend joined with your code", app.rows(R.id.recycler_view, 1).single().findViewById<TextView>(R.id.title_text).text)

        // The clock moves again, so the session has lapsed once more when the meter tab is
        // reopened.
        Jobs.backend.advanceClock(Duration.ofMinutes(31))
        app.click(R.id.profile_loyalty_tab_one)
        // Asked while the session had lapsed, the counters come back empty, then again once signed in.
        Jobs.await("the meter's counters") { app.text(R.id.win_number) == "60" }
    }
}
