package com.quavebex.dominos.ui.main.deals

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.basket.BasketController
import app.basket.MenuController
import backend.Backend
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.address.stores.Store
import com.quavebex.dominos.io.models.basket.Basket
import com.quavebex.dominos.io.models.basket.CalculatedResponse
import com.quavebex.dominos.io.models.basket.ComboObject
import com.quavebex.dominos.io.models.basket.addCombo
import com.quavebex.dominos.io.models.menu.BasketProduct
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.models.menu.findCombo
import com.quavebex.dominos.io.models.menu.findDefaultSpec
import com.quavebex.dominos.io.models.menu.findProduct
import com.quavebex.dominos.io.repositories.menu.FetchMenuRequest
import com.quavebex.dominos.io.repositories.menu.MenuRepository
import com.quavebex.dominos.ui.main.activity.MainActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset

/** A deal (combo) with its steps: each step's choice, the deal's price, and the combo in the basket. */
@RunWith(RobolectricTestRunner::class)
class DealsDialogFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = MenuJobs.startBackend()
    }


    @After
    fun tearDown() = stopKoin()



    @Test
    fun aDealMissingAStepOrHoldingAForeignChoiceIsRefusedWithTheBackendsReason() {
        val menu = carryOutMenu()
        var refused: String? = null
        var calculated: CalculatedResponse? = null
        val owner = Owner()
        val viewModel = GlobalContext.get().get<DealsViewModel>().apply {
            setView(object : DealsView {
                override fun onBasketCalculated(response: CalculatedResponse) { calculated = response }
                override fun showError(error: String) { refused = error }
            })
            getBasketState().response.observe(owner, basketResponseObserver)
            getBasketState().state.observe(owner, basketStateObserver)
        }
        fun deal(vararg ids: String) = Basket(GlobalContext.get().get<MenuController>()).apply {
            addCombo(ComboObject(menu.findCombo("502")!!).apply {
                quantity = "1"
                ids.forEach { id -> menu.findProduct(id)!!.let { addProduct(BasketProduct(it, it.findDefaultSpec(), menu)) } }
            })
        }

        viewModel.addToBasket(deal("1002", "2002"))
        assertTrue(waitFor { refused }.contains("please choose 3 items"))
        refused = null
        viewModel.addToBasket(deal("1004", "2002", "3001"))
        assertTrue(waitFor { refused }.contains("isn't part of this deal"))
        assertNull(calculated)
    }
}
