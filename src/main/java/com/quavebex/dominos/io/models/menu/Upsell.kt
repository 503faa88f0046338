/*
 * Decides whether a menu upsell offer applies to the item being chosen, from its category "have"
 * and "notHave" rules and its product ones. hasUpSell combines a category verdict and a product
 * verdict: each needs a matching "have" rule and, unless the check is inline, no basket product
 * caught by a "notHave" rule. A rule that lists both sizes and pans narrows a match to one
 * size-pan pair, built as "size_pan" from the entries at the same index. The other functions are
 * stateless helpers, each returning as soon as the answer is known.
 */
package com.quavebex.dominos.io.models.menu

/**
 * Product-only variant of hasUpSell: the product must match a "have" rule and the basket must not
 * break any "notHave" rule.
 */
private fun hasNewProd(
    prodId: String?,
    panName: String?,
    prods: Prods?,
    menu: Menu,
    basketProducts: List<BasketProduct>? = null
): Boolean = mustHaveProdUpSell(
    prods?.have,
    prodId,
    panName
) && notHaveProdUpSell(prods?.notHave, menu, basketProducts)
/**
 * A rule counts as size-and-pan restricted only when both its pan and its size lists are non-null
 * and non-empty; if either is missing, an id match is enough.
 */
private fun hasRulePan(have: Have?): Boolean = !have?.pan.isNullOrEmpty()
private fun hasRuleSize(have: Have?): Boolean = !have?.size.isNullOrEmpty()

/**
 * Returns true when either the category path or the product path passes, so a category rule can
 * enable an upsell even if no product rule names prodId. panName is expected in the same
 * "size_pan" form that the rules build.
 */
fun hasUpSell(
    catId: String?,
    prodId: String?,
    panName: String?,
    cats: Cats?,
    prods: Prods?,
    menu: Menu,
    isInline: Boolean = false,
    basketProducts: List<BasketProduct>? = null

): Boolean {
    val withCat: Boolean
    val withProd: Boolean
    // Inline checks look only at the "have" rules and ignore the basket, so basketProducts plays
    // no part here.
    if (isInline) {
        withCat = mustHaveCatUpSell(
            cats?.have,
            catId,
            panName
        )
        withProd = mustHaveProdUpSell(
            prods?.have,
            prodId,
            panName
        )
    } else {
        // A null basket or a null "notHave" list leaves the "have" result unchanged, because both
        // notHave helpers return true in that case.
        withCat = mustHaveCatUpSell(
            cats?.have,
            catId,
            panName
        ) && notHaveCatUpSell(cats?.notHave, menu, basketProducts)
        withProd = mustHaveProdUpSell(
            prods?.have,
            prodId,
            panName
        ) && notHaveProdUpSell(prods?.notHave, menu, basketProducts)
    }
    return withCat || withProd
}

/**
 * Returns true at the first rule whose id matches and has no size-pan restriction. A restricted
 * rule that fails to match does not stop the loop, so later rules with the same id still get a
 * chance. Null or empty haveCats gives false.
 */
private fun mustHaveCatUpSell(haveCats: List<Have>?, id: String?, panName: String?): Boolean {
    var sizeVal: String
    haveCats?.forEach {
        if (it.id == id) {
            if (hasRulePan(it) && hasRuleSize(it)) {
                // Size and pan are paired by index: sizes [L, M] with pans [Thin, Classic] give
                // the candidates "L_Thin" and "M_Classic", and a panName of "M_Classic" matches at
                // index 1.
                it.size?.forEachIndexed { index, size ->
                    sizeVal = "${size}_${it.pan?.get(index)}"
                    if (sizeVal == panName)
                        return true
                }
            } else
                return true
        }
    }
    return false
}

/**
 * Works the same as mustHaveCatUpSell, but the rule ids are compared with the product id.
 */
private fun mustHaveProdUpSell(haveProds: List<Have>?, id: String?, panName: String?): Boolean {
    var sizeVal: String
    haveProds?.forEach {
        if (it.id == id) {
            if (hasRulePan(it) && hasRuleSize(it)) {
                it.size?.forEachIndexed { index, size ->
                    sizeVal = "${size}_${it.pan?.get(index)}"
                    if (sizeVal == panName)
                        return true
                }
            } else
                return true
        }
    }
    return false
}

/**
 * Returns false when any basket product belongs to the rule's category, which is looked up through
 * the menu from the product id. For a size-pan rule, the basket product must also have a default
 * pan equal to one of the rule's "size_pan" pairs. A null or empty basket gives true.
 */
private fun notExistCatInBasketProduct(
    catsNotHave: Have?,
    menu: Menu,
    basketProducts: List<BasketProduct>?
): Boolean {
    var sizeVal: String?
    if (basketProducts != null && basketProducts.size > 0) {
        basketProducts.forEach { basketProduct ->
            basketProduct?.products?.forEach { product ->

                if (catsNotHave?.id == menu.getCategoryByProductId(product?.id)?.id) {
                    if (hasRulePan(catsNotHave) && hasRuleSize(catsNotHave)) {
                        // The default pan comes from the basket entry's spec. With no spec, cutLet
                        // is null and no built "size_pan" string can equal it, so that entry never
                        // blocks a restricted rule.
                        val cutLet =
                            basketProduct.spec?.let { it.findDefaultPan(menu) }

                        catsNotHave?.size?.forEachIndexed { index, size ->
                            sizeVal = "${size}_${catsNotHave.pan?.get(index)}"
                            if (sizeVal == cutLet?.pan) {
                                return false
                            }
                        }
                    } else {
                        // An unrestricted rule blocks on category membership alone.
                        return false

                    }

                }
            }
        }
    }
    return true
}

/**
 * Works like notExistCatInBasketProduct, but matches the rule id directly against each basket
 * product id instead of against its category.
 */
private fun notExistProdInBasketProduct(
    prodsNotHave: Have?,
    menu: Menu,
    basketProducts: List<BasketProduct>?
): Boolean {
    var sizeVal: String?
    if (basketProducts != null && basketProducts.size > 0) {
        basketProducts.forEach { basketProduct ->
            basketProduct?.products?.forEach { product ->

                if (prodsNotHave?.id == product?.id) {
                    if (hasRulePan(prodsNotHave) && hasRuleSize(prodsNotHave)) {
                        val cutLet =
                            basketProduct.spec?.let { it.findDefaultPan(menu) }

                        prodsNotHave?.size?.forEachIndexed { index, size ->
                            sizeVal = "${size}_${prodsNotHave.pan?.get(index)}"
                            if (sizeVal == cutLet?.pan) {
                                return false
                            }
                        }
                    } else {
                        return false
                    }

                }
            }
        }
    }
    return true
}

/**
 * Every "notHave" entry is checked, and any match in the basket yields false. A null or empty list
 * yields true.
 */
private fun notHaveCatUpSell(
    notHaveCats: List<Have>?,
    menu: Menu,
    basketProducts: List<BasketProduct>?
): Boolean {
    notHaveCats?.forEach {
        if (!notExistCatInBasketProduct(
            it,
            menu,
            basketProducts
        )) return false
    }
    return true
}

/**
 * Same as notHaveCatUpSell: every entry is checked, and a null or empty list yields true.
 */
private fun notHaveProdUpSell(
    notHaveProds: List<Have>?,
    menu: Menu,
    basketProducts: List<BasketProduct>?
): Boolean {
    notHaveProds?.forEach {
        if (!notExistProdInBasketProduct(
            it,
            menu,
            basketProducts
        )) return false
    }
    return true
}

/**
 * The id of the product that the swap offer with id [swapId] puts in place of the chosen one (the
 * first product it offers), or null when no offer has that id.
 */
fun List<SwapProduct?>.findForFixedProductSwapAndGetProductId(swapId: String?): String? =
    firstOrNull { it?.id == swapId }?.products?.firstOrNull()?.id
