/*
 * Gson-mapped sub-item of a history product, holding a nullable name and a toppings string. It
 * parcels the two strings in a fixed order, name then toppings, and the creator reads them back in
 * that same order.
 */
package com.quavebex.dominos.io.models.history

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.quavebex.dominos.io.models._base.BaseResponse

open class HistoryProds(
    @Expose
    @SerializedName("name")
    val name: String?,
    @Expose
    @SerializedName("toppings")
    val toppings: String?
) : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(toppings)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HistoryProds> {
        override fun createFromParcel(parcel: Parcel): HistoryProds {
            // The argument order matches the write order; swapping the reads would put toppings
            // into name.
            return HistoryProds(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HistoryProds?> {
            return arrayOfNulls(size)
        }
    }
}
