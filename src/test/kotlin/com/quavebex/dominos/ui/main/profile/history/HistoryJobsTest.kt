/*
 * Places one carry-out order through BasketRepository for a signed-in account, then opens the
 * profile from the drawer and checks that the history tab lists that order's lines.
 */
package com.quavebex.dominos.ui.main.profile.history

import com.quavebex.dominos.R
import com.quavebex.dominos.io.repositories.basket.BasketCheckoutRequest
import com.quavebex.dominos.io.repositories.basket.BasketRepository
import com.quavebex.dominos.ui.main.App
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.Jobs.koin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The account's past orders in the profile's history tab, reached by the drawer's account item. */
@RunWith(RobolectricTestRunner::class)
class HistoryJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Jobs.startBackend()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aPlacedOrderIsListedWithItsLines() {
        val app = App.signedIn("tina@example.at")
        Jobs.carryOutMenu("101")
        // Items 1004 and 1001 are placed together as one order at store 101.
        Jobs.load(koin<BasketRepository>(), BasketCheckoutRequest(Jobs.basket("1004", "1001")))
        app.drawer(R.id.account_item)

        app.await<ProfileHistoryFragment>()
        // An order's lines are joined with ♦ into a single product title.
        assertEquals(listOf("1x Large Classic ( Chicken BBQ )♦1x Medium Classic ( Margherita )"), app.texts(R.id.recycler_view, R.id.product_title, 1))
    }
}
