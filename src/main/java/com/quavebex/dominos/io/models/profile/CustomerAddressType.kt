/*
 * Describes an address type with a numeric type, a name and a selected value read from JSON. It
 * parcels each of the two nullable integers as a presence flag followed by the value, and the name
 * as a nullable string between them.
 */
package com.quavebex.dominos.io.models.profile

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CustomerAddressType(
    @Expose
    @SerializedName("type")
    var type: Int? = null,

    @Expose
    @SerializedName("name")
    val name: String? = null,

    @Expose
    @SerializedName("selected")
    val selected: Int? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Creator<CustomerAddressType> = object : Creator<CustomerAddressType> {
            override fun createFromParcel(parcel: Parcel): CustomerAddressType {
                // For each nullable Int, the flag is read first and the value is read only when
                // the flag is non-zero, so the reads stay aligned with what writeToParcel wrote.
                return CustomerAddressType(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<CustomerAddressType?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, a type of 3 writes 1 and then 3, while a null type writes only 0.
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(type!!)
        }
        dest.writeString(name)
        if (selected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selected)
        }
    }
}
