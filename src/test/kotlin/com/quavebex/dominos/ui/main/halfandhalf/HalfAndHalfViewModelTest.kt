/*
 * Sends one half-and-half product through HalfAndHalfViewModel.updateBasket, with a recording
 * HalfAndHalfView observing the basket response and request state, and expects the backend's
 * refusal as showError. It then counts the calculate requests the backend has answered, clears the
 * model through a throwaway ViewModelStore, idles for a while and checks that the count has not
 * moved.
 */
package com.quavebex.dominos.ui.main.halfandhalf

import com.quavebex.dominos.io.models.basket.addProduct
import com.quavebex.dominos.io.models.menu.BasketProduct
import com.quavebex.dominos.io.models.menu.findProduct
import com.quavebex.dominos.ui.main.Calls
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.Jobs.koin
import androidx.lifecycle.ViewModelStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Half-and-half: two halves must be of one size. */
@RunWith(RobolectricTestRunner::class)
class HalfAndHalfViewModelTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Jobs.startBackend()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun halvesOfDifferentSizesAreRefusedWithTheBackendsReason() {
        val menu = Jobs.carryOutMenu("101")
        val rec = Calls(HalfAndHalfView::class.java)
        val viewModel = koin<HalfAndHalfViewModel>().apply {
            setView(rec.view)
            basketState.response.observe(rec.owner, basketObserver)
            basketState.state.observe(rec.owner, requestObserver)
        }
        val medium = menu.findProduct("1001")!!
        viewModel.updateBasket(Jobs.basket().apply {
            // The BasketProduct pairs products "1001" and "1004" under the first one's first spec.
            addProduct(Jobs.context, BasketProduct(medium, menu.findProduct("1004")!!, medium.specs!![0], menu))
        })
        rec.await("showError")
        assertTrue(rec.arg<String>("showError").contains("can't be combined half and half"))
        assertFalse("onBasketCalculated" in rec.names())

        // Leaving the screen clears the view model; the refused basket is not sent again.
        val calculations = Jobs.backend.answered("api/store/basket/calculate")
        // Clearing a ViewModelStore clears every model put into it, which runs this model's
        // onCleared as leaving the screen would.
        ViewModelStore().apply { put("halves", viewModel) }.clear()
        // Five rounds of idling and 100 ms of sleep give any pending resend time to reach the
        // backend before the count is compared.
        repeat(5) { Jobs.idle(); Thread.sleep(100) }
        assertEquals(calculations, Jobs.backend.answered("api/store/basket/calculate"))
    }
}
