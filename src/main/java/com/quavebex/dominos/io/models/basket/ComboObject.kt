/*
 * Models one combo offer in the basket. It holds an offer id, a quantity kept as a decimal string,
 * and an ordered list of chosen products that may contain null gaps. Quantity changes through add
 * and remove, and products change through addProduct, putProduct and removeProduct. Equality
 * compares the offer id and product membership regardless of order, which lets add(comboObject)
 * fold an identical combo into this one. updateTransientInfo formats the price and fills each
 * product's extraInformation from the menu, and extraInformation builds styled display text from
 * the products.
 */
package com.quavebex.dominos.io.models.basket

import logging.AppLog
import utils.trimTrailing
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.content.Context
import android.graphics.Typeface
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.quavebex.dominos.io.models.menu.BasketProduct
import com.quavebex.dominos.io.models.menu.Combo
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.models.menu.findProductCategory
import kotlinx.parcelize.Parcelize
import java.util.Locale
import com.quavebex.dominos.R

@Parcelize
data class ComboObject(

    @Expose
    @SerializedName(value = "offer_id") var offerId: String? = null,
    @Expose
    var quantity: String? = null,
    @Expose
    @SerializedName(value = "items")
    var basketProducts: MutableList<BasketProduct?>? = mutableListOf(),
    var combo: Combo? = null,
    @Expose
    var price: String? = null,
    @Expose
    var oldPrice: String? = null

) : Parcelable {

    /**
     * A null quantity reads as 0, and a non-numeric string throws NumberFormatException from
     * toInt.
     */
    val quantityValue: Int
        get() = if (quantity != null) quantity!!.toInt() else 0

    /**
     * Starts an empty combo for the given offer, and quantity stays null until add is called.
     */
    constructor(combo: Combo) : this() {
        offerId = combo.id
        this.combo = combo
        basketProducts = mutableListOf()
    }

    fun add() {
        quantity = if (quantity != null) {
            (quantity!!.toInt() + 1).toString()
        } else 1.toString()
    }

    /**
     * Null counts as 0, so the first call on a fresh combo gives "-1". The result is true only
     * while the count stays above zero: "2" becomes "1" and returns true, while "1" becomes "0"
     * and returns false.
     */
    fun remove(): Boolean {
        quantity = (if (quantity != null) {
            (quantity!!.toInt() - 1).toString()
        } else (-1).toString())
        return quantity!!.toInt() > 0
    }

    /**
     * Merges only when comboObject matches by offer id and product set. The other object's
     * quantity is ignored, and this one grows by exactly one.
     */
    fun add(comboObject: ComboObject): Boolean {
        if (equals(comboObject)) {
            quantity = if (quantity != null) {
                (quantity!!.toInt() + 1).toString()
            } else 1.toString()
            return true
        }
        return false
    }

    fun addProduct(basketProduct: BasketProduct) {
        basketProducts?.add(basketProduct)
    }

    fun containsProduct(basketProduct: BasketProduct?) =
        basketProducts != null && basketProducts!!.contains(basketProduct)

    /**
     * Each entry equal to basketProduct has its own remove() called, and it leaves the list only
     * when that call returns false. Null entries are skipped.
     */
    fun removeProduct(basketProduct: BasketProduct) {
        basketProducts?.let {
            // removal goes through the iterator so the loop can go on safely
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                val bProduct = iterator.next()
                if (bProduct != null) {
                    if (bProduct == basketProduct) {
                        if (!bProduct.remove()) {
                            iterator.remove()
                        }
                    }
                }

            }
        }
    }

    override fun toString(): String {
        return "ComboObject(offerId=$offerId, quantity=$quantity, basketProducts=$basketProducts, combo=$combo, price=$price, oldPrice=$oldPrice)"
    }

    /**
     * Offer ids must match, and the product lists must both be null or have the same size and
     * contain each other's items. Order and per-item counts don't matter: [A, A, B] and [A, B, B]
     * have equal sizes and pass containsAll both ways, so they are equal.
     */
    fun equals(comboObject: ComboObject): Boolean {
        var isEqual = true
        if (offerId == comboObject.offerId) {
            if (basketProducts != null || comboObject.basketProducts != null) {
                if (basketProducts == null || comboObject.basketProducts == null) {
                    isEqual = false
                } else if (basketProducts!!.size != comboObject.basketProducts!!.size) {
                    isEqual = false
                } else if (!basketProducts!!.containsAll(comboObject.basketProducts!!)) {
                    isEqual = false
                } else if (!comboObject.basketProducts!!.containsAll(basketProducts!!)) {
                    isEqual = false
                }
            }
        } else {
            isEqual = false
        }
        return isEqual
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ComboObject) return false
        return equals(other as ComboObject)
    }

    /**
     * Hashes only offerId, which keeps this consistent with equals because equal combos always
     * share an offer id.
     */
    override fun hashCode(): Int {
        return offerId?.hashCode() ?: 0
    }

    /**
     * Each product gives a name in bold with the combo_product_name color, a newline, then that
     * product's own extra text. Newlines separate the products, and a null product yields an empty
     * name.
     */
    fun extraInformation(context: Context, menu: Menu): SpannableStringBuilder {
        var counter = 0
        val builder = SpannableStringBuilder()

        basketProducts?.let {
            for (bProduct in it) {
                // The post-increment means the separator is skipped only before the first product.
                if ((counter++) > 0) {
                    builder.append("\n")
                }
                val productNameSpan = SpannableString(bProduct?.productName ?: "")
                val color = ContextCompat.getColor(context, R.color.combo_product_name)
                val colorSpan = ForegroundColorSpan(color)
                productNameSpan.setSpan(colorSpan, 0, bProduct?.productName?.length ?: 0, 0)

                val boldSpan = StyleSpan(Typeface.BOLD)
                productNameSpan.setSpan(boldSpan, 0, bProduct?.productName?.length ?: 0, 0)
                builder.append(productNameSpan)?.let { b ->
                    if (b.isNotEmpty()) b else null
                }?.append("\n")

                builder.append(
                    SpannableString(
                        bProduct?.extraInformation(
                            context,
                            menu,
                            true
                        ) ?: ""
                    )
                )?.let { p ->
                    if (p.isNotEmpty()) p else null
                }?.append("\n")?.trimTrailing()
            }
        }
        return builder
    }

    /**
     * Overwrites price with its two-decimal form and recomputes extraInformation for each non-null
     * product, using tab 1.
     */
    fun updateTransientInfo(
        locale: Locale,
        price: String?, menu: Menu
    ) {
        this.price = getFormattedPrice(locale, price)
        basketProducts?.let {
            for (bProduct in it) {
                if (bProduct != null) {
                    val extra = getChangesFromDefault(bProduct, menu, 1)
                    bProduct.extraInformation = extra
                }
            }
        }
    }

    /**
     * Formats to two decimals in the given locale, so "12.5" with Locale.GERMANY gives "12,50". A
     * null price formats as "null", and a non-numeric one throws from toFloat.
     */
    fun getFormattedPrice(locale: Locale, price: String?) =
        String.format(locale, "%.2f", price?.toFloat())

    /**
     * Returns "" when the product, its product, its menu category or either topping list is
     * missing, and also after logging any exception. Otherwise it passes the product toppings,
     * simpleToppings and category toppings to ToppingsDifference and returns
     * getToppingInformation(tab).
     */
    fun getChangesFromDefault(basketProduct: BasketProduct?, menu: Menu, tab: Int):
            String {
        return basketProduct?.let {
            try {
                val defaultProduct = basketProduct.product
                defaultProduct?.let {
                    val productCategory =
                        defaultProduct.findProductCategory(menu) ?: return ""
                    val diff = ToppingsDifference(
                        if (basketProduct.product?.productToppings != null && productCategory.toppings != null) {
                            basketProduct.product?.productToppings
                        } else {
                            return ""
                        },
                        basketProduct.simpleToppings,
                        productCategory.toppings ?: mutableListOf()
                    )
                    return diff.getToppingInformation(tab)
                }
            } catch (e: Exception) {
                AppLog.logger.log(e)
            }
            ""
        } ?: ""
    }

    /**
     * Compares as strings, so "10.00" against "10.0" would still show the old price.
     */
    val showOldPrice: Boolean
        get() = !oldPrice.isNullOrEmpty() && oldPrice != price

    /**
     * Pads the list with nulls so that position exists, then replaces that slot. With 2 items and
     * position 4, diff is 4 - (2 - 1) = 3, the list grows to 5 and index 4 is set. Negative
     * positions and a null list do nothing.
     */
    fun putProduct(position: Int, basketProduct: BasketProduct) {
        if (position >= 0) {
            if (position >= (basketProducts?.size ?: 0)) {
                val diff = position - ((basketProducts?.size ?: 0) - 1)
                for (index in 0 until diff) {
                    basketProducts?.add(null)
                }
            }
            basketProducts?.set(position, basketProduct)
        }
    }
}
