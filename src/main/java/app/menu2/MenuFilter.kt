/*
 * Narrows a menu category's products to those tagged by its selected filters and keeps the
 * filters' availability in step with that result. updateFilterSelection rebuilds the cached
 * product list and marks available only the filters whose ids appear on the matching products.
 * clearFilters deselects every filter and restores them all. Categories are addressed by their
 * index in the controller's menu, and listeners are kept in a map keyed by category id.
 */
package app.menu2

import app.basket.MenuController
import com.quavebex.dominos.io.models.menu.Data
import com.quavebex.dominos.io.models.menu.MenuCategory
import com.quavebex.dominos.io.models.menu.Product
import com.quavebex.dominos.io.models.menu.fillFiltersPerCategory

class MenuFilter {
    /**
     * Cache of products that match the selected filters. It is built again on each selection and
     * cleared when no filter is selected.
     */
    private var fillFilters: MutableList<Product?>? = ArrayList<Product?>()

    /**
     * Holds one listener per category id. Setting the same id again replaces the earlier listener,
     * and setting null stores null.
     */
    private val listeners = HashMap<Int, FilterListener?>()

    interface FilterListener {
        // It has an empty default body, so implementers override it only when they need it.
        fun onFilteredProducts(filters: List<Data?>?) {
        }
    }

    fun fillFilters(controller: MenuController?) {
        if (controller != null) {
            val menu = controller.menu
            if (menu != null) {
                menu.fillFiltersPerCategory()
            }
        }
    }

    fun getFiltersForCategory(controller: MenuController?, selectedCategory: Int): List<Data?> {
        // Returns an empty list for a missing controller, a menu without filters or a negative
        // index, and also when the category or its filters are null.
        if (controller == null || !controller.hasFilter() || selectedCategory < 0) {
            return ArrayList<Data?>()
        }

        val category: MenuCategory? = controller.menu!!.menuCategories?.get(selectedCategory)
        return category?.filters ?: ArrayList<Data?>()
    }

    /**
     * Deselects every filter of the category at selectedCategory and makes them all available
     * again; the cache of filtered products is emptied with them.
     */
    fun clearFilters(controller: MenuController?, selectedCategory: Int) {
        val filters = getFiltersForCategory(controller, selectedCategory)
        for (data in filters) {
            data?.isSelected = false
        }
        // The cache is emptied even when no filters were found for the category.
        fillFilters?.clear()
        setFiltersAvailable(filters, true)
    }

    fun getListener(categoryId: Int): FilterListener? {
        return listeners[categoryId]
    }

    /**
     * Returns the products whose filterTag list contains the id of at least one selected filter,
     * sorted by sorting. Example: A is selected and B is not; P is tagged [A] and Q is tagged [B].
     * The result is [P].
     */
    fun filterProducts(
        products: List<Product?>?,
        filters: List<Data?>?
    ): MutableList<Product?> {
        val list: MutableList<Product?> = ArrayList<Product?>()
        if (filters != null) {
            for (d in filters) {
                if (products == null) {
                    continue
                }
                for (product in products) {
                    if (product == null) {
                        continue
                    }
                    // Products without tags can never match, so they are skipped.
                    val productTags = product.filterTag ?: continue
                    for (filterTag in productTags) {
                        if (filterTag == d?.id && d?.isSelected == true) {
                            // A product matched by several selected filters is added only once. It
                            // is skipped when a product with the same id is already collected.
                            if (!hasProduct(list, product.id ?: "")) {
                                list.add(product)
                            }
                        }
                    }
                }
            }
        }
        // The sort is ascending by sorting, and compareValues puts null sorting values first.
        return list.sortedWith(ProductSortingComparator()).toMutableList()
    }

    fun hasFilters(category: MenuCategory?): Boolean {
        // A vegan category reports no filters even when its filter list is not empty.
        if (category != null && category.isVeganCategory()) {
            return false
        }
        return (category?.filters?.size ?: 0) > 0
    }

    private fun hasProduct(products: List<Product?>?, productId: String): Boolean {
        if (products != null) {
            for (product in products) {
                if (product?.id == productId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns true as soon as one non-null filter is selected. A null or empty list gives false.
     */
    fun hasSelectedFilters(filters: List<Data?>?): Boolean {
        if (filters != null) {
            for (data in filters) {
                if (data?.isSelected == true) {
                    return true
                }
            }
        }
        return false
    }

    fun anySelected(filters: List<Data?>?): Boolean {
        if (filters != null) {
            for (data in filters) {
                if (data?.isSelected == true) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Null entries in the list are skipped.
     */
    private fun setFiltersAvailable(filters: List<Data?>?, available: Boolean) {
        if (filters != null) {
            for (data in filters) {
                data?.makeAvailable(available)
            }
        }
    }

    fun setListener(categoryId: Int, listener: FilterListener?) {
        listeners[categoryId] = listener
    }

    fun updateFilterSelection(controller: MenuController?, categoryId: Int) {
        // categoryId is an index into menuCategories, as in getFiltersForCategory; a negative one
        // returns without touching any filter.
        if (controller == null || !controller.hasFilter() || categoryId < 0) {
            return
        }
        // With a selection, products are matched against this category's own products and its
        // filter list.
        val category: MenuCategory? = controller.menu!!.menuCategories?.get(categoryId)
        val filters: List<Data?> = category?.filters ?: ArrayList<Data?>()
        val tags: MutableList<String?> = ArrayList<String?>()
        if (hasSelectedFilters(filters)) {
            for (d in filters) {
                if (d?.isSelected == true) {
                    // The cache is built anew from this category's products and its current
                    // selection, so no other category's or earlier selection's products remain.
                    fillFilters = filterProducts(category?.products, filters)
                    // Collects every tag of every matching product, including tags of filters that
                    // are not selected. Duplicates are removed later.
                    val list = fillFilters
                    if (list != null) {
                        for (product in list) {
                            val productTags = product?.filterTag
                            if (productTags != null) {
                                for (filterTag in productTags) {
                                    tags.add(filterTag)
                                }
                            }
                        }
                    }
                    // Every filter is first marked unavailable. Then only those whose id occurs
                    // among the collected tags are marked available again. Example: A is selected
                    // and the matching product is tagged [A, C], so A and C become available and B
                    // stays unavailable.
                    setFiltersAvailable(filters, false)
                    for (s in tags.toSet().toList()) { // distinct
                        val data = filters.firstOrNull { it?.id.equals(s) }
                        data?.makeAvailable(true)
                    }
                }
            }
        } else {
            // Without a selection the cache is emptied and every filter is available again.
            fillFilters?.clear()
            setFiltersAvailable(filters, true)
        }
    }

    private class ProductSortingComparator : Comparator<Product?> {
        override fun compare(a: Product?, b: Product?): Int {
            // Orders by sorting ascending, with null products or null sorting values first.
            return compareValues(a?.sorting, b?.sorting)
        }
    }
}
