/*
 * Gson-mapped product line of a past order: a name, a quantity and nested HistoryProds items.
 * Parceling writes the name, then the quantity as a flag plus value, then the prods list as a
 * flag, a count and each item; createFromParcel mirrors that sequence. HistoryOrderResponse nests
 * these objects through writeParcelable and readParcelable.
 */
package com.quavebex.dominos.io.models.history

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.quavebex.dominos.io.models._base.BaseResponse

open class HistoryProduct(
    @Expose
    @SerializedName("ps_name")
    val productName: String?,
    @Expose
    @SerializedName("quantity")
    val quantity: Int?,
    @Expose
    @SerializedName("prods")
    var prods: List<HistoryProds?>? = ArrayList()
) : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productName)
        // Flag 0 marks a null quantity, so a real quantity of 0 is written as 1, 0 and stays
        // distinct from null.
        if (quantity == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }
        // A local copy lets the null check smart-cast the mutable property.
        val prods = this.prods
        if (prods == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(prods.size)
            for (prod in prods) {
                parcel.writeParcelable(prod, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HistoryProduct> {
        override fun createFromParcel(parcel: Parcel): HistoryProduct {
            val productName = parcel.readString()
            val quantity = if (parcel.readInt() == 0) null else parcel.readInt()
            var prods: ArrayList<HistoryProds?>? = null
            // Flag 0 gives a null list; otherwise the count sizes the list, and each element may
            // itself read back as null.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                prods = ArrayList(size)
                for (index in 0 until size) {
                    prods.add(parcel.readParcelable<HistoryProds>(HistoryProduct::class.java.classLoader))
                }
            }
            return HistoryProduct(productName, quantity, prods)
        }

        override fun newArray(size: Int): Array<HistoryProduct?> {
            return arrayOfNulls(size)
        }
    }
}
