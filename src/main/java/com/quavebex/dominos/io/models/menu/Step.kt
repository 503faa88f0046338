/*
 * Models one combo step: its list of selectable combo products, the current choice in
 * selectedProduct or halfAndHalfBasketProduct, and an extra-step flag, with only the product list
 * mapped from JSON. copy() returns a step whose list holds copies of each entry. The Parcelable
 * code writes and reads the four fields in declaration order, and each nullable value is preceded
 * by a 0/1 presence int.
 */
package com.quavebex.dominos.io.models.menu

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Step(
    @SerializedName("products")
    @Expose
    val comboProducts: List<ComboProduct?>? = ArrayList(),
    var selectedProduct: Product? = null,
    var halfAndHalfBasketProduct : BasketProduct? = null,
    var isExtraStep: Boolean? = false

) : Parcelable {


    /**
     * Rebuilds the list with ComboProduct.copy() for each entry and keeps null entries as null.
     * selectedProduct and halfAndHalfBasketProduct go through the generated data-class copy
     * unchanged, so the old and new step share those two objects.
     */
    fun copy(): Step{
        val newList = ArrayList<ComboProduct?>()
        comboProducts?.forEach {
            newList.add(it?.copy())
        }
        // The named argument selects the generated data-class copy rather than this no-argument
        // overload.
        return this.copy(comboProducts = newList)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Step> = Creator()
    }

    class Creator : Parcelable.Creator<Step> {
        override fun createFromParcel(parcel: Parcel): Step {
            return Step(
                when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        // After the list's presence flag come the size, then for each element its
                        // own presence int and, if that is 1, the element's fields; for example,
                        // [a, null] is written as 1, 2, 1, a's fields, 0.
                        val size = parcel.readInt()
                        val items = ArrayList<ComboProduct?>(size)
                        for (i in 0 until size) {
                            items.add(if (parcel.readInt() == 0) null else ComboProduct.CREATOR.createFromParcel(parcel))
                        }
                        items
                    }
                },
                when (parcel.readInt()) {
                    // Product is rebuilt through the kotlinx.parcelize creator lookup, while
                    // ComboProduct and BasketProduct use their CREATOR fields; each must read
                    // exactly what its writeToParcel wrote.
                    0 -> null
                    else -> parcelableCreator<Product>().createFromParcel(parcel)
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> BasketProduct.CREATOR.createFromParcel(parcel)
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
            )
        }

        override fun newArray(size: Int): Array<Step?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        when (comboProducts) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(comboProducts.size)
                comboProducts.forEach {
                    when (it) {
                        null -> dest.writeInt(0)
                        else -> {
                            dest.writeInt(1)
                            it.writeToParcel(dest,flags)
                        }
                    }
                }
            }
        }
        when (selectedProduct) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                selectedProduct?.writeToParcel(dest,flags)
            }
        }
        when (halfAndHalfBasketProduct) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                halfAndHalfBasketProduct?.writeToParcel(dest,flags)
            }
        }
        when (isExtraStep) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                // The !! is reached only in the non-null branch, so the presence flag is always
                // followed by a 1 or a 0 here.
                dest.writeInt(if (isExtraStep!!) 1 else 0)
            }
        }
    }
}
