package app.laws

import backend.Backend
import com.quavebex.dominos.Jobs
import com.quavebex.dominos.Jobs.await
import com.quavebex.dominos.Jobs.koin
import com.quavebex.dominos.Jobs.observe
import com.quavebex.dominos.io.models.web.WebLawsResponse
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The legal pages the drawer opens in the web screen (issue 13). */
@RunWith(RobolectricTestRunner::class)
class LawsJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend().start(0)
        }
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
    fun theDrawersLegalPagesLoad() {
        // The names BaseActivity's drawer items open.
        for (name in listOf("t_c", "data_privacy", "legal_notice")) {
            val (vm, seen) = lawsScreen()
            vm.fetchLaw(name)
            val page = await { seen.firstOrNull() }
            assertTrue("$name: $page", page is WebLawsResponse && !page.title.isNullOrEmpty() && !page.content.isNullOrEmpty())
        }
    }

    @Test
    fun anUnknownPageShowsTheBackendsMessage() {
        val (vm, seen) = lawsScreen()
        vm.fetchLaw("nonsense")
        assertEquals("This page doesn't exist.", await { seen.firstOrNull() })
    }
}
