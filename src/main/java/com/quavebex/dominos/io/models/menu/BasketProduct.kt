/*
 * Models one basket line: either a single product or a half-and-half pair, held as parallel lists.
 * ids holds spec ids, products holds the matching products and toppings holds one topping list per
 * product, with quantity kept as a numeric string. Most constructors fill these lists through the
 * six-argument constructor, appending first-half values before second-half ones. Equality and
 * hashing use only ids and toppings, which lets add(BasketProduct) merge a duplicate line by
 * raising its quantity. extraInformation and doughDescription look products and toppings up in a
 * Menu to build styled cart text, and writeToParcel and Creator must keep the same field order.
 */
package com.quavebex.dominos.io.models.menu

import com.google.gson.annotations.Expose
import android.content.Context
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.quavebex.dominos.R
import kotlinx.parcelize.parcelableCreator

data class BasketProduct(
    @Expose var ids: MutableList<String>? = ArrayList(),
    @Expose var quantity: String? = "1",
    @Expose var toppings: MutableList<MutableList<ProductTopping?>?>? = ArrayList(),
    @Expose @Transient var products: MutableList<Product?>? = ArrayList(),
    @Expose @Transient var description: String? = null,
    @Expose @Transient var oldPrice: String? = null,
    @Expose @Transient var newPrice: String? = null,
    @Expose @Transient var offerTitle: String? = null,
    @Expose @Transient var extraInformation: String? = null,
    @Expose @Transient var spec: Spec? = null,
    @Expose var isHalfAndHalf: Boolean = false,
    @Expose var comments: String = "") : Parcelable {

    /**
     * Defined only for a single-spec line; a line with two ids yields null rather than either id.
     */
    val id: String?
        get() = if (ids?.size == 1) ids!![0] else null

    /**
     * Defined only for a single-product line; a half-and-half line yields null.
     */
    val product: Product?
        get() = if (products?.size == 1) products!![0] else null

    /**
     * Joins every product name with a slash and drops the final slash, e.g. names A and B give
     * "A/B". A null product or name adds an empty segment. Each pass adds one slash, so the
     * substring end is never negative.
     */
    val productName: String
        get() = if (products != null && products?.size != 0) {
            var name: String = ""
            products?.let {
                for (product in it)
                    name += ((product?.name ?: "") + "/")
            }
            name.substring(0, name.length - 1)
        } else ""

    /**
     * Only a null quantity maps to 0; toInt throws NumberFormatException for a non-numeric string.
     */
    val quantityValue: Int
        get() = quantity?.toInt() ?: 0

    /**
     * Compares the prices as strings, so two spellings of the same amount still count as different
     * and show the old price.
     */
    val showOldPrice: Boolean
        get() = oldPrice != null && oldPrice!!.isNotEmpty() && !oldPrice.equals(newPrice)

    /**
     * With exactly one list it returns that stored list itself, so edits change this line.
     * Otherwise it returns a new empty list that is not attached to toppings.
     */
    val simpleToppings: MutableList<ProductTopping?>?
        get() = if (toppings?.size == 1) toppings!![0] else ArrayList()

    /**
     * Single product with an explicit spec: the spec id becomes the only id, and the toppings are
     * copied into a new list, so later edits here do not touch the caller's list.
     */
    constructor(product: Product, spec: Spec?, toppings: List<ProductTopping?>?, menu: Menu) : this(spec?.id, toppings?.toMutableList(), product) {
        this.spec = spec
        description = spec?.let { it.getPanSpecDescription(menu) }
    }

    /**
     * Uses the product's first spec id when it has specs; with no specs, ids stays empty.
     */
    constructor(product: Product, toppings: List<ProductTopping?>?) : this(product.specs?.takeIf { it.isNotEmpty() }?.get(0)?.id, toppings?.toMutableList(), product) {
        description = null
    }

    /**
     * The four single-product constructors above and below route into the six-argument constructor
     * with no second half.
     */
    constructor(specId: String?, toppings: MutableList<ProductTopping?>?, product: Product)
            : this(specId, null, toppings, null, product, null)

    /**
     * Same as the spec-and-toppings form, but starts from the product's default toppings.
     */
    constructor(product: Product, spec: Spec?, menu: Menu) : this(spec?.id, product.productToppings?.toMutableList(), product) {
        this.spec = spec
        description = spec?.let { it.getPanSpecDescription(menu) }
    }

    constructor(product: Product) : this(product.specs?.takeIf { it.isNotEmpty() }?.get(0)?.id, product.productToppings?.toMutableList(), product) {
        description = null
    }

    /**
     * Calls the primary constructor to get empty lists, then appends first-half values before
     * second-half ones. Null spec ids and null topping lists are skipped, which moves the second
     * half's entry to index 0. firstProduct is added even when it is null.
     */
    constructor(firstSpecId: String?,
                secondSpecId: String?,
                firstToppings: MutableList<ProductTopping?>?,
                secondToppings: MutableList<ProductTopping?>?,
                firstProduct: Product?,
                secondProduct: Product?) : this() {
        if (firstSpecId != null) {
            ids?.add(firstSpecId)
        }
        if (secondSpecId != null) {
            ids?.add(secondSpecId)
        }
        products?.add(firstProduct)
        secondProduct?.let {
            products?.add(it)
        }
        firstToppings?.let {
            toppings?.add( it)
        }
        secondToppings?.let {
            toppings?.add(it)
        }
    }

    constructor(upSellProduct: String, specIds: MutableList<String>) : this(specIds, upSellProduct)

    /**
     * Half-and-half line: each half takes its own product's first spec id and default toppings,
     * while the shared spec and its description apply to the whole line.
     */
    constructor(firstProduct: Product?,
                secondProduct: Product?,
                spec: Spec?,
                menu: Menu) : this(firstProduct?.let { product -> product.specs?.takeIf { it.isNotEmpty() }?.get(0)?.id },
            secondProduct?.let { product -> product.specs?.takeIf { it.isNotEmpty() }?.get(0)?.id }, firstProduct?.productToppings?.toMutableList(),
            secondProduct?.productToppings?.toMutableList(), firstProduct,
            secondProduct) {
        this.spec = spec
        description = spec?.let { it.getPanSpecDescription(menu) }
        isHalfAndHalf = true
    }

    /**
     * Merges only when the other line matches under equals(BasketProduct), meaning the same ids
     * and the same topping sets. It raises this quantity by one, e.g. "2" becomes "3"; the other
     * line's quantity is not added. Otherwise it returns false and changes nothing.
     */
    fun add(basketProduct: BasketProduct?): Boolean {
        return if (this.equals(basketProduct)) {
            quantity = "" + quantity?.let { quantity!!.toInt() + 1 }
            true
        } else false
    }

    /**
     * The smart cast makes this call the BasketProduct overload below instead of recursing into
     * itself.
     */
    override fun equals(other: Any?): Boolean {
        return other is BasketProduct && equals(other)
    }

    /**
     * Hashes ids alone. Equal lines must have equal ids, so this stays consistent with equals even
     * though toppings are ignored here.
     */
    override fun hashCode(): Int {
        return ids?.hashCode() ?: 0
    }

    /**
     * ids are compared in order. Each pair of topping lists is compared by size plus containsAll
     * in both directions, so order inside a list does not matter, and ProductTopping's own equals
     * decides which toppings match.
     */
    fun equals(product: BasketProduct): Boolean {
        if (ids != product.ids) return false

        when {
            (toppings == null && product.toppings == null) -> return true
            (toppings == null || product.toppings == null) -> return false
            (toppings?.size != product.toppings?.size) -> return false
            (toppings != null && product.toppings != null) -> toppings?.forEachIndexed { i, topping ->
                when {
                    (topping == null && product.toppings!![i] == null) -> return true
                    (topping == null || product.toppings!![i] == null) -> return false
                    (topping.size != product.toppings!![i]?.size) -> return false
                    else -> when {
                        (!topping.containsAll(product.toppings!![i]!!) ||
                                !product.toppings!![i]!!.containsAll(topping)) -> return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Same increment as add(BasketProduct), without the equality check.
     */
    fun add() {
        quantity = "" + quantity?.let { quantity!!.toInt() + 1 }
    }

    /**
     * Leaves quantity unchanged. Returns true only when one removal would leave at least one, e.g.
     * "2" gives true and "1" gives false; a null quantity gives false.
     */
    fun checkRemove(): Boolean {
        return quantity?.toInt()?.minus(1)?.let { it > 0 } == true
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The pan comes from the first product's selected spec, falling back to this line's spec.
     * Returns null unless the pan has a selected combination whose size has a name. The text is
     * "size pan", with an empty pan name when neither source provides one, and it is drawn bold in
     * the darker primary colour.
     */
    fun doughDescription(context: Context, menu: Menu): SpannableString? {
        var description: String? = null
        val pan: Pan? = products?.takeIf { it.isNotEmpty() }?.get(0)?.selectedSpec?.findDefaultPan(menu)
            ?: spec?.findDefaultPan(menu)

        pan?.let { pan ->
            description = pan.findSelectedCombined(menu)?.let { combine ->
                combine.findSize(menu)?.sizeName?.let { sizeName ->
                    val panName: String =
                        products?.takeIf { it.isNotEmpty() }?.get(0)?.selectedSpec?.findDefaultPan(menu)?.panName
                            ?: spec?.findDefaultPan(menu)?.panName ?: ""
                    "$sizeName $panName"
                }
            }

        }

        description?.let { desc ->
            if(desc.isNotEmpty()) {
                val sizePanName: SpannableString =  SpannableString(desc)
                sizePanName.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimaryDarker)),
                    0,
                    desc.length,
                    0)
                sizePanName.setSpan(StyleSpan(Typeface.BOLD),
                    0,
                    desc.length,
                    0)

                return sizePanName
            }
        }
        return null
    }

    /**
     * Builds the multi-line cart summary: an optional dough line, then for half-and-half a
     * labelled line per half, each followed by that half's changes against the menu defaults, and
     * finally the offer title. A single product shows only its topping changes. Topping names come
     * from the product category found in the menu, so toppings without details there are left out.
     */
    fun extraInformation(context: Context, menu: Menu, showCrust: Boolean = false): SpannableStringBuilder {
        val info: SpannableStringBuilder = SpannableStringBuilder()
        var name: String = products?.takeIf { it.isNotEmpty() }?.get(0)?.name ?: ""
        val product: Product? = menu.findProduct(products?.takeIf { it.isNotEmpty() }?.get(0)?.id)
        // Compares quantities as doubles, so integer and decimal forms of the same amount match.
        val equals: (ProductTopping?, ProductTopping?) -> Boolean =  { topping, p ->
            topping?.id == p?.id
                    && topping?.quantity?.toDouble() == p?.quantity?.toDouble()
        }
        // True when the first product's toppings match its menu defaults both ways
        val same = toppings?.takeIf { it.isNotEmpty() }?.get(0)?.all { topping ->
            menu.findProduct(products?.get(0)?.id)?.productToppings?.any { p -> equals(p, topping) } == true
        }   == true && product?.productToppings?.all { p ->
            toppings?.get(0)?.any { topping -> equals(topping, p) } == true
        } == true

        // With showCrust, the size-and-pan line comes first when doughDescription returns one.
        if(showCrust) {
            doughDescription(context, menu)?.let { dough ->
                info
                    .append(dough)
                    .append("\n")
            }
        }

        // The first half's label uses the name stored on products[0], while the second half's
        // label below is looked up in the menu by id.
        if(isHalfAndHalf) {

            val sizePanName = SpannableString(name)
            sizePanName.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), 0, name.length, 0)
            sizePanName.setSpan(StyleSpan(Typeface.BOLD), 0, name.length, 0)
            info
                .append(context.getString(R.string.first_half))
                .append(" ")
                .append(sizePanName)

            if(info.isNotEmpty()) {
                info.append("\n")
            }
        }

        // Show Extra & Less Toppings Information
        if(!same) {
            // A topping counts as extra when no default has the same id and quantity, with missing
            // quantities read as 0.0. A default topping at a changed quantity is therefore listed
            // as extra, not removed. If the product is not in the menu, every selected topping is
            // kept.
            var selectedToppings: List<ProductTopping?>? = toppings?.takeIf { it.isNotEmpty() }?.get(0)
            // Keep only toppings that differ from the defaults by id or quantity
            selectedToppings = selectedToppings?.filter { topping ->
                menu.findProduct(products?.get(0)?.id)?.productToppings?.none { p -> topping?.id == p?.id &&
                        (p?.quantity?.toDouble() ?: 0.0) == (topping?.quantity?.toDouble() ?: 0.0) } ?: true }

            // Removed toppings are menu defaults whose id is missing from the selection entirely.
            val removedToppings: List<ProductTopping?>? = product?.productToppings?.filter { topping ->
                toppings?.get(0)?.mapNotNull { it?.id }?.contains(topping?.id) != true
            }

            // Each extra renders as " + <quantity name> <topping name>", joined by commas. For
            // example, two extras give " + Q1 T1, + Q2 T2".
            var extraToppingDescription = ""
            product?.let {
                product.findProductCategory(menu)?.let { productCategory ->
                    selectedToppings?.forEach { toppingSelected ->
                        toppingSelected?.let { topping ->
                            topping.findToppingDetails(productCategory)?.name?.let { toppingName ->
                                extraToppingDescription += ("${if (extraToppingDescription.isEmpty()) "" else ","} + ${topping.findToppingDetails(productCategory)?.findToppingQuantityName(menu) ?: ""} $toppingName")
                            }
                        }
                    }
                }
            }


            // Removed entries render as " - <name>", joined by commas. Before the first one, ", "
            // is added to a non-empty extras text so both parts read as one list.
            var removedToppingDescription = ""
            product?.let {
                product.findProductCategory(menu)?.let { productCategory ->
                    removedToppings?.forEachIndexed { i, topping ->
                        if(i == 0 && extraToppingDescription.isNotEmpty()) extraToppingDescription += ", "
                        topping?.let { topping ->
                            topping.findToppingDetails(productCategory)?.name?.let { toppingName ->
                                removedToppingDescription += ("${if (removedToppingDescription.isEmpty()) "" else ","} - $toppingName")
                            }
                        }
                    }
                }
            }

            // Extras are italic; removed toppings are italic and use the less-topping colour. Both
            // are appended to the same line.
            val extraToppingsSpan = SpannableString(extraToppingDescription)
            extraToppingsSpan.setSpan(StyleSpan(Typeface.ITALIC), 0, extraToppingDescription.length, 0)

            val removedToppingsSpan = SpannableString(removedToppingDescription)
            removedToppingsSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_less_topping)), 0, removedToppingDescription.length, 0)
            removedToppingsSpan.setSpan(StyleSpan(Typeface.ITALIC), 0, removedToppingDescription.length, 0)

            info.append(extraToppingsSpan)
            info.append(removedToppingsSpan).takeIf { it.isNotEmpty() }?.let { it.trim() }
        }

        if(isHalfAndHalf) {

            info.takeIf { it.isNotEmpty() }?.append("\n")?.let { it.trim() }

            // Index 1 requires a second product entry; with only one entry, get(1) throws.
            name = menu.findProduct(products?.takeIf { it.isNotEmpty() }?.get(1)?.id)?.name ?: ""
            val sizePanName = SpannableString(name)
            sizePanName.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), 0, name.length, 0)
            sizePanName.setSpan(StyleSpan(Typeface.BOLD), 0, name.length, 0)
            info
                .append(context.getString(R.string.second_half))
                .append(" ")
                .append(sizePanName)

            if(info.isNotEmpty()) {
                info.append("\n")
            }

            val secondProduct: Product? = menu.findProduct(products?.takeIf { it.isNotEmpty() }?.get(1)?.id)
            // True when the second product's toppings match its menu defaults both ways
            val sameSecond = toppings?.takeIf { it.isNotEmpty() }?.get(1)?.all { topping ->
                menu.findProduct(products?.get(1)?.id)?.productToppings?.contains(topping) == true
            } == true && secondProduct?.productToppings?.all { p ->
                toppings?.get(1)?.contains(p) == true
            } == true

            // Here the default check relies on ProductTopping equality through contains, not on
            // the id-and-quantity comparison used for the first half. The extra and removed split
            // below then repeats the first half's rules on index 1.
            if (!sameSecond) {
                var selectedToppings: List<ProductTopping?>? = toppings?.takeIf { it.isNotEmpty() }?.get(1)
                // Keep only toppings that differ from the defaults by id or quantity
                selectedToppings = selectedToppings?.filter { topping ->
                    menu.findProduct(products?.get(1)?.id)?.productToppings?.none { p -> topping?.id == p?.id &&
                            (p?.quantity?.toDouble() ?: 0.0) == (topping?.quantity?.toDouble() ?: 0.0) } ?: true
                }
                val removedToppings: List<ProductTopping?>? = secondProduct?.productToppings?.filter { topping ->
                    toppings?.get(1)?.mapNotNull { it?.id }?.contains(topping?.id) != true
                }

                var extraToppingDescription = ""
                secondProduct?.let {
                    secondProduct.findProductCategory(menu)?.let { productCategory ->
                        selectedToppings?.forEach { toppingSelected ->
                            toppingSelected?.let { topping ->
                                topping.findToppingDetails(productCategory)?.name?.let { toppingName ->
                                    extraToppingDescription += ("${if (extraToppingDescription.isEmpty()) "" else ","} + ${topping.findToppingDetails(productCategory)?.findToppingQuantityName(menu) ?: ""} $toppingName")
                                }
                            }
                        }
                    }
                }

                var removedToppingDescription = ""
                secondProduct?.let {
                    secondProduct.findProductCategory(menu)?.let { productCategory ->
                        removedToppings?.forEachIndexed { i, topping ->
                            if(i == 0 && extraToppingDescription.isNotEmpty()) extraToppingDescription += ", "
                            topping?.let { topping ->
                                topping.findToppingDetails(productCategory)?.name?.let { toppingName ->
                                    removedToppingDescription += ("${if (removedToppingDescription.isEmpty()) "" else ","} - $toppingName")
                                }
                            }
                        }
                    }
                }


                val extraToppingsSpan = SpannableString(extraToppingDescription)
                extraToppingsSpan.setSpan(StyleSpan(Typeface.ITALIC), 0, extraToppingDescription.length, 0)

                val removedToppingsSpan = SpannableString(removedToppingDescription)
                removedToppingsSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_less_topping)), 0, removedToppingDescription.length, 0)
                removedToppingsSpan.setSpan(StyleSpan(Typeface.ITALIC), 0, removedToppingDescription.length, 0)

                info.append(extraToppingsSpan)
                info.append(removedToppingsSpan).takeIf { it.isNotEmpty() }?.let { it.trim() }
            }
        }

        // Commas are stripped and the result is written back to offerTitle, so the field itself
        // changes each time this runs.
        offerTitle?.let {
            offerTitle = it.replace(",", "")
            info.append("\n").append(offerTitle)
        }

        return info
    }

    /**
     * Counts spec ids, not products, so a line whose null spec ids were skipped can report fewer
     * parts than it has products.
     */
    fun isMultipleProduct(): Boolean {
        return ids?.let { id -> id.size >= 2 } ?: false
    }

    /**
     * Only a single-id line can be a pizza; the check itself is delegated to the menu.
     */
    fun isPizza(menu: Menu): Boolean {
        return if(ids?.size == 1)
            menu.isPizza(ids?.firstOrNull())
        else false
    }

    /**
     * Decrements and reports whether any remain, e.g. "1" becomes "0" and it returns false. Unlike
     * checkRemove, this changes quantity.
     */
    fun remove(): Boolean {
        quantity = "" + quantity?.let { quantity!!.toInt() - 1 }
        return (quantity?.toInt() ?: 0) > 0
    }

    /**
     * A topping is dropped when the product's menu category lists a topping with the same id whose
     * available flag is not true, so a null flag counts as unavailable. Removals are collected
     * first and applied after each list's loop, so no list is modified while it is being iterated.
     */
    fun removeToppingsIfNotAvailable(product: Product, menu: Menu) {
        toppings?.forEach { toppingsList ->
            val toppingsToRemove = mutableListOf<ProductTopping?>()
            toppingsList?.forEach { topping ->
                val productCategory = product.findCategory(menu)
                menu.menuCategories?.find { category -> category?.id == productCategory?.id }?.let { category ->
                    category.toppings?.takeIf { it.isNotEmpty() }?.forEach { basicTopping ->
                        if (basicTopping?.available != true && basicTopping?.id == topping?.id) {
                            toppingsToRemove.add(topping)
                        }
                    }
                }
            }
            toppingsList?.removeAll(toppingsToRemove)
        }
    }


    /**
     * spec is assigned before the multi-product check, so it stays changed when the exception is
     * thrown. For a single product, the spec id replaces ids[0], which requires ids to be
     * non-empty; a null spec id leaves ids untouched.
     */
    fun updateDough(spec: Spec, menu: Menu) {
        this.spec = spec
        if (isMultipleProduct()) throw UnsupportedOperationException("Cannot set dough for multiple product")
        spec.id?.let { ids?.set(0, it) }
        description = spec.getPanSpecDescription(menu)
    }

    /**
     * Writes fields in the exact order Creator reads them. Each nullable list or object is
     * preceded by an int flag: 0 for null, 1 for present. Inner topping lists carry no flag, so a
     * null inner list hits the !! and throws.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(ids)
        dest.writeString(quantity)
        if (toppings == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(toppings?.size!!)
            toppings?.forEach { elem ->
                dest.writeInt(elem?.size!!)
                elem.forEach { elem1 ->
                    if (elem1 == null) dest.writeInt(0) else {
                        dest.writeInt(1)
                        elem1.writeToParcel(dest, flags)
                    }
                }
            }
        }
        if (products == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(products?.size!!)
            products?.forEach { elem ->
                if (elem == null) dest.writeInt(0) else {
                    dest.writeInt(1)
                    elem.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeString(description)
        dest.writeString(oldPrice)
        dest.writeString(newPrice)
        dest.writeString(offerTitle)
        dest.writeString(extraInformation)
        if(spec == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            spec?.writeToParcel(dest, flags)
        }
        dest.writeInt(if(isHalfAndHalf) 1 else 0)
        dest.writeString(comments)
    }

    /**
     * Reads the layout written by writeToParcel, field by field; changing either side alone
     * misaligns every later read. Each inner topping list is rebuilt as non-null, because
     * writeToParcel only writes inner lists that are present.
     */
    class Creator : Parcelable.Creator<BasketProduct> {
        override fun createFromParcel(parcel: Parcel): BasketProduct {

            // createStringArrayList returns null when writeStringList wrote a null list.
            var ids: MutableList<String>? = parcel.createStringArrayList()
            var quantity = parcel.readString()
            var toppings: MutableList<MutableList<ProductTopping?>?>? = null
            var elem = parcel.readInt()
            if (elem != 0) {
                elem = parcel.readInt()
                toppings = ArrayList(elem)
                for (i in 0 until elem) {
                    val subElem = parcel.readInt()
                    val subArrayList: MutableList<ProductTopping?> = ArrayList(subElem)
                    for(j in 0 until subElem) {
                        subArrayList.add( if(parcel.readInt() == 0) null else ProductTopping.CREATOR.createFromParcel(parcel))
                    }
                    toppings.add(subArrayList)
                }
            }
            var products: MutableList<Product?>? = null
            elem = parcel.readInt()
            if(elem != 0) {
                elem = parcel.readInt()
                products = ArrayList(elem)
                for (i in 0 until elem)
                    // Products are rebuilt through kotlinx.parcelize's parcelableCreator, which
                    // resolves Product's Parcelable creator.
                    products.add(if (parcel.readInt() == 0) null else parcelableCreator<Product>().createFromParcel(parcel))
            }
            var description = parcel.readString()
            var oldPrice = parcel.readString()
            var newPrice = parcel.readString()
            var offerTitle = parcel.readString()
            var extraInformation = parcel.readString()
            val spec = if(parcel.readInt() == 0) null else Spec.CREATOR.createFromParcel(parcel)
            val isHalfAndHalf = parcel.readInt() != 0
            // comments is a non-null String in the class, so the string written for it is never
            // null.
            val comments = parcel.readString()!!
            return BasketProduct(ids, quantity, toppings, products, description, oldPrice, newPrice, offerTitle, extraInformation, spec, isHalfAndHalf, comments)
        }

        override fun newArray(size: Int): Array<BasketProduct?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketProduct> = Creator()
    }
}
