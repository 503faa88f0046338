/*
 * Carries an up-sell rule through a Parcel as two optional parts, cats and then prods. Each part
 * is behind a presence int and is followed by its own fields, and createFromParcel reads them back
 * in that order.
 */
package com.quavebex.dominos.io.models.menu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * When an up-sell offer applies: by the product's category, by the product, or both.
 */
data class UpSellRule(
    @Expose
    @SerializedName("cats")
    val cats: Cats? = null,

    @Expose
    @SerializedName("prods")
    val prods: Prods? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null cats writes 0 and nothing more. Otherwise 1 is followed by Cats' fields, so the
        // prods flag comes right after them.
        if (cats == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            cats.writeToParcel(parcel, flags)
        }
        if (prods == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            prods.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpSellRule> {
        override fun createFromParcel(parcel: Parcel): UpSellRule {
            // The cats flag and fields are read before the prods flag. Reversing the arguments
            // would read Cats data as the prods flag.
            return UpSellRule(
                if (parcel.readInt() == 0) null else Cats.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Prods.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<UpSellRule?> {
            return arrayOfNulls(size)
        }
    }
}
