/*
 * Extension helpers that resolve products, specs, pans, sizes, toppings and categories inside a
 * Menu by matching ids, and that price a product from its spec and its toppings. Pricing starts in
 * calculateSelectedPrice, which picks a spec, reduces the selected toppings to chargeable extras
 * through toppingsToCalculatePrice and getSingleSelectedToppings, then adds calculateToppingsPrice
 * to the spec's base price. Prices and quantities stay strings until they are parsed to Double for
 * arithmetic. findDefaultPan writes an availability flag onto the Pan object it finds in the menu,
 * so pan lookups change menu state.
 */
package com.quavebex.dominos.io.models.menu

import app.basket.MenuController
import app.util.FeatureFlags
import kotlin.math.roundToInt

/**
 * Only an explicit true counts as available.
 */
fun Product.isAvailable(): Boolean {
    return available == true
}

fun Product.showSizes(menu: Menu): Boolean {
    return hasPanSizes(menu)
}

/**
 * Null or empty specs give false; more than one spec in the category with id "1" gives true;
 * otherwise true if any spec resolves to a combined pan size.
 */
fun Product.hasPanSizes(menu: Menu): Boolean {
    specs?.let {
        if (it.isNotEmpty()) {
            if (it.size > 1) {
                // get product category
                val productCategory = menu.getCategoryByProductId(id)
                if (productCategory?.id == "1") return true
            }

            // other pan sizes
            return findProductPanSizes(menu).any()
        }
    }

    return false
}

/**
 * Specs whose pan or combined entry cannot be found are skipped, so the result can be shorter than
 * specs and can repeat entries.
 */
fun Product.findProductPanSizes(menu: Menu): List<Combined> = mutableListOf<Combined>().apply {
    specs.orEmpty().forEach { spec ->
        spec?.findDefaultPan(menu)?.let { pan ->
            pan.findSelectedCombined(menu)?.let { combined ->
                add(combined)
            }
        }
    }
}

/**
 * Nulls are removed and equal sizes collapsed by distinct, keeping the order in which they were
 * first seen.
 */
fun Product.findSizes(menu: Menu): List<Size> = mutableListOf<Size?>().apply {
    specs?.forEach { spec ->
        spec?.findDefaultPan(menu)?.let { pan ->
            pan.findSelectedCombined(menu)?.let { combined ->
                add(combined.findAndSetAvailableSize(menu))
            }
        }
    }
}.filterNotNull().distinct().toList()

fun findProductStarter(
    menuCategory: MenuCategory?,
    swapProductId: String?,
    menu: Menu
): Product? {
    // With a null menuCategory the left side is null, so this matches a null category or one with
    // a null id.
    return menu.menuCategories?.firstOrNull { starterCategory ->
        menuCategory?.id == starterCategory?.id
    }?.products?.firstOrNull { starterProduct ->
        starterProduct?.id == swapProductId
    }
}

fun Spec.findSpec(
    menuCategory: MenuCategory?,
    product: Product,
    swapSpecId: String?,
    menu: Menu
): Spec? {

    // first category with the given id that contains the product
    return menu.menuCategories?.firstOrNull { starterCategory ->
        menuCategory?.id == starterCategory?.id &&
            starterCategory?.products?.any { starterProduct -> product.id == starterProduct?.id } == true
    }?.products?.firstOrNull { starterProduct ->
        product.id == starterProduct?.id
    }?.specs?.firstOrNull { starterSpec ->
        starterSpec?.id == swapSpecId
    }
}

fun Topping.findToppingQuantityName(menu: Menu): String? {
    // Both sides are parsed to Double and printed again, so "2" matches "2.00" because both become
    // "2.0"; a null quantityString or non-numeric text throws.
    return menu.toppingGroups?.firstOrNull { toppingGroup ->
        toppingGroup?.type == type
    }?.quantities?.firstOrNull { quantity ->
        quantity?.quantity?.toDouble()?.toString() == this.quantityString!!.toDouble().toString()
    }?.title
}

fun Topping.findTopDetails(category: MenuCategory): Topping? {
    // The copy carries this topping's quantity onto the category's topping; null when the id is
    // not in the category.
    return category.toppings?.firstOrNull { topping ->
        topping?.id == this.id
    }?.copy(quantityString = this.quantityString)
}

fun Topping.findToppingDefaultPrice(menu: Menu): String? {
    // Price comes from the first category containing the id, even if later categories list it with
    // another price.
    return menu.menuCategories?.firstOrNull { category ->
        category?.toppings?.any { topping -> topping?.id == this.id } == true
    }?.toppings?.firstOrNull { topping ->
        topping?.id == this.id
    }?.price
}

fun ProductTopping.findToppingDetails(category: MenuCategory): Topping? {
    // A missing quantity becomes "0.0" on the copy.
    return category.toppings?.firstOrNull { topping ->
        topping?.id == this.id
    }?.copy(quantityString = this.quantity ?: "0.0")
}

fun Product.findCategoryByOriginId(menu: Menu): MenuCategory? {
    return menu.menuCategories?.firstOrNull { category ->
        category?.id == originCategoryId
    }
}

/**
 * Finds the category by membership of this product's id, unlike findCategoryByOriginId, which uses
 * originCategoryId.
 */
fun Product.findCategory(menu: Menu): MenuCategory? {
    return menu.menuCategories?.firstOrNull { category ->
        category?.products?.any { product -> product?.id == this.id } == true
    }
}

fun Product.findProductCategory(menu: Menu): MenuCategory? {
    return menu.menuCategories?.firstOrNull { category ->
        category?.products?.any { product -> this.id == product?.id } == true
    }
}

fun Product.findMSpec(): Spec? {
    return specs?.firstOrNull()
}

/**
 * Prefers the spec whose id equals defaultSpecId, else the first spec; null or empty specs give
 * null.
 */
fun Product.findDefaultSpec(): Spec? {
    specs?.let {
        return it.firstOrNull { spec ->
            spec?.id == defaultSpecId
        } ?: it.firstOrNull()
    }
    return null
}

fun Product.findSelectedSpec(selected: Combined?): Spec? {
    // A null selected gives a null pansizeId, which matches the first spec whose pansizeId is also
    // null before falling back to the default spec.
    return specs?.firstOrNull { spec ->
        spec?.pansizeId == selected?.pansizeId
    } ?: findDefaultSpec()
}

fun Spec.findDefaultPan(menu: Menu): Pan? {

    // With no matching combined entry, combined?.pan is null, so the pan search below matches a
    // pan whose pan field is null.
    val combined = menu.pansizes?.combined?.firstOrNull { combined ->
        combined?.pansizeId == pansizeId
    }

    return menu.pansizes?.pans?.firstOrNull { pan ->
        pan?.pan == combined?.pan
    }?.apply {
        // Availability defaults to true when the combined entry or its flag is missing.
        isAvailable = combined?.available ?: true
    }

}

/**
 * A null controller or menu gives null.
 */
fun Product.findCategoryToppings(menuController: MenuController?): List<Topping?>? {
    val category = menuController?.menu?.let {
        findCategoryByOriginId(it)
    }

    return category?.toppings
}

/**
 * The category topping's own non-empty price wins over the spec's toppingPrice; e.g. spec "1.50"
 * with topping "2.00" gives "2.00", and with an empty topping price gives "1.50". No category, no
 * toppings or no id match gives "".
 */
fun Product.getToppingPrice(
    topping: ProductTopping?,
    spec: Spec?,
    menu: Menu
): String {

    menu?.let {
        val category = it.getCategoryByProductId(
            this.id
        )
        category?.toppings?.apply {
            var price = ""
            forEach { _topping ->
                if (_topping?.id == topping?.id) {
                    price = if (spec?.toppingPrice?.isNotEmpty() == true) {
                        spec.toppingPrice.toString()
                    } else {
                        ""
                    }

                    if (_topping?.price?.isNotEmpty() == true) {
                        price = _topping.price.toString()
                    }
                }

            }
            // This return leaves getToppingPrice itself, not only the apply block.
            return price
        }
    } ?: run {
        return ""
    }

    return ""
}

fun Product.findDefaultPrice(): String {
    // Any one of the three flags switches to the first spec instead of the default spec.
    val spec = if (FeatureFlags.pricesFromFirstSpec() || FeatureFlags.showsFirstSpecPrice() || FeatureFlags.defaultsToFirstSpec()) {
        this.findMSpec()
    } else {
        this.findDefaultSpec()
    }
    // Only a null spec or null price becomes "0.00"; an empty price stays empty.
    return spec?.price ?: "0.00"
}

fun Spec.getPanSpecDescription(menu: Menu): String {

    val pan = findDefaultPan(menu)
    val size = pan?.findSelectedCombined(menu)?.findSize(menu)

    val sizeName = size?.sizeName ?: ""
    val panName = pan?.panName ?: ""

    // Missing parts become empty, so a size "Large" with no pan gives "Large " with a trailing
    // space.
    return "$sizeName $panName"
}

/**
 * Replaces productToppings entirely, one entry per category topping, with each entry's id and
 * quantityString.
 */
fun Product.fillProductToppingsFromCategoryToppings(category: MenuCategory?) {
    val toppings = mutableListOf<ProductTopping>()
    category?.toppings?.forEach {
        toppings.add(ProductTopping(id = it?.id, quantity = it?.quantityString))
    }

    productToppings = toppings
}

/**
 * Returns only the chargeable toppings. Example: included [A, B], selected [A, B, C] gives extras
 * [C], and 3 - 2 equals 1, so [C] is returned. Selected [A, C] gives extras [C], but 2 - 2 differs
 * from 1 and A, B are not all present, so the change path drops C, the first priced extra, and
 * returns [] unless isFromUpsell.
 */
fun Product.toppingsToCalculatePrice(
    selectedToppings: List<ProductTopping>?,
    spec: Spec?,
    menu: Menu,
    isFromUpsell: Boolean = false
): List<ProductTopping> {

    val singleSelectedToppings = getSingleSelectedToppings(selectedToppings)
    val requiredToppingsSize = productToppings?.size ?: 0
    val newRequiredToppingsSize = selectedToppings?.size ?: 0

    if (menu.rules?.allowChange == true && FeatureFlags.isAllowChangeEnabled()) {

        if ((selectedToppings?.containsAll(productToppings.orEmpty()) == true
                    && singleSelectedToppings.isEmpty()) ||
            newRequiredToppingsSize - requiredToppingsSize == singleSelectedToppings.size
        )
            return singleSelectedToppings


        val toppingsList = mutableListOf<ProductTopping>()
        allowChangePriceCalculation(
            toppingsList,
            singleSelectedToppings,
            spec,
            menu,
            isFromUpsell
        )
        return toppingsList.toList()
    }

    return singleSelectedToppings
}

/**
 * A selected topping absent from productToppings is kept as is; one present with a higher quantity
 * is kept with only the excess, e.g. included "1.0" and selected "2.0" gives "1.0"; one with an
 * equal or lower quantity is dropped. Non-numeric quantities throw.
 */
private fun Product.getSingleSelectedToppings(selectedToppings: List<ProductTopping>?): MutableList<ProductTopping> {
    val singleSelectedToppings = mutableListOf<ProductTopping>()
    return singleSelectedToppings.apply {
        selectedToppings?.forEach { selectedTopping ->
            var isFound = false
            productToppings?.forEach { productTopping ->
                if (!isFound && productTopping?.id == selectedTopping?.id) {

                    var selectedToppingQuantity = 0.0
                    var afterSubtractFromSelectedQuantity = 0.0
                    selectedToppingQuantity = selectedTopping?.quantity?.toDouble() ?: 0.0
                    afterSubtractFromSelectedQuantity = productTopping?.quantity?.toDouble() ?: 0.0


                    if (selectedToppingQuantity > afterSubtractFromSelectedQuantity) {
                        selectedToppingQuantity = selectedTopping?.quantity?.toDouble() ?: 0.0
                        val requiredToppingQuantity =
                            productToppings?.firstOrNull { requiredTopping -> requiredTopping?.id == selectedTopping.id }?.quantity?.toDouble()
                                ?: 0.0
                        afterSubtractFromSelectedQuantity =
                            selectedToppingQuantity - requiredToppingQuantity
                        add(selectedTopping.copy(quantity = "$afterSubtractFromSelectedQuantity"))

                        // isFound stops a second included entry with the same id from adding the
                        // topping again.
                        isFound = true
                    }
                }
            }
            if (!isFound && productToppings?.firstOrNull { requiredTopping -> requiredTopping?.id == selectedTopping?.id } == null) add(selectedTopping)
        }
    }
}

fun Product.calculateToppingsPrice(
    toppings: List<ProductTopping>,
    spec: Spec?,
    menu: Menu
): Double? {
    // The category is found by membership, not by originCategoryId as in findCategoryToppings.
    val category = findCategory(menu)

    var toppingsPrice = 0.0

    toppings.forEach { productTopping ->
        category?.toppings?.forEach { topping ->
            if (topping?.id == productTopping?.id) {

                val panPrice = spec?.price
                val specToppingPrice = spec?.toppingPrice
                val zeroPrice = 0.0

                // The spec's toppingPrice is used only when the spec also has a non-empty base
                // price; otherwise unpriced toppings cost zero.
                val defaultToppingPrice =
                    if (!panPrice.isNullOrEmpty() && specToppingPrice != null) specToppingPrice.toDouble()
                    else zeroPrice

                // Quantities are rounded with roundToInt, so "1.5" counts as 2 and "1.5" of a
                // "0.80" topping adds 1.60.
                val toppingPrice =
                    if (!topping?.price.isNullOrEmpty()) {
                        (topping?.price?.toDouble() ?: 0.0) * (productTopping?.quantity?.toDouble()?.roundToInt() ?: 0)
                    } else {
                        (productTopping?.quantity?.toDouble()?.roundToInt() ?: 0) * defaultToppingPrice
                    }

                toppingsPrice += toppingPrice
            }
        }
    }

    return toppingsPrice
}

/**
 * Keeps specs whose id is in selectedSpecs; if none match or the list is null, the copy keeps all
 * original specs.
 */
fun Product.selectedSpecs(selectedSpecs: List<String?>?): Product {

    val newSpecs = mutableListOf<Spec?>()

    specs?.forEach {
        if (selectedSpecs?.contains(it?.id) == true) {
            newSpecs.add(it)
        }
    }


    return this.copy(
        specs = newSpecs.ifEmpty {
            this.specs
        }
    )
}

fun Product.calculateSelectedPrice(
    selectedProduct: BasketProduct,
    selectedToppings: List<ProductTopping>?,
    menu: Menu,
    isFromUpsell: Boolean = false
): Double? {

    // The spec is chosen by matching its id to the basket product's id.
    val spec = specs?.firstOrNull { it?.id == selectedProduct.id }
    val toppingsToCalculatePrice =
        toppingsToCalculatePrice(selectedToppings, spec, menu, isFromUpsell)
    // A missing or empty spec price starts from 0.00.
    val startPrice = (spec?.price?.takeIf { price -> price.isNotEmpty() } ?: "0.00").toDouble()
    val toppingsPrice = calculateToppingsPrice(toppingsToCalculatePrice, spec, menu)

    return startPrice + (toppingsPrice ?: 0.0)
}

/**
 * Removes the first topping that getToppingPrice prices from the caller's selectedToppings list
 * unless isFromUpsell, then appends what remains to otherToppings.
 */
fun Product.allowChangePriceCalculation(
    otherToppings: MutableList<ProductTopping>,
    selectedToppings: MutableList<ProductTopping>,
    spec: Spec?,
    menu: Menu,
    isFromUpsell: Boolean = false
) {
    var oneOfExceedingPriceNotEmpty: ProductTopping? = null

    for (productTopping in selectedToppings) {
        if (getToppingPrice(productTopping, spec, menu).isNotEmpty()) {
            oneOfExceedingPriceNotEmpty = productTopping
            break

        }
    }

    // drop the first priced topping unless it comes from upsell
    if (oneOfExceedingPriceNotEmpty != null && !isFromUpsell) selectedToppings.remove(
        oneOfExceedingPriceNotEmpty
    )

    otherToppings.addAll(selectedToppings)
}

/**
 * Product toppings whose id is not in the category are skipped.
 */
fun List<ProductTopping?>.convertToToppings(
    category: MenuCategory,
    toppingsGroup: List<ToppingsGroup?>?
): MutableList<Topping?> = mutableListOf<Topping?>().apply {
    this@convertToToppings.forEach { productTopping ->
        category.toppings?.firstOrNull { categoryTopping ->
            categoryTopping?.id == productTopping?.id
        }?.let { topping ->
            val defaultQuantity = productTopping?.quantity ?: toppingsGroup?.firstOrNull {
                it?.type == topping.type
            }?.quantities?.firstOrNull { quantity ->
                quantity?.quantity?.toDouble()?.toInt() == 1
            }?.quantity ?: "1.0"

            add(
                topping.copy(quantityString = defaultQuantity)
            )
        }
    }
}
