/*
 * Holds one address type entry as three optional strings that Gson reads from JSON and that travel
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must keep
 * the same order (type, name, selected), because the parcel stores the strings by position with no
 * keys.
 */
package com.quavebex.dominos.io.models.address

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MyAddressType(
    @SerializedName("type") @Expose val type: String?,
    @SerializedName("name") @Expose val name: String?,
    @SerializedName("selected") @Expose val selected: String?,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(name)
        dest.writeString(selected)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MyAddressType> {
        override fun createFromParcel(parcel: Parcel): MyAddressType {
            return MyAddressType(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MyAddressType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyAddressType> = Creator()
    }
}
