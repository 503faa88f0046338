package com.quavebex.dominos.io.models.menu

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.quavebex.dominos.io.models._base.BaseResponse

/**
 * Collections default to empty lists, but a null list read from a Parcel stays null, so callers
 * still need to check for null.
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
    val pizzaGroups: List<PizzaGroup?>? = arrayListOf(),

    @Expose @SerializedName("pizza_groups_active")
    val hasPizzaGroups: Boolean? = false,

    @Expose @SerializedName("product_groups")
    val productGroups: List<ProductGroup?>? = arrayListOf(),

    @Expose @SerializedName("euro_rate")
    val euroRate: String? = null
) : BaseResponse(), Parcelable {

    val getAvailableCategories: List<MenuCategory?>?
        get() {
            // Null entries and hidden categories are dropped. The result is null only when
            // menuCategories is null.
            return menuCategories?.filter { e -> e != null && e.isCategoryVisible }
        }

    val showProductPrices: Boolean
        get() {
            // Prices are shown only when rules exist and calculationsPriceHidden is not true. A
            // null flag counts as shown, but a missing rules object hides them.
            return rules != null && rules.calculationsPriceHidden != true
        }

    override fun describeContents(): Int {
        // No file descriptors are written, so no special contents flags apply.
        return 0
    }

    /**
     * Layout per field: an int flag (0 = null, 1 = present), then the payload. Lists add their
     * size and a flag per element. createFromParcel must mirror this order exactly.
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
                // Example: a list holding [category, null] is written as 1, 2, 1, <category data>,
                // 0. An empty list is 1, 0, while a null list is just 0.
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

            // A nullable Boolean needs two ints, presence then value, so null, false and true all
            // survive the round trip.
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

            // writeString accepts null, and readString returns it, so euroRate needs no presence
            // flag.
            writeString(euroRate)
        }
    }

    companion object CREATOR : Parcelable.Creator<Menu> {
        override fun createFromParcel(parcel: Parcel): Menu {
            // Arguments are positional, and Kotlin evaluates them left to right, so each read here
            // consumes the Parcel in exactly the order writeToParcel wrote it. Reordering
            // constructor parameters or writes without the matching change misaligns every later
            // field.
            return Menu(
                    if (parcel.readInt() == 0) null else Settings.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Rule.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Filter.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else UpSell.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ArrayList<MenuCategory?>().apply {
                        // The size is read before any element, and each element has its own null
                        // flag, so null entries keep their positions.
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
                    if (parcel.readInt() == 0) null else MenuPanSize.CREATOR.createFromParcel(parcel),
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
