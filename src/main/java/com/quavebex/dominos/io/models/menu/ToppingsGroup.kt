/*
 * Carries one topping group through a Parcel: its type, its title and a list of GroupQuantity
 * entries that may be null. isSauce compares type with ToppingType.SAUCE.key. The Parcel methods
 * write type, then name, then the flagged list, and read them back in that order.
 */
package com.quavebex.dominos.io.models.menu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The toppings of one type (sauce, cheese, ...) as the product screen groups them, with the
 * quantities a topping of that type can take.
 */
data class ToppingsGroup(
    @Expose
    @SerializedName("type")
    val type: String? = null,

    @Expose
    @SerializedName("title")
    val name: String? = null,

    @Expose
    @SerializedName("quantities")
    val quantities: List<GroupQuantity?>? = ArrayList()
) : Parcelable {

    /**
     * Sauces are a single choice on the product screen.
     */
    val isSauce: Boolean
        get() = type == ToppingType.SAUCE.key

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(name)
        // A null list writes 0. A present list writes 1, its size, and then a flag per entry,
        // followed by GroupQuantity's two strings when that flag is 1. For example, [q, null]
        // writes 1, 2, 1, q's strings, 0.
        if (quantities == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(quantities.size)
            quantities.forEach {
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

    companion object CREATOR : Parcelable.Creator<ToppingsGroup> {
        override fun createFromParcel(parcel: Parcel): ToppingsGroup {
            // type and name are read first, then the list. An empty list comes back as an empty
            // ArrayList, and a null list comes back as null.
            return ToppingsGroup(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ArrayList<GroupQuantity?>().apply {
                    // One flag is read per entry so that null entries keep their positions in the
                    // list.
                    repeat(parcel.readInt()) {
                        add(if (parcel.readInt() == 0) null else GroupQuantity.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ToppingsGroup?> {
            return arrayOfNulls(size)
        }
    }
}
