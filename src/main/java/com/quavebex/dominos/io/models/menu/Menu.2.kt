package com.quavebex.dominos.io.models.menu

import app.basket.MenuController
import app.util.FeatureFlags

fun Menu.isPizza(spec: String?): Boolean {
    return findPizzaCategory()?.products?.any { product -> product?.specs?.any { it?.id == spec } == true } == true
}

fun Menu.isPizza(products: List<Product?>): Boolean {
    return products.any { product ->
        product?.specs?.any { spec ->
            isPizza(spec?.id)
        } == true
    }
}

fun fillFilterProducts(menuController: MenuController) {
    menuController.menu.menuCategories?.forEach { category ->
        if (category?.isFilter ==true){
            category.products = findFilterProductsByFilterTagOFAllProducts(category.id, menuController)
        }
    }
}

fun Menu.fillFiltersPerCategory() {
    menuCategories?.forEach { category ->
        category?.fillFiltersPerCategory(this)
    }
}

/**
 * Appends a catch-all pizza group with the given title and reorders the products
 * of the pizza categories by pizza group
 */
fun Menu.filterGroup(title: String) {
    if (hasPizzaGroups == true) {
        // Appends at the end, so the catch-all group "0" is visited last and ungrouped products
        // follow all grouped ones. The non-null assertion throws if hasPizzaGroups is true but
        // pizzaGroups is null.
        pizzaGroups?.add(pizzaGroups?.size!!, PizzaGroup("0", title))
        // This list is created once, outside the category loop, so every later pizza category also
        // receives the products collected from earlier ones.
        val products = ArrayList<Product?>()
        menuCategories?.forEach { category ->
            if (category?.isPizzaCategory == true) {
                // The group loop is on the outside, so the result is ordered by group. Products
                // whose group id matches no group are left out.
                pizzaGroups?.forEach {  pizzaGroup ->
                    category.products?.forEach { product ->
                        when {
                            product?.pizzaGroupId == pizzaGroup?.id -> {
                                product?.pizzaGroupName = pizzaGroup?.name
                                products.add(product)
                            }
                            // Products without a group land only in the catch-all group "0". A
                            // product whose own group id is "0" already matched the branch above.
                            product?.pizzaGroupId == null -> {
                                if (pizzaGroup?.id == "0") {
                                    product?.pizzaGroupName = pizzaGroup?.name
                                    products.add(product)
                                }
                            }
                        }
                    }
                }

                // Replaces the contents of the existing list in place rather than assigning a new
                // one.
                category.products?.clear()
                category.products?.addAll(products)
            }
        }
    }
}

fun Menu.findCombo(comboId: String?): Combo? {
    return this.combos?.compos?.find { combo -> combo?.id == comboId }
}

private fun findFilterProductsByFilterTagOFAllProducts(
        filterId: String?,
        menuController: MenuController?
): List<Product?> {
    val products = ArrayList<Product?>()
    // Every product's originCategoryId is overwritten while the search runs, as a side effect.
    menuController?.menu?.menuCategories?.forEach { category ->
        category?.products?.forEach { product ->
            setCategoryId(product, category.id)
            // A product is added once for each tag that contains filterId as a substring, so it
            // can appear more than once. filterId must be non-null whenever a product has tags.
            product?.filterTag?.forEach {
                if (it.contains(filterId!!)) {
                    products.addAll(listOf(product))
                }
            }
        }
    }
    return products
}

/**
 * Maps all prod categories of [Menu] to a list of half and half products
 * @return list of half n half products
 */
fun Menu.findHalfAndHalfProducts(): List<Product?> {
    val halfAndHalfProducts = mutableListOf<Product?>()
    menuCategories?.forEach { category ->
        category?.products?.let { prods ->
           val products= prods.filter {
                this.half?.products?.contains(it?.id) == true
            }
            // Copies, so callers can change the results without touching the menu.
            halfAndHalfProducts.addAll(products.map { product ->  product?.copy() }.toList())
        }
    }
    return halfAndHalfProducts
}

fun Menu.findOfferProducts(step: Step?): List<Product?> {
    val products = mutableListOf<Product?>()
    // The index of each step entry becomes the product's sorting value. For example, the third
    // combo product gets sorting 2.
    step?.comboProducts?.forEachIndexed { sorting, comboProduct ->
        menuCategories?.forEach {
            it?.products?.forEach { prod ->
                if (comboProduct?.id == prod?.id && prod != null && prod.isAvailable()) {
                    // The copy keeps spec selection and sorting off the shared menu product.
                    val product = prod.copy()
                    // If the step lists the same id more than once, the spec ids always come from
                    // the first entry.
                    val specIds = step.comboProducts?.firstOrNull { it?.id == prod.id }?.specIds
                    val selectedProduct = product.selectedSpecs(specIds)
                    selectedProduct.sorting = sorting
                    products.add(selectedProduct)
                }
            }
        }
    }
    // Removes products that are equal to each other and keeps the first occurrence.
    return products.toSet().toMutableList()

}

fun Menu.findPizzaCategory(): MenuCategory? {
    return menuCategories?.firstOrNull { it?.isPizzaCategory == true }
}
/**
 * Find product by ID
 *@return product
 **/
fun Menu.findProduct(productId: String?): Product? {
    // If the id occurs in several categories, the first category's product is returned.
    return menuCategories?.firstOrNull { category ->
        category?.products?.any { it?.id == productId } == true
    }?.products?.firstOrNull { it?.id == productId }
}

fun Menu.findProducts(step: Step?): List<Product?> {
    val products = mutableListOf<Product?>()
    menuCategories?.forEach { category ->
        category?.products?.let { prods ->
            val product = prods.filter {
                step != null && step.comboProducts?.mapNotNull { comboProduct -> comboProduct?.let(ComboProduct::id) }
                        ?.contains(it?.id) == true
            }
            products.addAll( product.map {  prod ->
                val p = prod?.copy()
                val specIds =if (step != null)  step.comboProducts?.firstOrNull { it?.id == prod?.id }?.specIds else null
                p?.selectedSpecs(specIds)
            })
        }
    }
    return products
}



/**
 * Maps a list of all Menu products that are considered as upsell
 * @return list of products
 **/
fun Menu.getBasketSuggestions(): List<Product?> {
    val products = mutableListOf<Product?>()
    menuCategories?.forEach {
        it?.getUpsellProducts()?.let { prods -> products.addAll(prods) }
    }
    // compareValues puts products with a null upsell first.
    return products.sortedWith(Comparator { product, product1 -> compareValues(product?.upsell, product1?.upsell) }).toMutableList()
}

fun Menu.getCategoryByProductId(id:String? ): MenuCategory? {
    menuCategories?.forEach {  category ->
        val product = category?.products?.firstOrNull { it?.id == id }
        if ( product != null){
            return category
        }
    }
    return null
}

fun Menu.getEuroRateForBG(): String? {
    return if (FeatureFlags.instance.isEuroRateEnabled()) euroRate else null
}

/**
 * Collects the product ids of all groups that belong to the given category
 * @return list of product ids
 **/
fun Menu.getProductGroupIds(menuCategory: MenuCategory?): List<String> {
    val ids = mutableListOf<String>()
    productGroups?.filter { it?.catId == menuCategory?.id }?.forEach {
        it?.productIds?.forEach {
            ids.add(it)
        }
    }
    return ids
}

/**
 * Maps a list of all Menu products that are part of a group by category id
 * @return list of products
 **/
fun Menu.getProductGroups(menuCategory: MenuCategory?): List<Product?> {
    val groupProducts = mutableListOf<Product?>()
    productGroups?.filter { it?.catId == menuCategory?.id }?.forEach { productGroup ->
        hasProducts(menuCategory, productGroup)?.let {
            groupProducts.add(Product().apply {
                groupId = productGroup?.id
                name = productGroup?.name
                description = productGroup?.description
                imageUrl = productGroup?.imageUrl ?: it.imageUrl
                sorting = -1
                hasGroup = true
            })
        }
    }
    return groupProducts
}

/**
 * Finds the first product of the group that exists in the given category
 * @return product or null
 **/
private fun hasProducts(menuCategory: MenuCategory?, productGroup: ProductGroup?): Product? {
   productGroup?.productIds?.forEach {
        // A category with a null or empty id never matches.
        val product = menuCategory?.takeIf { it.id?.isNotEmpty() == true }
        ?.products?.filter { prod -> prod?.id == it }
        ?.ifEmpty { null }
        product?.forEach {
           return  it
        }
    }
    return null
}
private fun setCategoryId(product: Product?, categoryId: String?) {
    // A null category id is stored as "".
    product?.originCategoryId = categoryId?.run { categoryId } ?: ""
}

/**
 * Sorts the toppings of every category and the products of the pizza categories
 * when the menu has no pizza groups
 */
fun Menu.sortProductAndToppings() {
    menuCategories?.forEach {
        it?.sortToppings()
        // A null hasPizzaGroups also skips product sorting.
        if (it?.isPizzaCategory == true && hasPizzaGroups == false) it.sortProducts()
    }
}

fun  Menu.sortProductsPerCat() {
    menuCategories?.forEach { it?.sortProducts() }
}

fun Menu.sortToppingsPerCat() {
    menuCategories?.forEach { it?.sortToppings() }
}
