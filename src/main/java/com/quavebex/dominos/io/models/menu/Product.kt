/*
 * Holds a menu product read from JSON through Gson field names and passed between Android
 * components as a Parcelable, with client-side selection state kept alongside the server fields.
 * Two copy methods build new products with newly built spec and topping lists, one of them merging
 * a customer's added and removed toppings into the product's toppings. The dough helpers resolve
 * spec, pan, combined entry and size through the given Menu to make a bold, coloured line placed
 * before the description. Small predicates check topping limits, filter tags and customisation
 * flags, treating null fields case by case.
 */
package com.quavebex.dominos.io.models.menu

import android.content.Context
import android.graphics.Typeface
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quavebex.dominos.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class Product(

    @Expose @SerializedName("id") var id: String?,
    @Expose @SerializedName("name") var name: String?,
    @Expose @SerializedName("customizable") var customizable: Boolean?,
    @Expose @SerializedName("max_toppings") val maxToppings: Int?,
    @Expose @SerializedName("exhausted") val exhausted: Boolean?,
    @Expose @SerializedName("available") var available: Boolean?,
    @Expose @SerializedName("customise_mandatory") val customiseMandatory: Boolean?,
    @Expose @SerializedName("available_message") val availableMessage: String?,
    @Expose @SerializedName("description") var description: String?,
    @Expose @SerializedName("tags") var tag: Tag?,
    @Expose @SerializedName("filter_tags") val filterTag: List<String>? = ArrayList(),
    @Expose @SerializedName("upsell") val upsell: Int?,
    @Expose @SerializedName("specs") var specs: List<Spec?>? = ArrayList(),
    @Expose @SerializedName("toppings") var productToppings: List<ProductTopping?>? = ArrayList(),

    /**
     * изображение блюда
     */
    @Expose @SerializedName("image_url") var imageUrl: String?,
    @Expose @SerializedName("default_spec_id") var defaultSpecId: String?,
    @Expose @SerializedName("m_stamp") var modificationStamp: String?,
    @Expose @SerializedName("large_image_url") val largeImageUrl: String?,
    @Expose @SerializedName("pizza_group_id") val pizzaGroupId: String?,

    var sorting: Int = 0,
    var selectedSpec: Spec?,
    /**
     * выбранные топинги
     */
    var selectedToppings: List<ProductTopping?>? = ArrayList(),
    /**
     * для пицц, разделена ли она?
     */
    var isHalf: Boolean?,

    var originCategoryId: String?,

    var pizzaGroupName: String?,

    var groupId: String?,

    var hasGroup: Boolean = false,

    var isSelected: Boolean?,


    var preSelected: Boolean?,
) : Parcelable {

    // Every field starts null except sorting, which is -1, and hasGroup, which is false; the list
    // fields are null here, not the empty lists their defaults give.
    constructor() :
            this(
                null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null,
                null, null, -1, null, null,
                null, null, null, null, false, null, null
            )

    // Builds on the empty constructor, so every field not assigned below keeps the null, -1 or
    // false set there.
    constructor(
        id: String, name: String, description: String,
        defaultSpecId: String, imageUrl: String,
        specs: List<Spec?>?,
        selectedSpec: Spec?, selectedToppings: List<ProductTopping?>?,
        productToppings: List<ProductTopping?>?
    ) : this() {
        this.id = id
        this.name = name
        this.defaultSpecId = defaultSpecId
        this.description = description
        this.imageUrl = imageUrl
        this.specs = specs
        this.selectedSpec = selectedSpec
        this.selectedToppings = selectedToppings
        this.productToppings = productToppings
    }


    /**
     * копия продукта без снятых топингов и с добавленными выбранными
     */
    fun copy(selectedToppings: List<Topping?>, unSelectedToppings: List<Topping?>): Product{
        // The returned product always gets an empty selectedToppings list, because nothing is ever
        // added to toppingsSelected.
        val specs: ArrayList<Spec?> = ArrayList()
        val productToppings: ArrayList<ProductTopping?> = ArrayList()
        val toppingsSelected: ArrayList<ProductTopping?> = ArrayList()
        this.specs?.forEach {
            specs.add(it?.copy())
        }
        this.productToppings?.let {
            ings@for(i in it){
                for (topping in unSelectedToppings){
                    if (topping?.id == i?.id) {
                        continue@ings
                    }
                }
                // Skips a topping equal to one already kept, so duplicates in the source list are
                // not added twice.
                if (productToppings.contains(i?.copy(quantity = i.quantity?.toDouble()?.toString())))
                    continue
                productToppings.add(i?.copy(quantity = i.quantity?.toDouble()?.toString()))
            }
        }

        // For each chosen topping, an existing entry with the same id and the same quantity in
        // Double form is left as it is; for example, kept "5" with "1.0" and chosen "5" with "1"
        // gives no change.
        selectedToppings.forEach lit@{ topping ->
            val ingredient = ProductTopping(topping?.id, topping?.quantityString)
            if(!productToppings.isNullOrEmpty()) {
                productToppings.forEach {
                    if(it?.id == ingredient.id && it?.quantity == ingredient.quantity?.toDouble()?.toString())
                        return@lit
                }
            }
            // Otherwise the first entry with that id is replaced, so kept "5" with "1.0" and
            // chosen "5" with "2" leaves "5" with "2". The new quantity keeps the raw string, not
            // the Double form.
            val ingredient2 = ProductTopping(topping?.id, topping?.quantityString)
            val ingredientTemp = productToppings.firstOrNull {
                it?.id == ingredient2.id
            }
            if (ingredientTemp!=null)
            productToppings.remove(ingredientTemp)
            productToppings.add(ingredient2)
        }

        return this.copy(specs = specs, productToppings = productToppings, selectedToppings = toppingsSelected)
    }

    // Unlike the data-class copy, this fills new spec and topping lists with each element's own
    // copy().
    fun copy(): Product {
        val specs: ArrayList<Spec?> = ArrayList()
        val productToppings: ArrayList<ProductTopping?> = ArrayList()
        this.specs?.forEach {
            specs.add(it?.copy())
        }
        this.productToppings?.forEach {
            productToppings.add(it?.copy())
        }
        return this.copy(specs = specs, productToppings = productToppings)
    }

    // When no dough line can be built, the result is empty and the description is left out too.
    fun descriptionInfo(context: Context, menu: Menu): SpannableStringBuilder {
        val info = SpannableStringBuilder()
        info.append(this.doughDescription(context, menu) ?: "")
        if (info.isNotEmpty()) info.append("\n").append(this.description)
        return info
    }

    // Goes from the selected spec, or the default spec when none is selected, to its default pan,
    // the pan's selected combined entry, and that entry's size. Any null step, or a null sizeName,
    // returns null.
    fun doughDescription(context: Context, menu: Menu): SpannableString? {
        var string = ""
        val spec = this.selectedSpec ?: findDefaultSpec()
        spec?.let {
            val pan = it.findDefaultPan(menu)
            pan?.let {
                val combined = pan.findSelectedCombined(menu)
                combined?.let {
                    val size = combined.findSize(menu)
                    size?.let {
                        // Joins the size name and pan name with a space; for example, "Large" and
                        // "Thin" give "Large Thin".
                        it.sizeName?.plus(" ")?.plus(
                            (this.selectedSpec ?: findDefaultSpec())
                                ?.findDefaultPan(menu)
                                ?.panName ?: ""
                        )?.let { text -> string = text }
                    }
                }
            }
        }
        // Both spans cover the whole text, drawing it bold in the dun_720 colour.
        return if (string.isNotEmpty()) {
            val span = SpannableString(string)
            span.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.dun_720)), 0, span.length, 0)
            span.setSpan(StyleSpan(Typeface.BOLD), 0, span.length, 0)
            span
        } else null
    }

    // True when at least one of name or description is non-empty.
    val hasInfo: Boolean
        get() = !(name.isNullOrEmpty() && description.isNullOrEmpty())

    // A limit of 0 never counts as reached, while a null limit is treated as 0 allowed, so any
    // selection count above 0 counts as reached. With maxToppings 3, a count of 4 returns true and
    // 3 returns false.
    fun getHasReachedMax(selections: Int): Boolean {
        return maxToppings != 0 && selections > (maxToppings ?: 0)
    }

    fun getShowMaterials(): Boolean {
        return productToppings.isNullOrEmpty().not()
    }

    // A null filterTag list gives false.
    fun hasTag(filterTagId: String): Boolean {
        return this.filterTag?.contains(filterTagId) == true
    }

    // An unset exhausted or customiseMandatory does not block customising; only customizable must
    // be explicitly true.
    fun isCustomizable(): Boolean {
        return customizable == true && exhausted != true &&
                customiseMandatory != false
    }

    // Matches a fixed set of ids, or either of two fixed names, compared exactly.
    fun isMyPizza(): Boolean {
        return id == "435" ||
                id == "1215" ||
                id == "1362" ||
                id == "1271" ||
                id == "990" ||
                id == "1442" ||
                name == "\u041d\u0430\u043f\u0440\u0430\u0432\u0438 \u043f\u0438\u0446\u0430 \u043f\u043e \u0442\u0432\u043e\u0439 \u0432\u043a\u0443\u0441" ||
                name == "My Pizza"
    }
}
