/*
 * Compares a product's default toppings with a basket line's toppings, once, in init: basket
 * toppings missing from the defaults become added items, and defaults missing from the basket
 * become removed items. Names and availability are looked up by id in the toppings catalogue.
 * getToppingInformation then prints added lines before removed ones, each trimmed by getFormatted.
 */
package com.quavebex.dominos.io.models.basket

import com.quavebex.dominos.io.models.menu.ProductTopping
import com.quavebex.dominos.io.models.menu.Topping

class ToppingsDifference(
    val defaultProductToppings: List<ProductTopping?>?,
    val basketToppings: List<ProductTopping?>?,
    private val toppings: List<Topping?>
) {
    var toppingAdded: List<ToppingsDifferenceItem> = ArrayList()
    var toppingRemoved: List<ToppingsDifferenceItem> = ArrayList()

    inner class ToppingsDifferenceItem(
        private val name: String?,
        private val quantity: Double?,
        private val isAvailable: Boolean,
        private val added: Boolean
    ) {
        // Hands off to the typed overload, which compares all four fields.
        override fun equals(other: Any?): Boolean {
            return this === other || other is ToppingsDifferenceItem && equals(other)
        }

        fun equals(obj: ToppingsDifferenceItem): Boolean {
            return name == obj.name && quantity == obj.quantity && added == obj.added && isAvailable == obj.isAvailable
        }

        fun getFormatted(): String {
            val sign = if (added) " + " else " - "
            val availability = if (isAvailable) sign else " - "
            // Example: added, available, quantity 2.0, name Ham gives " + x2.0 Ham", trimmed to "+
            // x2.0 Ham"; quantity 0.0 gives "+ Ham". An unavailable topping always gets a minus
            // sign.
            val quantityFormatted = if (quantity != 0.0) availability + "x" + quantity + " " else availability
            val text = quantityFormatted + (name ?: "")
            var start = 0
            var end = text.length - 1
            var startFound = false
            // Trims characters up to ' ' from both ends
            while (start <= end) {
                // Moves start forward until it reaches a non-blank, then moves end back; empty or
                // all-blank text leaves start past end, so the result is "".
                val currentIndex = if (startFound) end else start
                val whiteSpace = text[currentIndex].code <= ' '.code
                if (!startFound) {
                    if (!whiteSpace) {
                        startFound = true
                    } else {
                        start++
                    }
                } else {
                    if (!whiteSpace) {
                        break
                    }
                    end--
                }
            }

            return text.subSequence(start, end + 1).toString()
        }

    }

    init {
        toppingAdded = ArrayList()
        toppingRemoved = ArrayList()
        if (defaultProductToppings != null) {
            for (topping in defaultProductToppings) {
                // contains relies on ProductTopping's equals; a null basket list marks every
                // default topping as removed.
                if (basketToppings == null || !basketToppings.contains(topping)) {
                    (toppingRemoved as ArrayList).add(
                        ToppingsDifferenceItem(
                            getToppingNameById(topping?.id),
                            topping?.quantity?.toDouble() ?: 0.0,
                            isAvailable(topping?.id),
                            false
                        )
                    )
                }
            }
        }
        if (basketToppings != null) {
            for (topping in basketToppings) {
                // Mirror of the loop above: a null default list marks every basket topping as
                // added, and a null quantity becomes 0.0, printed without a count.
                if (defaultProductToppings == null || !defaultProductToppings.contains(topping)) {
                    (toppingAdded as ArrayList).add(
                        ToppingsDifferenceItem(
                            getToppingNameById(topping?.id),
                            topping?.quantity?.toDouble() ?: 0.0,
                            isAvailable(topping?.id),
                            true
                        )
                    )
                }
            }
        }
    }

    /**
     * First id match wins and returns its name, which may be null; an unknown id gives an empty
     * name.
     */
    private fun getToppingNameById(toppingId: String?): String? {
        toppings.forEach {
            if (it?.id == toppingId) {
                return it?.name
            }
        }
        return ""
    }

    /**
     * An id missing from the catalogue counts as available.
     */
    private fun isAvailable(toppingId: String?): Boolean {
        toppings.forEach {
            if (it?.id == toppingId) {
                return it?.available == true
            }
        }

        return true
    }

    /**
     * Each pass appends one line made of the tabs and the formatted difference. The result ends
     * with one newline, which the substring removes.
     */
    fun getToppingInformation(tabNumber: Int): String {
        // Example: tabNumber 1 with "+ Ham" added and "- Olives" removed gives "\t+ Ham\n\t-
        // Olives"; zero or a negative tabNumber adds no tabs.
        var tabs = ""
        for (i in 0 until tabNumber) tabs += "\t"
        var toppings = ""
        for (difference in toppingAdded) {
            toppings = (toppings +
                    tabs +
                    difference.getFormatted() +
                    "\n")
        }
        for (difference in toppingRemoved) {
            toppings = (toppings +
                    tabs +
                    difference.getFormatted() +
                    "\n")
        }
        return if (toppings.isEmpty()) {
            ""
        } else toppings.substring(0, toppings.length - 1)
    }
}
