/*
 * Runs TrackerViewModel against the backend that Jobs starts once per class, with a Calls recorder
 * in place of the fragment's view, and stops Koin after each test. Each test then checks which
 * view methods were called and with what argument.
 */
package com.quavebex.dominos.ui.main.tracker

import com.quavebex.dominos.io.models.tracker.Order
import com.quavebex.dominos.ui.main.Calls
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.Jobs.koin
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The tracker without an active order, and signed out. */
@RunWith(RobolectricTestRunner::class)
class TrackerViewModelTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Jobs.startBackend()
    }

    @After
    fun tearDown() = stopKoin()

    /** The view model with a recording view, observed as TrackerFragment.observeViewModel does. */
    private fun tracker(): Pair<TrackerViewModel, Calls<TrackerView>> {
        val model = koin<TrackerViewModel>()
        val rec = Calls(TrackerView::class.java)
        model.attachView(rec.view, rec.owner.lifecycle)
        // The three LiveData streams are each paired with the view model's own observer, so every
        // state change reaches the recorded view the same way it would reach the fragment.
        model.getTrackerState().data.observe(rec.owner, model.getOrderObserver())
        model.getTrackerState().networkState.observe(rec.owner, model.getTrackerStatusObserver())
        model.getAuthState().data.observe(rec.owner, model.getAuthObserver())
        return model to rec
    }

    @Test
    fun noActiveOrderShowsNoneAndSignedOutGoesBackToTheView() {
        Jobs.online()
        val (model, rec) = tracker()
        // While signed out, a forced fetch ends with onViewResumed and never calls showOrder.
        model.fetchOrders(true)
        rec.await("onViewResumed")
        assertTrue("showOrder" !in rec.names())

        // Once signed up, the same fetch reaches showOrder, and it gets null because this user has
        // no active order.
        Jobs.signUp("sara@example.at")
        model.fetchOrders(true)
        rec.await("showOrder")
        assertNull(rec.arg<Order?>("showOrder"))
    }
}
