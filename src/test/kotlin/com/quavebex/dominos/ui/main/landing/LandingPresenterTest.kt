/*
 * Exercises LandingPresenter with a recording LandingView wired to nine observers. The tests cover
 * the error for an unknown store, a signed-out address fetch, and a reorder at a store other than
 * the one the order was placed at. Each test takes the presenter from Koin, which is stopped
 * afterwards, and the backend starts once for the class.
 */
package com.quavebex.dominos.ui.main.landing

import app.basket.MenuController
import com.quavebex.dominos.io.models.address.MyAddress
import com.quavebex.dominos.io.models.address.stores.Store
import com.quavebex.dominos.io.models.address.stores.StoresTimeResponse
import com.quavebex.dominos.io.models.history.ReorderRequest
import com.quavebex.dominos.io.models.history.ReorderResponse
import com.quavebex.dominos.io.models.basket.CreatedOrder
import com.quavebex.dominos.io.repositories.basket.BasketCheckoutRequest
import com.quavebex.dominos.io.repositories.basket.BasketRepository
import com.quavebex.dominos.ui.main.Calls
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.Jobs.koin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Order setup on the landing screen: stores, saved address, delivery or carry-out store times, reorder. */
@RunWith(RobolectricTestRunner::class)
class LandingPresenterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Jobs.startBackend()
    }

    @After
    fun tearDown() = stopKoin()

    /** The presenter with a recording view, observed as LandingFragment.observeViewModel does. */
    private fun landing(): Pair<LandingPresenter, Calls<LandingView>> {
        val presenter = koin<LandingPresenter>()
        val rec = Calls(LandingView::class.java)
        presenter.attachView(rec.view, rec.owner.lifecycle)
        // The pairings are used as they stand. authStatus's network state feeds carryOutResult,
        // and carryOutStatus's network state feeds orderResult while its data goes to
        // storesTimeResult.
        with(presenter) {
            authStatus.data.observe(rec.owner, authResult)
            authStatus.networkState.observe(rec.owner, carryOutResult)
            bannersStatus.data.observe(rec.owner, bannersResult)
            addressesStatus.data.observe(rec.owner, addressesResult)
            storesStatus.data.observe(rec.owner, storesResult)
            historyStatus.data.observe(rec.owner, historyResult)
            historyStatus.networkState.observe(rec.owner, historyStateResult)
            carryOutStatus.data.observe(rec.owner, storesTimeResult)
            carryOutStatus.networkState.observe(rec.owner, orderResult)
        }
        return presenter to rec
    }

    @Test
    fun unknownStoreShowsItsErrorAndSignedOutAddressesSendTheViewBack() {
        Jobs.online()
        val (presenter, rec) = landing()

        presenter.selectStore("999")
        rec.await("showError")
        assertEquals("This store doesn't exist.", rec.arg("showError"))

        // No one is signed in here, so fetching addresses has to bring the view back to
        // onViewResumed without opening the address editor.
        presenter.fetchAddresses()
        rec.await("onViewResumed")
        assertTrue("showEditAddress" !in rec.names())
    }

    @Test
    fun reorderAtAnotherStoreOpensTheResultWithWhatExpired() {
        Jobs.signUp("mia@example.at")
        Jobs.carryOutMenu("101")
        // The order is placed directly through BasketRepository before the presenter exists. The
        // cast fails the test if checkout answers with anything but a CreatedOrder, and the
        // reorder request needs its orderId.
        val order = Jobs.load(koin<BasketRepository>(), BasketCheckoutRequest(Jobs.basket("1004", "1001"))) as CreatedOrder
        val (presenter, rec) = landing()

        // Floridsdorf (103) doesn't make the Chicken BBQ (1004).
        presenter.reorder(ReorderRequest("103", "carryout", order.orderId!!, "NOW"))
        rec.await("showReorderResult")
        // The last recorded showReorderResult call holds its arguments in order: the
        // ReorderResponse first, then the message text.
        val result = rec.calls.last { it.first == "showReorderResult" }
        // Exactly one product comes back, with specs [10011]. The expired Chicken BBQ is expected
        // only in the message, which also serves as the assertion's failure text.
        assertEquals(listOf(10011), (result.second[0] as ReorderResponse).products!!.single().specs)
        assertTrue(result.second[1] as String, (result.second[1] as String).contains("Chicken BBQ"))
    }
}
