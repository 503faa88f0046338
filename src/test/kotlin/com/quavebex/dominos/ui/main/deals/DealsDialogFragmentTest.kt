/*
 * Checks how deals behave on two paths. The first drives DealsViewModel with a recording DealsView
 * whose basket response and state observers run on the recorder's owner. Each deal() call builds a
 * one-combo basket for addToBasket, and the backend's refusals come back through showError. The
 * second builds a DealsStepAdapter by hand with a single step and clicks the add-selection button
 * on a row bound one position past that step. It then inspects the step that the click appended.
 */
package com.quavebex.dominos.ui.main.deals

import android.view.View
import android.widget.FrameLayout
import app.basket.MenuController
import com.quavebex.dominos.R
import com.quavebex.dominos.io.models.basket.Basket
import com.quavebex.dominos.io.models.basket.ComboObject
import com.quavebex.dominos.io.models.basket.addCombo
import com.quavebex.dominos.io.models.menu.BasketProduct
import com.quavebex.dominos.io.models.menu.Step
import com.quavebex.dominos.io.models.menu.findCombo
import com.quavebex.dominos.io.models.menu.findDefaultSpec
import com.quavebex.dominos.io.models.menu.findProduct
import com.quavebex.dominos.ui.main.Calls
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.Jobs.koin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A deal (combo) with its steps: a deal the shop refuses says why; an added selection starts empty. */
@RunWith(RobolectricTestRunner::class)
class DealsDialogFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Jobs.startBackend()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aDealMissingAStepOrHoldingAForeignChoiceIsRefusedWithTheBackendsReason() {
        val menu = Jobs.carryOutMenu("101")
        val rec = Calls(DealsView::class.java)
        val viewModel = koin<DealsViewModel>().apply {
            setView(rec.view)
            // Both the response and the network state are observed on the recorder's owner, so
            // either outcome is recorded as a view call.
            getBasketState().response.observe(rec.owner, basketResponseObserver)
            getBasketState().state.observe(rec.owner, basketStateObserver)
        }
        // Each call builds a fresh Basket holding one combo of quantity "1", with each listed
        // product added in its default spec.
        fun deal(vararg ids: String) = Basket(koin<MenuController>()).apply {
            addCombo(ComboObject(menu.findCombo("502")!!).apply {
                quantity = "1"
                ids.forEach { id -> menu.findProduct(id)!!.let { addProduct(BasketProduct(it, it.findDefaultSpec(), menu)) } }
            })
        }

        // Two products are given where the backend reports that three items are needed.
        viewModel.addToBasket(deal("1002", "2002"))
        rec.await("showError")
        assertTrue(rec.arg<String>("showError").contains("please choose 3 items"))
        viewModel.addToBasket(deal("1004", "2002", "3001"))
        // The wait lasts until showError has been recorded twice, so the check below concerns the
        // second refusal.
        rec.await("showError", 2)
        assertTrue(rec.arg<String>("showError").contains("isn't part of this deal"))
        // Neither refused deal reaches onBasketCalculated.
        assertFalse("onBasketCalculated" in rec.names())
    }

    @Test
    fun anAddedSelectionStartsEmptyAfterAStepHoldingAHalfAndHalfPizza() {
        val menu = Jobs.carryOutMenu("101")
        val pizza = menu.findProduct("1001")!!
        val adapter = DealsStepAdapter(koin(), true).apply {
            // The single step comes from the first step of combo "501" and already holds a
            // selected pizza and a half-and-half basket product.
            items = listOf(Step(menu.findCombo("501")!!.steps!![0]!!.comboProducts, pizza, BasketProduct(pizza, pizza.findDefaultSpec(), menu)))
        }
        // The row is created with view type 1 and bound at position 1, one past the only step, and
        // its button appends a new step at index 1.
        val addRow = adapter.onCreateViewHolder(FrameLayout(Jobs.context), 1)
        adapter.onBindViewHolder(addRow, 1)
        addRow.itemView.findViewById<View>(R.id.btn_add_selection).performClick()
        val added = adapter.items[1] as Step
        // Nothing from the first step carries over: the appended step is marked as an extra step
        // and has neither a selection nor a half-and-half product.
        assertEquals(listOf(true, null, null), listOf(added.isExtraStep, added.selectedProduct, added.halfAndHalfBasketProduct))
    }
}
