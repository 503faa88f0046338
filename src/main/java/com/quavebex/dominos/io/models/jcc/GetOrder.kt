/*
 * Order-id model that Gson maps to the order_id key and that Android can send through a Parcel as
 * one nullable string.
 */
package com.quavebex.dominos.io.models.jcc

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class GetOrder(
    @Expose @SerializedName("order_id")
    var orderId: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GetOrder> {
        override fun createFromParcel(parcel: Parcel): GetOrder {
            // Reads back the single string written by writeToParcel, so a null id comes back as
            // null.
            return GetOrder(parcel.readString())
        }

        override fun newArray(size: Int): Array<GetOrder?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetOrder> = Creator()
    }
}
