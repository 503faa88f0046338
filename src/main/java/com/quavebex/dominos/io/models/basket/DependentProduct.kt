/*
 * Gson fills this extra basket line, and it is parcelled by hand. writeToParcel writes the fields
 * in constructor order, and CREATOR reads them back in that same order, so both sides must change
 * together. Each nullable Int or Boolean is a presence flag followed by its value. The offer list
 * goes through writeStringList and createStringArrayList, so a null list comes back null and any
 * other list comes back as an ArrayList.
 */
package com.quavebex.dominos.io.models.basket

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An item the calculation adds because of the basket (e.g. delivery bags). Rows are matched by
 * data-class equality, so two entries with the same fields are the same row.
 */
data class DependentProduct(
    @Expose
    @SerializedName("id")
    var id: String? = null,

    @Expose
    @SerializedName("product_name")
    var productName: String? = null,

    @Expose
    @SerializedName("offer")
    var offer: List<String?>? = null,

    @Expose
    @SerializedName("price")
    var price: String? = null,

    @Expose
    @SerializedName("old_price")
    var oldPrice: String? = null,

    @Expose
    @SerializedName("quantity")
    var quantity: Int? = null,

    @Expose
    @SerializedName("text_color")
    var textColor: String? = null,

    @Expose
    @SerializedName("remRemoveFunc")
    var remRemoveFunc: Boolean? = null,

    @Expose
    @SerializedName("remQuantityFunc")
    var remQuantityFunc: Boolean? = null,

    @Expose
    @SerializedName("bag")
    var bag: Boolean? = null,
) : Parcelable {

    /**
     * Parcel finds the reader through this companion, which is named CREATOR so it appears as the
     * class's static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<DependentProduct> {
        override fun createFromParcel(parcel: Parcel): DependentProduct {
            // Read order must match writeToParcel; nullable Int and Boolean values carry a 0/1 flag.
            return DependentProduct(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        /**
         * Gives a typed array of nulls of the requested size, for Parcel to fill when it reads
         * arrays of this class.
         */
        override fun newArray(size: Int): Array<DependentProduct?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added here needs a matching read at the same position in createFromParcel.
     * Otherwise every later field is read from the wrong place.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(productName)
            writeStringList(offer)
            writeString(price)
            writeString(oldPrice)
            // Copying quantity into a local lets it be smart-cast to Int, which a mutable property
            // cannot be.
            val quantity = quantity
            // A quantity of 3 is written as 1 then 3. Null is written as a single 0, and the
            // reader then skips the second readInt.
            if (quantity == null) writeInt(0) else {
                writeInt(1)
                writeInt(quantity)
            }
            writeString(textColor)
            // This order (remRemoveFunc, remQuantityFunc, bag) is the order of the last three
            // reads in createFromParcel.
            listOf(remRemoveFunc, remQuantityFunc, bag).forEach { flag ->
                if (flag == null) writeInt(0) else {
                    writeInt(1)
                    // The reader turns any nonzero value back into true. So true is written as 1
                    // then 1, false as 1 then 0, and null as 0.
                    writeInt(if (flag) 1 else 0)
                }
            }
        }
    }
}
