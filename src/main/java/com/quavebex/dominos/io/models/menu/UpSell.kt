/*
 * Carries the menu's up-sell offers through a Parcel as two lists, swaps first and inline adds
 * second. Each list and each entry in it can be null. Both lists use the same layout: a presence
 * int, the size, and a presence int before each entry's own fields. Reading back must take the
 * lists in the same order.
 */
package com.quavebex.dominos.io.models.menu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The menu's up-sell offers: swaps (another product offered in place of the chosen one) and
 * inline adds (a topping offered on the product screen).
 */
data class UpSell(
    @Expose
    @SerializedName("data")
    val data: List<SwapProduct?>? = ArrayList(),

    @Expose
    @SerializedName("inline")
    val inline: List<InlineAddProduct?>? = ArrayList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: data = [s, null] writes 1, 2, 1, s's fields, 0. A null data writes only 0.
        if (data == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            data.forEach {
                if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        // The inline list follows directly after data's last byte, so the reader must finish data
        // before it starts on inline.
        if (inline == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(inline.size)
            inline.forEach {
                if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpSell> {
        override fun createFromParcel(parcel: Parcel): UpSell {
            return UpSell(
                if (parcel.readInt() == 0) null else ArrayList<SwapProduct?>().apply {
                    repeat(parcel.readInt()) {
                        add(if (parcel.readInt() == 0) null else SwapProduct.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else ArrayList<InlineAddProduct?>().apply {
                    repeat(parcel.readInt()) {
                        add(if (parcel.readInt() == 0) null else InlineAddProduct.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<UpSell?> {
            return arrayOfNulls(size)
        }
    }
}
