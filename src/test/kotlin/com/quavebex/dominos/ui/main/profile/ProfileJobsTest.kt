package com.quavebex.dominos.ui.main.profile

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.quavebex.dominos.R
import com.quavebex.dominos.ui.main.App
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.profile.base.ProfileFragment
import com.quavebex.dominos.ui.main.profile.history.ProfileHistoryFragment
import com.quavebex.dominos.ui.main.profile.information.ProfileInfoFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The profile's tabs from the drawer's account item, for a customer signed in through the sign-in sheet. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Jobs.startBackend()
    }

    @After
    fun tearDown() = stopKoin()

    private fun profile(email: String): App {
        Jobs.signUp(email)
        return App.start().apply { signIn(email); drawer(R.id.account_item); await<ProfileFragment>() }
    }

    @Test
    fun theAccountItemOpensTheProfileTabs() {
        val app = profile("tabs@example.com")
        val tabs = app.view(R.id.tab_layout) as TabLayout
        assertEquals(7, tabs.tabCount)
        app.await<ProfileHistoryFragment>()
        tabs.getTabAt(5)!!.select()
        Jobs.idle()
        assertEquals(5, (app.view(R.id.view_pager) as ViewPager2).currentItem)
        app.await<ProfileInfoFragment>()
    }
}
