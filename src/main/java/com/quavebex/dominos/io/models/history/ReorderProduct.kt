/*
 * Models one product of a reorder. Gson maps its fields to JSON keys, and it travels between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * order: ids, quantity, comments, specs, then toppings. Each nullable value is preceded by a
 * presence int of 0 or 1, and each list by its size.
 */
package com.quavebex.dominos.io.models.history

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quavebex.dominos.io.models.menu.ProductTopping

open class ReorderProduct(
    @Expose
    @SerializedName("product_id")
    val ids: MutableList<Int>? = mutableListOf(),

    @Expose
    @SerializedName("quantity")
    val quantity: Int?,

    @Expose
    @SerializedName("comments")
    val comments: String?,

    @Expose
    @SerializedName("specs")
    var specs: MutableList<Int>? = mutableListOf(),

    @Expose
    @SerializedName("toppings")
    var toppings: MutableList<MutableList<ProductTopping?>?> = mutableListOf()
) : Parcelable {

    /**
     * Reads back exactly what writeToParcel wrote. For example, ids [5, 7] arrive as 1, 2, 5, 7,
     * and a null quantity arrives as a single 0 with no value after it.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else mutableListOf<Int>().also {
            // The until range reads the count once, before the loop adds that many ints.
            for (i in 0 until parcel.readInt()) {
                it.add(parcel.readInt())
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else mutableListOf<Int>().also {
            for (i in 0 until parcel.readInt()) {
                it.add(parcel.readInt())
            }
        },
        mutableListOf<MutableList<ProductTopping?>?>().also {
            // toppings has no presence flag of its own because the property is non-null. Only its
            // inner lists and their entries carry one.
            for (i in 0 until parcel.readInt()) {
                it.add(
                    if (parcel.readInt() == 0) null else mutableListOf<ProductTopping?>().also { product ->
                        for (j in 0 until parcel.readInt()) {
                            product.add(
                                if (parcel.readInt() == 0) null else ProductTopping.CREATOR.createFromParcel(parcel)
                            )
                        }
                    }
                )
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (ids == null) 0 else 1)
        ids?.let {
            parcel.writeInt(it.size)
            for (i in it) {
                parcel.writeInt(i)
            }
        }

        parcel.writeInt(if (quantity == null) 0 else 1)
        quantity?.let {
            parcel.writeInt(quantity)
        }

        // writeString encodes null itself, so comments needs no presence flag.
        parcel.writeString(comments)

        parcel.writeInt(if (specs == null) 0 else 1)
        specs?.let {
            parcel.writeInt(it.size)
            for (i in it) {
                parcel.writeInt(i)
            }
        }

        parcel.writeInt(toppings.size)
        for (topping in toppings) {
            parcel.writeInt(if (topping == null) 0 else 1)
            topping?.let {
                parcel.writeInt(topping.size)
                for (i in it) {
                    parcel.writeInt(if (i == null) 0 else 1)
                    i?.writeToParcel(parcel, flags)
                }
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReorderProduct> {
        override fun createFromParcel(parcel: Parcel): ReorderProduct {
            return ReorderProduct(parcel)
        }

        override fun newArray(size: Int): Array<ReorderProduct?> {
            return arrayOfNulls(size)
        }
    }
}
