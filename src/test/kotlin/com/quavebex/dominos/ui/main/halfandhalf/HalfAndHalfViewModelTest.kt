package com.quavebex.dominos.ui.main.halfandhalf

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.basket.BasketController
import app.basket.MenuController
import backend.Backend
import com.quavebex.dominos.io.models.basket.CalculatedResponse
import com.quavebex.dominos.io.models.basket.addProduct
import com.quavebex.dominos.io.models.menu.BasketProduct
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.models.menu.findProduct
import com.quavebex.dominos.io.models.address.stores.Store
import com.quavebex.dominos.io.repositories.menu.FetchMenuRequest
import com.quavebex.dominos.io.repositories.menu.MenuRepository
import com.quavebex.dominos.ui.main.MenuJobs
import com.quavebex.dominos.ui.main.MenuJobs.Owner
import com.quavebex.dominos.ui.main.MenuJobs.carryOutMenu
import com.quavebex.dominos.ui.main.MenuJobs.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset

/** Half-and-half: two halves of one size priced as one basket line. */
@RunWith(RobolectricTestRunner::class)
class HalfAndHalfViewModelTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = MenuJobs.startBackend()
    }


    private var calculated: CalculatedResponse? = null
    private var error: String? = null

    @After
    fun tearDown() = stopKoin()


    /** The menu of store 101 for carry-out now, and the screen's view model observed as the screen does. */
    private fun start(): Pair<Menu, HalfAndHalfViewModel> {
        val menu = carryOutMenu()
        val koin = GlobalContext.get()
        val owner = Owner()
        val viewModel = koin.get<HalfAndHalfViewModel>().apply {
            setView(object : HalfAndHalfView {
                override fun onBasketCalculated(response: CalculatedResponse) { calculated = response }
                override fun showError(error: String) { this@HalfAndHalfViewModelTest.error = error }
            })
            basketState.response.observe(owner, basketObserver)
            basketState.state.observe(owner, requestObserver)
        }
        return menu to viewModel
    }

    private fun halves(menu: Menu, first: String, second: String) =
        GlobalContext.get().get<BasketController>().basket.copyBasket().apply {
            basketProducts?.clear()
            val one = menu.findProduct(first)!!
            addProduct(RuntimeEnvironment.getApplication(), BasketProduct(one, menu.findProduct(second)!!, one.specs!![0], menu))
        }

    @Test
    fun twoHalvesOfOneSizeArePricedAsOneLineAtTheDearerHalf() {
        val (menu, viewModel) = start()
        viewModel.updateBasket(halves(menu, "1001", "1002"))
        val response = waitFor { calculated }
        assertEquals("10.90", response.calculatedBasketProducts!![0]!!.currentPrice)
        assertNull(error)
    }

    @Test
    fun halvesOfDifferentSizesAreRefusedWithTheBackendsReason() {
        val (menu, viewModel) = start()
        viewModel.updateBasket(halves(menu, "1001", "1004"))
        assertTrue(waitFor { error }.contains("can't be combined half and half"))
        assertNull(calculated)
    }
}
