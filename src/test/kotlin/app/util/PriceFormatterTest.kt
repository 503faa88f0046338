/*
 * Checks PriceFormatter's display text under the price_decimal_format resource, and its parsing of
 * a price into a whole number of hundredths.
 */
package app.util

import android.app.Application
import com.quavebex.dominos.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PriceFormatterTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun display(price: String, euro: String?) =
        PriceFormatter.formatPriceDisplay(context, R.string.price_decimal_format, price, euro).toString()

    @Test
    fun pricesAreReadLenientlyShownWithCommasAndConvertedByTheEuroRate() {
        assertEquals("19,99 €", display("19.99", null))
        // A euro sign and a comma decimal still parse, and rate -1 adds no second line.
        assertEquals("19,99 €", display("€ 19,99", "-1"))
        // With a rate, a second line shows the converted amount, 19.5583 / 1.95583 = 10.00, while
        // the first amount is rounded to two decimals as 19,56.
        assertEquals("19,56 €\n10,00 €", display("19.5583", "1.95583"))
        // An empty price shows N/A.
        assertEquals("N/A", display("", null))
        // 12.50 parses to 1250, with two decimal places kept as a whole number.
        assertEquals(1250L, PriceFormatter.parsePrice("12.50"))
    }
}
