/*
 * Lets one checkout donation amount be sent between Android components as a Parcel. writeToParcel
 * writes id, value and then the selection flag, and CREATOR.createFromParcel must read them back
 * in that same order.
 */
package com.quavebex.dominos.io.models.menu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One donation amount offered at checkout. isSelected is local state.
 */
data class DonationOption(
    @Expose
    @SerializedName("id")
    val id: String?,

    @Expose
    @SerializedName("value")
    val value: String?,

    var isSelected: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(value)
        // The Boolean is stored as an int: true writes 1 and false writes 0. On reading, any
        // non-zero int gives true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DonationOption> {
        override fun createFromParcel(parcel: Parcel): DonationOption {
            return DonationOption(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DonationOption?> {
            return arrayOfNulls(size)
        }
    }
}
