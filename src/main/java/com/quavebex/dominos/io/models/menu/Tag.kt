/*
 * Holds seven nullable yes/no menu flags read from JSON by Gson and passes them between Android
 * components as a Parcelable. getListOfAvailableTags turns the flags into a map keyed by
 * property-style names, keeping only flags set to true. writeToParcel and CREATOR.createFromParcel
 * must keep the same field order: each flag is a presence int followed, when present, by a value
 * int, so a null flag survives the round trip.
 */
package com.quavebex.dominos.io.models.menu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The false defaults apply only when an argument is left out of a constructor call; every field is
 * still typed nullable, so the parcel code has to handle null.
 */
data class Tag(
    @Expose
    @SerializedName("spicy")
    val isSpicy: Boolean? = false,

    @Expose
    @SerializedName("vegetarian")
    val isVegetarian: Boolean? = false,

    @Expose
    @SerializedName("vegan")
    val isVegan: Boolean? = false,

    @Expose
    @SerializedName("fasting")
    val isFasting: Boolean? = false,

    @Expose
    @SerializedName("new_product")
    val isNewProduct: Boolean? = false,

    @Expose
    @SerializedName("premium")
    val isPremium: Boolean? = false,

    @Expose
    @SerializedName("pizzas")
    val isPizzas: Boolean? = false
) : Parcelable {

    /**
     * Keeps only entries whose value is exactly true, so false and null both drop out; for
     * example, isSpicy=true and isVegan=null give just "isSpicy" to true. The keys are fixed
     * strings, not the JSON names.
     */
    fun getListOfAvailableTags(): Map<String, Boolean?> {
        // mapOf and filter both keep insertion order, so the result lists flags in the order
        // written here.
        val res = mapOf<String, Boolean?>(
            "isSpicy" to isSpicy,
            "isVegetarian" to isVegetarian,
            "isVegan" to isVegan,
            "isFasting" to isFasting,
            "isNewProduct" to isNewProduct,
            "isPremium" to isPremium,
            "isPizzas" to isPizzas
        ).filter { it.value == true }
        return res
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable flag is written as a presence marker followed by its value
        if (isSpicy == null) {
            // A null flag writes only this marker, so the parcel holds between 7 and 14 ints; for
            // example, isSpicy=true and isVegetarian=null start 1, 1, 0.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // isSpicy smart-casts to Boolean here because it is a val already checked against
            // null.
            parcel.writeInt(if (isSpicy) 1 else 0)
        }

        if (isVegetarian == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isVegetarian) 1 else 0)
        }

        if (isVegan == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isVegan) 1 else 0)
        }

        if (isFasting == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFasting) 1 else 0)
        }

        if (isNewProduct == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isNewProduct) 1 else 0)
        }

        if (isPremium == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPremium) 1 else 0)
        }

        // This last pair must stay last, because createFromParcel reads the pairs in constructor
        // order.
        if (isPizzas == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPizzas) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Tag> {
        override fun createFromParcel(parcel: Parcel): Tag {
            // Each argument reads a marker and reads a value only when the marker is nonzero;
            // Kotlin evaluates arguments left to right, so these reads line up with the seven
            // writes.
            return Tag(
                if (parcel.readInt() == 0) null else { parcel.readInt() != 0 },
                if (parcel.readInt() == 0) null else { parcel.readInt() != 0 },
                if (parcel.readInt() == 0) null else { parcel.readInt() != 0 },
                if (parcel.readInt() == 0) null else { parcel.readInt() != 0 },
                if (parcel.readInt() == 0) null else { parcel.readInt() != 0 },
                if (parcel.readInt() == 0) null else { parcel.readInt() != 0 },
                if (parcel.readInt() == 0) null else { parcel.readInt() != 0 }
            )
        }

        override fun newArray(size: Int): Array<Tag?> {
            return arrayOfNulls(size)
        }
    }
}
