/*
 * Holds the store, delivery method, order id and time that are sent to request a reorder. Gson
 * serializes them under snake_case keys, and as a Parcelable the four strings are written and read
 * in the same order.
 */
package com.quavebex.dominos.io.models.history

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReorderRequest(
    @Expose
    @SerializedName("store_id")
    var storeId: String = "",

    @Expose
    @SerializedName("delivery_method")
    var deliveryMethod: String = "",

    @Expose
    @SerializedName("order_id")
    var orderId: String = "",

    @Expose
    @SerializedName("time")
    var time: String = ""
) : Parcelable {
    /**
     * The !! reads rely on writeToParcel writing only the non-null properties. A parcel holding a
     * null string in any slot would throw here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(storeId)
        parcel.writeString(deliveryMethod)
        parcel.writeString(orderId)
        parcel.writeString(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReorderRequest> {
        override fun createFromParcel(parcel: Parcel): ReorderRequest {
            return ReorderRequest(parcel)
        }

        override fun newArray(size: Int): Array<ReorderRequest?> {
            return arrayOfNulls(size)
        }
    }
}
