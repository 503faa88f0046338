/*
 * Drives the legal pages against the backend started once for the class, first through the running
 * app's drawer and then through LawsPresenter on its own. In the presenter test, the repository's
 * data and network state are wired into the presenter's live data before fetchLaw runs. A recorded
 * view then receives the outcome.
 */
package app.laws

import android.webkit.WebView
import com.quavebex.dominos.R
import com.quavebex.dominos.ui.main.App
import com.quavebex.dominos.ui.main.Calls
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.web.fragment.WebViewFragment
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The legal pages the drawer opens in the web screen. */
@RunWith(RobolectricTestRunner::class)
class LawsJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Jobs.startBackend()
    }

    @Before
    fun online() = Jobs.online()

    /**
     * Stopping Koin after each test lets the next test start its own global context.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theDrawersLegalPagesShowTheirText() {
        val app = App.start()
        // For each drawer item, the web screen's toolbar subtitle must become the page's title,
        // and the web view must have been given non-empty data.
        for ((item, title) in listOf(R.id.terms_item to "AGB", R.id.data_privacy_item to "Datenschutz", R.id.legal_notice_item to "Impressum")) {
            app.drawer(item)
            val web = app.await<WebViewFragment>().requireView().findViewById<WebView>(R.id.web_view)
            // The subtitle and the loaded data are checked in one condition, so both must hold at
            // the same time.
            Jobs.await("$title shown") { app.activity.supportActionBar?.subtitle == title && shadowOf(web).lastLoadDataWithBaseURL?.data?.isNotEmpty() == true }
        }
    }

    @Test
    fun anUnknownPageShowsTheBackendsMessage() {
        val vm = Jobs.koin<LawsPresenter>()
        val rec = Calls(LawsView::class.java)
        // The presenter gets the recorded view and the owner's lifecycle before any fetch.
        vm.attachView(rec.view, rec.owner.lifecycle)
        // The repository's data and network state are forwarded into the presenter's own live
        // data, observed for the owner's lifecycle.
        vm.repoConfig.data.observe(rec.owner, vm.lawsLiveData)
        vm.repoConfig.networkState.observe(rec.owner, vm.stateLiveData)
        // An unknown page name makes the backend answer with an error, whose text must reach
        // onLawsError unchanged.
        vm.fetchLaw("nonsense")
        rec.await("onLawsError")
        assertEquals("This page doesn't exist.", rec.arg("onLawsError"))
    }
}
