/*
 * Models a menu category that Gson reads from JSON and that Android passes between components as a
 * Parcelable. In the parcel, each nullable list is written as a presence flag, then its size, then
 * each element behind its own presence flag. Each nullable boolean is written as a presence flag
 * followed by 1 or 0. The private constructor must read fields in exactly the order writeToParcel
 * writes them. fillFiltersPerCategory collects filter tags from the products and replaces filters
 * with copies of the matching menu filter entries.
 */
package com.quavebex.dominos.io.models.menu

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class MenuCategory(
    @SerializedName("id") @Expose val id: String? = null,
    @SerializedName("name") @Expose val name: String? = null,
    @SerializedName("products") @Expose var products: MutableList<Product?>? = mutableListOf(),
    @SerializedName("toppings") @Expose var toppings: MutableList<Topping?>? = mutableListOf(),
    @SerializedName("image_url") @Expose val imageUrl: String?,
    @SerializedName("large_image_url") @Expose val largeImageUrl: String?,
    @SerializedName("is_filter") @Expose val isFilter: Boolean? = null,
    @SerializedName("visible") @Expose val visible: Boolean? = null,
    var filters: MutableList<Data?>? = mutableListOf()
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them, so changing one side without the
     * other shifts every later field.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<Product?>().apply {
            repeat(parcel.readInt()) {
                add(
                    if (parcel.readInt() == 0) null else parcelableCreator<Product>().createFromParcel(parcel)
                )
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<Topping?>().apply {
            repeat(parcel.readInt()) {
                add(
                    if (parcel.readInt() == 0) null else Topping.CREATOR.createFromParcel(parcel)
                )
            }
        },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else ArrayList<Data?>().apply {
            repeat(parcel.readInt()) {
                add(
                    if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel)
                )
            }
        }
    )

    /**
     * Checks if category has at least a single product with my-pizza.
     */
    val hasMyPizza : Boolean
        get() = products?.any { it?.isMyPizza() == true } == true

    /**
     * Grab a list of all product filters and order them based on menu setting
     */
    fun fillFiltersPerCategory(menu: Menu) {
        // Each tag is kept once, at the position of its last occurrence: products tagged [a, b]
        // and then [a] give [b, a].
        val filterTags = mutableListOf<String>()

        products?.forEach { product ->
            product?.filterTag?.forEach { tag ->
                filterTags.indexOf(tag).takeIf { it >= 0 }?.let {
                    // Removing an existing tag before re-adding it moves the tag to the end
                    // instead of duplicating it.
                    filterTags.remove(tag)
                }

                filterTags.add(tag)
            }
        }

        setFilters(filterTags,menu)
    }

    private fun setFilters(filterTags: List<String>, menu: Menu) {
        // Starts from a fresh list, so repeated calls replace the filters instead of adding to
        // them.
        this.filters = mutableListOf()

        filterTags.forEach {
            // Output order follows the tag order. Each match gets sorting set to its index in the
            // menu's filter data, and that write changes the menu's own entry before copy() is
            // taken. If the menu has no filter data, filters stays empty.
            menu.filter?.data?.forEachIndexed { index, model ->
                if (it == model?.id) {
                    model?.sorting = index
                    this.filters?.add(model?.copy())
                }
            }
        }
    }

    /**
     * Checks if the current category is configured to be shown
     */
    fun isCategoryVisible(): Boolean = visible ?: true

    /**
     * Checks if the current category is a standard pizza category
     */
    fun isPizzaCategory(): Boolean {
        return name == "Pizzas" || id == "1" || id == "1212"
    }

    /**
     * Checks if the current category is a vegan category
     */
    fun isVeganCategory(): Boolean {
        return name == "VEGAN" || id == "17"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // products is a var, so each !! reads the property again; the layout here must match what
        // the constructor reads.
        if (products == null) dest.writeInt(0) else run {
            dest.writeInt(1)
            dest.writeInt(products!!.size)
            products!!.forEach {
                if (it == null) dest.writeInt(0) else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
        if (toppings == null) dest.writeInt(0) else run {
            dest.writeInt(1)
            dest.writeInt(toppings!!.size)
            toppings!!.forEach {
                if (it == null) dest.writeInt(0) else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeString(imageUrl)
        dest.writeString(largeImageUrl)
        // isFilter and visible are vals, so the null check lets them be used directly as Boolean.
        if (isFilter == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (isFilter) 1 else 0)
        }
        if (visible == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (visible) 1 else 0)
        }
        if (filters == null) dest.writeInt(0) else run {
            dest.writeInt(1)
            dest.writeInt(filters!!.size)
            filters!!.forEach {
                if (it == null) dest.writeInt(0) else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MenuCategory> {
        override fun createFromParcel(parcel: Parcel): MenuCategory {
            return MenuCategory(parcel)
        }

        override fun newArray(size: Int): Array<MenuCategory?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The Android framework looks up this static CREATOR field to rebuild instances from a parcel.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MenuCategory> = Creator()
    }
}
