package app.products

import android.os.Looper
import app.basket.MenuController
import backend.Backend
import com.quavebex.dominos.io.models.menu.BasketProduct
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.models.menu.findProduct
import com.quavebex.dominos.io.repositories.menu.FetchMenuRequest
import com.quavebex.dominos.io.repositories.menu.MenuRepository
import com.quavebex.dominos.ui.main.MenuJobs
import com.quavebex.dominos.ui.main.MenuJobs.Owner
import com.quavebex.dominos.ui.main.MenuJobs.carryOutMenu
import com.quavebex.dominos.ui.main.MenuJobs.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The up-sell offer of the menu (a drink with a pizza), by its category rules have / not_have. */
@RunWith(RobolectricTestRunner::class)
class ProductSwapperTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = MenuJobs.startBackend()
    }

    @After
    fun tearDown() = stopKoin()


    @Test
    fun theDrinkOfferComesWithAPizzaOnlyWhileTheBasketHasNoDrinkAndOnlyOnce() {
        val menu = carryOutMenu()
        val swapper = GlobalContext.get().get<ProductSwapper>()
        val pizza = menu.findProduct("1001")!!
        val offer = swapper.findSwapProduct(menu, pizza, emptyList())
        assertEquals("1", offer?.id)
        assertNull(swapper.findSwapProduct(menu, menu.findProduct("2001")!!, emptyList()))
        assertNull(swapper.findSwapProduct(menu, pizza, listOf(BasketProduct(menu.findProduct("3001")!!))))

        assertEquals(1, swapper.countSwapProducts(offer, null))
        assertEquals(0, swapper.countSwapProducts(offer, null))
    }
}
