/*
 * Holds a restaurant menu that Gson fills from JSON keys, lets it travel through an Android
 * Parcel, and adds extension functions that look up, copy, regroup and sort its categories and
 * products. Parceling writes each field as a presence flag followed by its content, and CREATOR
 * reads them back in the same order, so the two must change together. The lookup functions read
 * categories without changing them, though several return copy() results carrying the specs a
 * combo step selects. filterGroup, fillFilterProducts and the sort functions rewrite or reorder
 * category product lists in place, so what later calls see depends on which of these ran first.
 */
package com.quavebex.dominos.io.models.menu

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.quavebex.dominos.io.models._base.BaseResponse
import app.basket.MenuController
import app.util.FeatureFlags
import kotlinx.parcelize.parcelableCreator

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-arg constructor and a
 * key missing from the JSON keeps its default; a key explicitly set to null still yields null,
 * even for the list fields.
 */
data class Menu constructor(
    @Expose @SerializedName("settings")
    val settings: Settings? = null,

    @Expose @SerializedName("rules")
    val rules: Rule? = null,

    @Expose @SerializedName("filters")
    val filter: Filter? = null,

    @Expose @SerializedName("upsells")
    val upSell: UpSell? = null,

    @Expose @SerializedName("categories")
    val menuCategories: List<MenuCategory?>? = arrayListOf(),

    @Expose @SerializedName("topping_groups")
    val toppingGroups: List<ToppingsGroup?>? = arrayListOf(),

    @Expose @SerializedName("pansizes")
    val pansizes: MenuPanSize? = null,

    @Expose @SerializedName("combos")
    val combos: MenuCombo? = null,

    @Expose @SerializedName("donation")
    val donation: Donation? = null,

    @Expose @SerializedName("half")
    val half: Half? = null,

    @Expose @SerializedName("tips")
    val tips: Tips? = null,

    @Expose @SerializedName("pizza_groups")
    val pizzaGroups: MutableList<PizzaGroup?>? = arrayListOf(),

    @Expose @SerializedName("pizza_groups_active")
    val hasPizzaGroups: Boolean? = false,

    @Expose @SerializedName("product_groups")
    val productGroups: List<ProductGroup?>? = arrayListOf(),

    @Expose @SerializedName("euro_rate")
    val euroRate: String? = null
) : BaseResponse(), Parcelable {

    /**
     * Drops null entries and categories whose isCategoryVisible is false; the result is null only
     * when menuCategories itself is null.
     */
    val getAvailableCategories: List<MenuCategory?>?
        get() {
            return menuCategories?.filter { e -> e != null && e.isCategoryVisible() }
        }

    /**
     * Prices show only when a rules object exists and calculationsPriceHidden is not true, so a
     * null flag shows prices while a missing rules object hides them.
     */
    val showProductPrices: Boolean
        get() {
            return rules != null && rules.calculationsPriceHidden != true
        }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable field becomes an int flag (0 for null, 1 for present) followed by its data;
     * lists add their size and then a flag per element, so [a, null] is written as 1, 2, 1, a's
     * data, 0. The parcel holds no field names, so this sequence must match createFromParcel step
     * for step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            if (settings == null) writeInt(0)
            else {
                writeInt(1)
                settings.writeToParcel(dest, flags)
            }

            if (rules == null) writeInt(0)
            else {
                writeInt(1)
                rules.writeToParcel(dest, flags)
            }

            if (filter == null) writeInt(0)
            else {
                writeInt(1)
                filter.writeToParcel(dest, flags)
            }

            if (upSell == null) writeInt(0)
            else {
                writeInt(1)
                upSell.writeToParcel(dest, flags)
            }

            if (menuCategories == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(menuCategories.size)
                menuCategories.forEach { e ->
                    if (e == null) writeInt(0)
                    else {
                        writeInt(1)
                        e.writeToParcel(dest, flags)
                    }
                }
            }

            if (toppingGroups == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(toppingGroups.size)
                toppingGroups.forEach { e ->
                    if (e == null) writeInt(0)
                    else {
                        writeInt(1)
                        e.writeToParcel(dest, flags)
                    }
                }
            }

            if (pansizes == null) writeInt(0)
            else {
                writeInt(1)
                pansizes.writeToParcel(dest, flags)
            }

            if (combos == null) writeInt(0)
            else {
                writeInt(1)
                combos.writeToParcel(dest, flags)
            }

            if (donation == null) writeInt(0)
            else {
                writeInt(1)
                donation.writeToParcel(dest, flags)
            }

            if (half == null) writeInt(0)
            else {
                writeInt(1)
                half.writeToParcel(dest, flags)
            }

            if (tips == null) writeInt(0)
            else {
                writeInt(1)
                tips.writeToParcel(dest, flags)
            }

            if (pizzaGroups == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(pizzaGroups.size)
                pizzaGroups.forEach { e ->
                    if (e == null) writeInt(0)
                    else {
                        writeInt(1)
                        e.writeToParcel(dest, flags)
                    }
                }
            }

            // The Boolean takes two ints: the presence flag, then 1 for true or 0 for false.
            if (hasPizzaGroups == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (hasPizzaGroups) 1 else 0)
            }

            if (productGroups == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(productGroups.size)
                productGroups.forEach { e ->
                    if (e == null) writeInt(0)
                    else {
                        writeInt(1)
                        e.writeToParcel(dest, flags)
                    }
                }
            }

            // writeString accepts null directly, so euroRate needs no separate presence flag and
            // readString returns that null on the other side.
            writeString(euroRate)
        }
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when unparceling Menu.
     */
    companion object CREATOR : Parcelable.Creator<Menu> {
        override fun createFromParcel(parcel: Parcel): Menu {
            // Kotlin evaluates the arguments left to right, which is what makes each readInt
            // consume the next flag in the order writeToParcel wrote them; reordering the
            // constructor parameters or these arguments would misread the stream.
            return Menu(
                    if (parcel.readInt() == 0) null else Settings.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Rule.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Filter.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else UpSell.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ArrayList<MenuCategory?>().apply {
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            val element = if (parcel.readInt() == 0) null else MenuCategory.CREATOR.createFromParcel(parcel)
                            add(element)
                        }
                    },
                    if (parcel.readInt() == 0) null else ArrayList<ToppingsGroup?>().apply {
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            val element = if (parcel.readInt() == 0) null else ToppingsGroup.CREATOR.createFromParcel(parcel)
                            add(element)
                        }
                    },
                    if (parcel.readInt() == 0) null else parcelableCreator<MenuPanSize>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else MenuCombo.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Donation.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Half.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Tips.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ArrayList<PizzaGroup?>().apply {
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            val element = if (parcel.readInt() == 0) null else PizzaGroup.CREATOR.createFromParcel(parcel)
                            add(element)
                        }
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else ArrayList<ProductGroup?>().apply {
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            val element = if (parcel.readInt() == 0) null else ProductGroup.CREATOR.createFromParcel(parcel)
                            add(element)
                        }
                    },
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Menu?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * True when some product of the first pizza category has a spec with this id; false when there is
 * no pizza category. A null spec matches a spec whose id is null.
 */
fun Menu.isPizza(spec: String?): Boolean {
    return findPizzaCategory()?.products?.any { product -> product?.specs?.any { it?.id == spec } == true } == true
}

/**
 * Calls isPizza(spec) for every spec of every product, so the pizza category is rescanned once per
 * spec until the first match.
 */
fun Menu.isPizza(products: List<Product?>): Boolean {
    return products.any { product ->
        product?.specs?.any { spec ->
            isPizza(spec?.id)
        } == true
    }
}

/**
 * Each category flagged isFilter gets its product list replaced by every product in the menu whose
 * filterTag contains that category's id, collected across all categories including itself.
 */
fun fillFilterProducts(menuController: MenuController) {
    menuController.menu.menuCategories?.forEach { category ->
        if (category?.isFilter ==true){
            category.products = findFilterProductsByFilterTagOFAllProducts(category.id, menuController)
        }
    }
}

/**
 * Hands the whole menu to each non-null category's own fillFiltersPerCategory.
 */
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
    // Runs only when pizza_groups_active is true; otherwise the menu is left unchanged.
    if (hasPizzaGroups == true) {
        // The catch-all group takes id "0" and goes last, so products without a pizzaGroupId are
        // listed after every real group.
        pizzaGroups?.add(pizzaGroups?.size!!, PizzaGroup("0", title))
        // This list is created once, outside the category loop, and emptied for each pizza
        // category.
        val products = ArrayList<Product?>()
        menuCategories?.forEach { category ->
            if (category?.isPizzaCategory() == true) {
                products.clear()
                // Groups form the outer loop and products the inner one, so the result is ordered
                // by group and keeps the category's order within a group. For example, groups A
                // and B plus "0" with products p1(B), p2(no group), p3(A) give p3, p1, p2. A
                // product whose pizzaGroupId matches no group is not put back.
                pizzaGroups?.forEach {  pizzaGroup ->
                    category.products?.forEach { product ->
                        when {
                            product?.pizzaGroupId == pizzaGroup?.id -> {
                                product?.pizzaGroupName = pizzaGroup?.name
                                products.add(product)
                            }
                            product?.pizzaGroupId == null -> {
                                if (pizzaGroup?.id == "0") {
                                    product?.pizzaGroupName = pizzaGroup?.name
                                    products.add(product)
                                }
                            }
                        }
                    }
                }

                // The category's existing list object is refilled in place, so anything holding a
                // reference to category.products sees the new order.
                category.products?.clear()
                category.products?.addAll(products)
            }
        }
    }
}

/**
 * Returns the first combo in combos.compos with this id, or null when combos or its list is
 * absent.
 */
fun Menu.findCombo(comboId: String?): Combo? {
    return this.combos?.compos?.find { combo -> combo?.id == comboId }
}

/**
 * Returns the menu's own Product objects, not copies. Every product visited, matching or not, has
 * originCategoryId set to its current category's id before the tag test.
 */
private fun findFilterProductsByFilterTagOFAllProducts(
        filterId: String?,
        menuController: MenuController?
): MutableList<Product?> {
    val products = ArrayList<Product?>()
    menuController?.menu?.menuCategories?.forEach { category ->
        category?.products?.forEach { product ->
            setCategoryId(product, category.id)
            // A product is added once when one of its tags equals filterId.
            if (product?.filterTag?.any { it == filterId } == true) {
                products.add(product)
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
                // A product qualifies when its id appears in half.products; with no half section,
                // nothing qualifies and the result is empty.
                this.half?.products?.contains(it?.id) == true
            }
            // Matches go through copy() before they are collected; a product listed in two
            // categories appears twice.
            halfAndHalfProducts.addAll(products.map { product ->  product?.copy() }.toList())
        }
    }
    return halfAndHalfProducts
}

/**
 * For each combo product of the step, in step order, every category is scanned. Each available
 * menu product with the same id is copied, given the specs the step lists for that id, and gets
 * the combo product's index as sorting.
 */
fun Menu.findOfferProducts(step: Step?): List<Product> {
    val products = mutableListOf<Product>()
    step?.comboProducts?.forEachIndexed { sorting, comboProduct ->
        menuCategories?.forEach {
            it?.products?.forEach { prod ->
                if (comboProduct?.id == prod?.id && prod != null && prod.isAvailable()) {
                    val product = prod.copy()
                    // firstOrNull takes the first step entry with this id, so if an id repeats in
                    // the step, later entries reuse the first entry's specIds while sorting still
                    // follows their own index.
                    val specIds = step.comboProducts?.firstOrNull { it?.id == prod.id }?.specIds
                    val selectedProduct = product.selectedSpecs(specIds)
                    selectedProduct.sorting = sorting
                    products.add(selectedProduct)
                }
            }
        }
    }
    // toSet keeps the first of any products that are equal to one another and preserves insertion
    // order; what counts as equal depends on Product's equals.
    return products.toSet().toMutableList()

}

/**
 * Only the first category whose isPizzaCategory is true is returned; both isPizza functions ignore
 * any later pizza categories.
 */
fun Menu.findPizzaCategory(): MenuCategory? {
    return menuCategories?.firstOrNull { it?.isPizzaCategory() == true }
}
/**
 * Find product by ID
 *@return product
 **/
fun Menu.findProduct(productId: String?): Product? {
    // Picks the first category holding the id, then the first product with that id in it. It
    // returns the menu's own object, or null when no category has the id.
    return menuCategories?.firstOrNull { category ->
        category?.products?.any { it?.id == productId } == true
    }?.products?.firstOrNull { it?.id == productId }
}

/**
 * Unlike findOfferProducts, this keeps menu order rather than step order, applies no availability
 * check and keeps duplicates; a null step yields an empty list.
 */
fun Menu.findProducts(step: Step?): List<Product?> {
    val products = mutableListOf<Product?>()
    menuCategories?.forEach { category ->
        category?.products?.let { prods ->
            val product = prods.filter {
                // The step's id list is rebuilt for every product tested; a step without
                // comboProducts matches nothing.
                step != null && step.comboProducts?.mapNotNull { comboProduct -> comboProduct?.let(ComboProduct::id) }
                        ?.contains(it?.id) == true
            }
            products.addAll( product.map {  prod ->
                val p = prod?.copy()
                // specIds come from the first step entry with the product's id, as in
                // findOfferProducts.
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
    // Sorted ascending by upsell with compareValues, which puts null upsell values first;
    // sortedWith is stable, so equal values keep their category order.
    return products.sortedWith(Comparator { product, product1 -> compareValues(product?.upsell, product1?.upsell) }).toMutableList()
}

/**
 * Returns the same category findProduct would search in: the first one containing a product with
 * this id.
 */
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
    // euroRate is returned only while the euro-rate feature flag is on; otherwise the result is
    // null whatever the menu holds.
    return if (FeatureFlags.instance.isEuroRateEnabled()) euroRate else null
}

/**
 * Collects the product ids of all groups that belong to the given category
 * @return list of product ids
 **/
fun Menu.getProductGroupIds(menuCategory: MenuCategory?): List<String> {
    val ids = mutableListOf<String>()
    // Groups are matched by catId against the category's id; when menuCategory is null, groups
    // with a null catId match. Ids shared by several groups are added once per group.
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
    // Each group of the category that has at least one of its products in that category becomes a
    // placeholder Product carrying the group's id and texts, with hasGroup set. Groups with no
    // such product are skipped.
    val groupProducts = mutableListOf<Product?>()
    productGroups?.filter { it?.catId == menuCategory?.id }?.forEach { productGroup ->
        hasProducts(menuCategory, productGroup)?.let {
            groupProducts.add(Product().apply {
                groupId = productGroup?.id
                name = productGroup?.name
                description = productGroup?.description
                // The group's own image is used first; if it has none, the image of the first
                // group product found in the category is used.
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
   // Walks productIds in order and returns the category product matching the first id present. A
   // category whose id is null or empty never yields a product.
   productGroup?.productIds?.forEach {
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
    // A null categoryId is stored as an empty string; a non-null one is stored as given.
    product?.originCategoryId = categoryId?.run { categoryId } ?: ""
}

/**
 * Sorts the toppings of every category and the products of the pizza categories
 * when the menu has no pizza groups
 */
fun Menu.sortProductAndToppings() {
    menuCategories?.forEach {
        it?.sortToppings()
        // Products are sorted only in pizza categories and only when hasPizzaGroups is exactly
        // false, so a null flag skips product sorting, as does an active group setup, which leaves
        // filterGroup's order in place.
        if (it?.isPizzaCategory() == true && hasPizzaGroups == false) it.sortProducts()
    }
}

/**
 * Unlike sortProductAndToppings, sorts the products of every category whatever the pizza group
 * setting.
 */
fun  Menu.sortProductsPerCat() {
    menuCategories?.forEach { it?.sortProducts() }
}

/**
 * Sorts toppings only and leaves product order untouched.
 */
fun Menu.sortToppingsPerCat() {
    menuCategories?.forEach { it?.sortToppings() }
}
