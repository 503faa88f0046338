/*
 * Tests HistoryViewModel against a recording view, wired to its history and auth states the same
 * way the fragment wires them. history returns the model together with the recorder, so a test can
 * call the model and then read which view methods were called.
 */
package com.quavebex.dominos.ui.main.profile.history

import com.quavebex.dominos.ui.main.Calls
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.Jobs.koin
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Order history: the account's past orders. */
@RunWith(RobolectricTestRunner::class)
class HistoryViewModelTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Jobs.startBackend()
    }

    @After
    fun tearDown() = stopKoin()

    /** The view model with a recording view, observed as ProfileHistoryFragment.observeViewModel does. */
    private fun history(): Pair<HistoryViewModel, Calls<ProfileHistoryView>> {
        val model = koin<HistoryViewModel>()
        val rec = Calls(ProfileHistoryView::class.java)
        model.attachView(rec.view, rec.owner.lifecycle)
        model.historyState.data.observe(rec.owner, model.historyObserver)
        model.historyState.networkState.observe(rec.owner, model.stateObserver)
        model.authState.data.observe(rec.owner, model.authObserver)
        return model to rec
    }

    @Test
    fun accountWithoutOrdersShowsTheLoadingState() {
        Jobs.signUp("ute@example.at")
        val (model, rec) = history()

        model.fetchHistory()
        // Both hideLoading and onLoading reach the view for an account with no orders, and the
        // orders callback never comes.
        rec.await("hideLoading")
        rec.await("onLoading")
        assertTrue("onOrdersLoaded" !in rec.names())
    }
}
