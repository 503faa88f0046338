package com.quavebex.dominos.ui.main.tracker

import com.quavebex.dominos.io.models.basket.CreatedOrder
import com.quavebex.dominos.io.models.tracker.Order
import com.quavebex.dominos.io.repositories.basket.BasketCheckoutRequest
import com.quavebex.dominos.io.repositories.basket.BasketRepository
import com.quavebex.dominos.ui.main.Calls
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.Jobs.koin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** The tracker follows the active order as the store's clock moves on. */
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
        model.getTrackerState().data.observe(rec.owner, model.getOrderObserver())
        model.getTrackerState().networkState.observe(rec.owner, model.getTrackerStatusObserver())
        model.getAuthState().data.observe(rec.owner, model.getAuthObserver())
        return model to rec
    }

    @Test
    fun carryOutOrderIsReceivedAndLaterReadyForPickUp() {
        Jobs.signUp("rosa@example.at")
        Jobs.carryOutMenu("101")
        val order = Jobs.load(koin<BasketRepository>(), BasketCheckoutRequest(Jobs.basket("1001", "1002"))) as CreatedOrder
        val (model, rec) = tracker()

        model.fetchOrders(true)
        rec.await("showOrder")
        val received = rec.arg<Order>("showOrder")
        assertEquals(order.orderId, received.orderNum)
        assertEquals("S", received.orderStatus)

        Jobs.backend.advanceClock(Duration.ofMinutes(14))
        model.fetchOrders(false)
        rec.await("showOrder", 2)
        val ready = rec.arg<Order>("showOrder")
        assertEquals("R", ready.orderStatus)
        assertEquals("Ready for pick-up", ready.title)
    }

    @Test
    fun noActiveOrderShowsNoneAndSignedOutGoesBackToTheView() {
        Jobs.online()
        val (model, rec) = tracker()
        model.fetchOrders(true)
        rec.await("onViewResumed")
        assertTrue("showOrder" !in rec.names())

        Jobs.signUp("sara@example.at")
        model.fetchOrders(true)
        rec.await("showOrder")
        assertNull(rec.arg<Order?>("showOrder"))
    }
}
