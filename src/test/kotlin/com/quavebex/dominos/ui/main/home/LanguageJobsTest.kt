/*
 * Starts the app on Home and reads the order and cart button labels, first in German by default,
 * then after each language tap. Each tap is followed by a wait for HomeFragment before the labels
 * are read. At each stage only the button for the other language exists, checked through
 * viewOrNull.
 */
package com.quavebex.dominos.ui.main.home

import com.quavebex.dominos.R
import com.quavebex.dominos.ui.main.App
import com.quavebex.dominos.ui.main.Jobs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Home's language buttons: English and back to German, read on the screen. */
@RunWith(RobolectricTestRunner::class)
class LanguageJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun start() = Jobs.startBackend()
    }

    @After fun tearDown() = stopKoin()

    @Test
    fun homeSwitchesToEnglishAndBackToGerman() {
        val app = App.start()
        assertEquals(listOf("Jetzt bestellen", "Warenkorb"), listOf(app.text(R.id.order_button), app.text(R.id.cart_button)))
        // German is showing, so only the English button exists.
        assertEquals(null, app.viewOrNull(R.id.german_button))

        app.click(R.id.english_button)
        app.await<HomeFragment>()
        assertEquals(listOf("Order now", "Basket"), listOf(app.text(R.id.order_button), app.text(R.id.cart_button)))
        assertEquals(null, app.viewOrNull(R.id.english_button))

        app.click(R.id.german_button)
        app.await<HomeFragment>()
        // Back in German, the English button has returned and is read in place of the cart label.
        assertEquals(listOf("Jetzt bestellen", "English"), listOf(app.text(R.id.order_button), app.text(R.id.english_button)))
        assertEquals(null, app.viewOrNull(R.id.german_button))
    }
}
