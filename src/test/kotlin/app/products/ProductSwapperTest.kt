/*
 * Checks ProductSwapper on the carryout menu of store 101. findSwapProduct decides whether a swap
 * is offered from the menu, the product just chosen and the current basket lines.
 * countSwapProducts counts whether the offer is still to be shown. The count keeps state on the
 * swapper taken from Koin, so its two calls must be read in order.
 */
package app.products

import com.quavebex.dominos.io.models.menu.BasketProduct
import com.quavebex.dominos.io.models.menu.findProduct
import com.quavebex.dominos.ui.main.Jobs
import com.quavebex.dominos.ui.main.Jobs.koin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The menu's swap offer (chicken wings for garlic bread) by its product rules have / not_have, shown once. */
@RunWith(RobolectricTestRunner::class)
class ProductSwapperTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = Jobs.startBackend()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theSwapIsOfferedForGarlicBreadOnlyWhileTheBasketHasNoWingsAndOnlyOnce() {
        val menu = Jobs.carryOutMenu("101")
        val swapper = koin<ProductSwapper>()
        val bread = menu.findProduct("2001")!!
        // Product 2001 with an empty basket gets product 1 as the offer.
        val offer = swapper.findSwapProduct(menu, bread, emptyList())
        assertEquals("1", offer?.id)
        // No offer for product 2003.
        assertNull(swapper.findSwapProduct(menu, menu.findProduct("2003")!!, emptyList()))
        // Once product 2002 is in the basket, the offer for 2001 is withheld.
        assertNull(swapper.findSwapProduct(menu, bread, listOf(BasketProduct(menu.findProduct("2002")!!))))

        // The first count gives 1 and the second gives 0, so the same swapper shows the offer only
        // once.
        assertEquals(1, swapper.countSwapProducts(offer, null))
        assertEquals(0, swapper.countSwapProducts(offer, null))
    }
}
