/*
 * Holds a titled set of combos and combo groups that Gson parses and that Android passes as a
 * Parcelable, using the same flag, size and element layout as the other menu models. Extension
 * functions on ComboProduct lists find the first non-vegan menu category that contains each
 * product. One joins the distinct category names into a display string; another reports whether
 * the products span more than one category.
 */
package com.quavebex.dominos.io.models.menu

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import android.content.Context
import com.quavebex.dominos.R
import app.util.FeatureFlags

data class MenuCombo(
    @SerializedName("title") @Expose val title: String? = null,
    @SerializedName("image_url") @Expose val imageUrl: String? = null,
    @SerializedName("data") @Expose val compos: MutableList<Combo?>? = mutableListOf(),
    @SerializedName("groups") @Expose val groups: MutableList<ComboGroup?>? = mutableListOf()
) : Parcelable {
    /**
     * The read order must mirror writeToParcel: title, imageUrl, then the two flagged lists.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<Combo?>().apply {
            repeat(parcel.readInt()) {
                add(
                    if (parcel.readInt() == 0) null else Combo.CREATOR.createFromParcel(parcel)
                )
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<ComboGroup?>().apply {
            repeat(parcel.readInt()) {
                add(
                    if (parcel.readInt() == 0) null else ComboGroup.CREATOR.createFromParcel(parcel)
                )
            }
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(imageUrl)
        // compos and groups are vals, so after the null check they are used without !!.
        if (compos == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(compos.size)
            compos.forEach {
                if (it == null) dest.writeInt(0) else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
        if (groups == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(groups.size)
            groups.forEach {
                if (it == null) dest.writeInt(0) else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MenuCombo> {
        override fun createFromParcel(parcel: Parcel): MenuCombo {
            return MenuCombo(parcel)
        }

        override fun newArray(size: Int): Array<MenuCombo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MenuCombo> = Creator()
    }
}

/**
 * Products with no category are dropped and duplicate names are removed. For example, names
 * Pizzas, Sides, Pizzas become "Pizzas/Sides", or just "Pizzas" when the single-separator flag is
 * on. An empty list passes "" into the string resource.
 */
fun List<ComboProduct?>.findAllCategoryNames(context: Context, menu: Menu) =
    this.mapNotNull { it?.findCategory(menu)?.name }.distinct().foldIndexed("") { index, acc, name ->
        when {
            // When the flag is set, only the first category name is shown
            FeatureFlags.categoryFlags.isSingleSeparator() -> if (index == 0) acc + name else acc
            else -> if (index != 0) "$acc/$name" else acc + name
        }
    }.let { names ->
        context.getString(R.string.category_name_separator, names)
    }

/**
 * Returns null when menuCategories is null or no non-vegan category lists a product with this id.
 * Null categories are skipped because the vegan check yields null, not false.
 */
fun ComboProduct.findCategory(menu: Menu) =
    menu.menuCategories?.firstOrNull {
        it?.isVeganCategory() == false && it.products?.any { product ->
            product?.id == this.id
        } == true
    }

/**
 * Needs a non-empty list, because this[0] throws IndexOutOfBoundsException on an empty one.
 */
fun List<ComboProduct?>.hasMoreThanOneCategory(menu: Menu): Boolean {
    val firstCategoryName = this[0]?.findCategory(menu)?.name
    return !this.all {
        // A product without a category yields a null name, and two nulls compare equal. So if
        // neither the first product nor another has a category, they count as the same category.
        val findCategory = it?.findCategory(menu)?.name
        return@all findCategory == firstCategoryName
    }
}
