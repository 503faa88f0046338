/*
 * Holds one tip choice: id and value come from JSON, while isSelected and isEnabled lack @Expose
 * and serve as state that Tips changes. writeToParcel writes two strings and then two ints, 1 for
 * true and 0 for false. createFromParcel reads them back in that order and treats any nonzero int
 * as true.
 */
package com.quavebex.dominos.io.models.menu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TipsOption(
    @Expose
    @SerializedName("id")
    val id: String?,

    @Expose
    @SerializedName("value")
    val value: String?,

    var isSelected: Boolean = false,

    var isEnabled: Boolean = false
) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(value)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TipsOption> {
        override fun createFromParcel(parcel: Parcel): TipsOption {
            return TipsOption(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<TipsOption?> {
            return arrayOfNulls(size)
        }
    }
}
