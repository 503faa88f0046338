/*
 * Carries one pizza group heading through a Parcel as two strings, id and then name, read back in
 * the same order.
 */
package com.quavebex.dominos.io.models.menu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A heading the pizza category's products are grouped under (Product.pizzaGroupId).
 */
data class PizzaGroup(
    @Expose
    @SerializedName("id")
    val id: String? = null,

    @Expose
    @SerializedName("name")
    val name: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PizzaGroup> {
        override fun createFromParcel(parcel: Parcel): PizzaGroup {
            // The first readString becomes id and the second becomes name, following left-to-right
            // argument evaluation.
            return PizzaGroup(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PizzaGroup?> {
            return arrayOfNulls(size)
        }
    }
}
