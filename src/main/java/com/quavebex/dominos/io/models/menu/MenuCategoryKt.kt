package com.quavebex.dominos.io.models.menu

/**
 * Stamps each product with its current list position.
 */
fun MenuCategory.sortProducts() {
    this.products?.onEachIndexed { index, product ->
        product?.sorting = index
    }
}

fun MenuCategory.sortToppings() {
    this.toppings?.onEachIndexed { index, topping ->
        topping?.sorting = index
    }
}

/**
 * Get all of the products that we can show in the current category,
 * This method takes into account all pizza_groups enabled under current menu.
 */
fun MenuCategory.getFilteredGroupProducts(menu: Menu): List<Product?>? {
    val products = mutableListOf<Product?>()
    // Only an explicit false skips grouping; null continues. Both early returns hand back the
    // category's own list, not a copy.
    if (menu.hasPizzaGroups == false) return this.products

    val groupIds = menu.getProductGroupIds(this)
    if (groupIds.isEmpty()) return this.products

    // Group products are added first
    products.addAll(menu.getProductGroups(this))

    // Products whose id is in groupIds are left out. The rest keep their original order after the
    // group products.
    this.products?.forEach { product ->
        val foundGroupId = groupIds.takeIf { it.isNotEmpty() }?.filter { it == product?.id }
        if ((foundGroupId?.size ?: 0) == 0) {
            products.add(product)
        }
    }

    return products
}

fun MenuCategory.getUpsellProducts(): List<Product?> {
    val upsellProducts = mutableListOf<Product?>()

    // Null entries pass both checks and are included.
    this.products?.forEach { product ->
        /**
         * If upsell key does not exists or is != than 0 means we can treat it as upsell product.
         */
        if (product?.upsell != null && product.upsell == 0) return@forEach
        // Exhausted products are never offered, whatever their upsell value.
        if (product?.exhausted == true) return@forEach

        upsellProducts.add(product)
    }

    return upsellProducts
}
