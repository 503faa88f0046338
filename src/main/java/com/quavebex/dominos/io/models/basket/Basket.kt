package com.quavebex.dominos.io.models.basket

import android.content.Context
import com.quavebex.dominos.io.models.menu.BasketProduct
import com.quavebex.dominos.io.models.menu.Menu
import com.quavebex.dominos.io.models.menu.Product
import com.quavebex.dominos.io.models.menu.findProduct
import com.quavebex.dominos.io.models.menu.getCategoryByProductId
import com.quavebex.dominos.io.models.profile.Coupon
import helpers.runDelayed
import logging.AppLog

/**
 * Merges into the first existing entry that equals basketProduct, otherwise appends it; when
 * basketProducts is null nothing is stored.
 */
fun Basket.addProduct(context: Context, basketProduct: BasketProduct) {
    context.runDelayed(amplitude = 255)
    var productExists = false
    if (basketProducts != null) {
        for (product in basketProducts) {
            if (product != null && product.equals(basketProduct)) {
                productExists = true
                product.add(basketProduct)
                break
            }
        }
    }

    if (!productExists && basketProducts != null) {
        basketProducts.add(basketProduct)
    }
}

/**
 * Same merge-or-append rule as addProduct, applied to comboObjects.
 */
fun Basket.addCombo(comboObject: ComboObject) {
    var productExists = false
    if (comboObjects != null) {
        for (basketProduct in comboObjects) {
            if (basketProduct != null && basketProduct.equals(comboObject)) {
                productExists = true
                basketProduct.add(comboObject)
                break
            }
        }
    }

    if (!productExists && comboObjects != null) {
        comboObjects.add(comboObject)
    }
}

/**
 * How many products the user has added to the basket.
 * Takes into account quantity.
 */
val Basket.basketSize: Int
    get() {

        var basketSize = 0

        //combos
        if (comboObjects != null) {
            for (comboProduct in comboObjects) {
                // Null entries count as zero; a combo of quantity 2 plus products of quantities 1
                // and 3 gives 6.
                basketSize += comboProduct?.getQuantityValue() ?: 0
            }
        }


        //products
        if (basketProducts != null) {
            for (basketProduct in basketProducts) {
                basketSize += basketProduct?.getQuantityValue() ?: 0
            }
        }
        return basketSize
    }


fun Basket.setCoupons(coupons: List<Coupon?>?) {
    // The list is always replaced, so passing null clears earlier coupons; coupons without a code
    // are skipped.
    this.coupons = ArrayList()
    if (coupons != null) {
        for (coupon in coupons) {
            if (coupon != null && coupon.code != null) {
                this.coupons?.add(coupon.code)
            }
        }
    }
}

/**
 * Updates product prices based on calculate, and updates product text based on toppings
 */
fun Basket.updateTransientInfo(menu: Menu, response: CalculatedResponse) {
    // Products are paired with calculated results by index, so the response must list them in
    // basket order and be at least as long.
    basketProducts?.forEachIndexed { i, product ->
        val cBasketProduct =
            response.calculatedBasketProducts?.get(i)
        product?.newPrice = cBasketProduct?.currentPrice
        product?.oldPrice = cBasketProduct?.oldPrice
        product?.offerTitle = cBasketProduct?.getOfferDescription()
        product?.extraInformation = if (product.isHalfAndHalf) {
            // A half-and-half entry reads its halves at positions 0 and 1, so a non-empty list
            // needs at least two items.
            val firstProduct = product.products?.takeIf { temp -> temp.isNotEmpty() }?.get(0)
            val secondProduct = product.products?.takeIf { temp -> temp.isNotEmpty() }?.get(1)
            getChangesFromDefaultHalfAndHalf(
                firstProduct, secondProduct, menu, 0,
                product.products?.takeIf { temp -> temp.isNotEmpty() }?.get(0)?.name ?: "",
                product.products?.takeIf { temp -> temp.isNotEmpty() }?.get(1)?.name ?: ""
            )
        } else getChangesFromDefault(product, menu, 0)
    }
    comboObjects?.forEachIndexed { i, product ->
        val cBasketProduct =
            response.combos?.get(i)
        product?.price = cBasketProduct?.currentPrice
        product?.oldPrice = cBasketProduct?.oldPrice
    }
    // Replaced outright, even when the response holds null.
    dependentItems = response.dependentItems
}

/**
 * Returns an empty string when the product or its category is missing, either topping list is
 * null, or an exception is thrown and logged.
 */
fun getChangesFromDefault(basketProduct: BasketProduct, menu: Menu, tab: Int): String {
    try {
        if (basketProduct.product == null) {
            return ""
        }

        val productInfo = getCategoryByProductId(
            menu,
            basketProduct.product?.id
        ) ?: return ""

        return if (basketProduct.product?.productToppings != null && productInfo.toppings != null) {
            ToppingsDifference(
                basketProduct.product?.productToppings,
                basketProduct.simpleToppings,
                productInfo.toppings ?: ArrayList()
            ).getToppingInformation(tab)
        } else {
            ""
        }
    } catch (e: Exception) {
        AppLog.logError(e)
    }

    return ""
}

fun getChangesFromDefaultHalfAndHalf(
    product: Product?,
    secondProduct: Product?,
    menu: Menu,
    tab: Int,
    first: String,
    second: String
): String {
    if (product == null) {
        return ""
    }
    try {
        var information = first
        val firstProductInfo = getCategoryByProductId(
            menu,
            product.id
        ) ?: return ""

        if (product.productToppings != null && firstProductInfo.toppings != null) {
            // the default toppings are taken from the product as listed in the menu
            val toppingInformation = ToppingsDifference(
                findProduct(menu, product.id)?.productToppings,
                product.productToppings,
                firstProductInfo.toppings ?: ArrayList()
            ).getToppingInformation(tab)
            // trimIndent drops the blank first and last lines and the shared indent, so a label A
            // with changes +x becomes A and +x on two lines.
            information = "\n     $information\n     $toppingInformation\n     ".trimIndent()
        }

        if (secondProduct == null) {
            // A blank line separates the first half's text from the second label.
            return "\n                $information\n                \n                $second\n                ".trimIndent()
        }
        val secondProductInfo =
            getCategoryByProductId(
                menu,
                secondProduct.id
            ) ?: return "\n     $information\n     \n     $second\n     ".trimIndent()
        secondProductInfo.component1()
        secondProductInfo.component2()
        secondProductInfo.component3()
        secondProductInfo.component4()
        secondProductInfo.component5()

        return if (secondProduct.productToppings != null && firstProductInfo.toppings != null) {
            // the default toppings are taken from the product as listed in the menu
            val toppingInformation = ToppingsDifference(
                findProduct(menu, secondProduct.id)?.productToppings,
                secondProduct.productToppings,
                firstProductInfo.toppings ?: ArrayList()
            ).getToppingInformation(tab)
            "\n     $information\n     \n     $second\n     $toppingInformation\n     ".trimIndent()
        } else {
            "\n                $information\n                \n                $second\n                ".trimIndent()
        }

    } catch (e: Exception) {
        AppLog.logError(e)
    }
    return ""
}

fun DependentProduct.getOfferDescription(): String {
    val offer = offer?.fold("", { result: String, temp: String? ->
        result + removeHtmlTags(convertHtmlTags(temp ?: "")) + ", "
    }) ?: ""
    if (!offer.isNullOrEmpty()) {
        // Drops the comma and space left after the last entry, so offers A and B give "A, B"; an
        // empty result skips this.
        return offer.substring(0, offer.length - 2)
    }
    return offer
}
