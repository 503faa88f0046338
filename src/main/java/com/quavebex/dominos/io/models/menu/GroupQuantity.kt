/*
 * Carries one quantity a topping group offers, with its title, through a Parcel as two strings,
 * quantity first.
 */
package com.quavebex.dominos.io.models.menu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One quantity a topping group offers, e.g. quantity "2" titled "Double".
 */
data class GroupQuantity(
    @Expose
    @SerializedName("quantity")
    val quantity: String? = null,

    @Expose
    @SerializedName("title")
    val title: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(quantity)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupQuantity> {
        override fun createFromParcel(parcel: Parcel): GroupQuantity {
            // Arguments are evaluated left to right, so the first readString fills quantity and
            // the second fills title, which matches the write order.
            return GroupQuantity(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<GroupQuantity?> {
            return arrayOfNulls(size)
        }
    }
}
