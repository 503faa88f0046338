package app.laws

import android.webkit.WebView
import com.quavebex.dominos.R
import com.quavebex.dominos.ui.main.App
import com.quavebex.dominos.ui.main.Jobs as AppJobs
import com.quavebex.dominos.ui.main.web.fragment.WebViewFragment
import com.quavebex.dominos.Jobs
import com.quavebex.dominos.Jobs.await
import com.quavebex.dominos.Jobs.koin
import com.quavebex.dominos.Jobs.observe
import com.quavebex.dominos.io.models.web.WebLawsResponse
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
        fun startBackend() = AppJobs.startBackend()
    }

    @Before
    fun online() = Jobs.online()

    @After
    fun tearDown() = stopKoin()

    private fun lawsScreen(): Pair<LawsPresenter, MutableList<Any>> {
        val vm = koin<LawsPresenter>()
        val seen = mutableListOf<Any>()
        val screen = Jobs.attach(vm, object : LawsView {
            override fun onLawsLoaded(response: WebLawsResponse?) { seen.add(response!!) }
            override fun onLawsError(error: String) { seen.add(error) }
        })
        vm.repoConfig.observe(screen, vm.lawsLiveData, vm.stateLiveData)
        return vm to seen
    }

    @Test
    fun theDrawersLegalPagesShowTheirText() {
        val app = App.start()
        for ((item, title) in listOf(R.id.terms_item to "AGB", R.id.data_privacy_item to "Datenschutz", R.id.legal_notice_item to "Impressum")) {
            app.drawer(item)
            val web = app.await<WebViewFragment>().requireView().findViewById<WebView>(R.id.web_view)
            AppJobs.await("$title shown") { app.activity.supportActionBar?.subtitle == title && shadowOf(web).lastLoadDataWithBaseURL?.data?.isNotEmpty() == true }
        }
    }

    @Test
    fun anUnknownPageShowsTheBackendsMessage() {
        val (vm, seen) = lawsScreen()
        vm.fetchLaw("nonsense")
        assertEquals("This page doesn't exist.", await { seen.firstOrNull() })
    }
}
