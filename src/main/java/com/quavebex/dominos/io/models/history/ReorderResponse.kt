/*
 * Wraps the products and expiry object of a reorder reply as a HistorResponse subtype that Gson
 * fills and that can be parcelled. Products go into the parcel as a presence flag, a count and one
 * parcelable each, and the expiry object follows as a single parcelable.
 */
package com.quavebex.dominos.io.models.history

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReorderResponse(
    @Expose
    @SerializedName("products")
    var products: MutableList<ReorderProduct>? = mutableListOf(),

    @Expose
    @SerializedName("expired")
    val expire: ReorderExpire?
) : HistorResponse(), Parcelable {

    constructor() : this(null, null)

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else mutableListOf<ReorderProduct>().also {
            for (i in 0 until parcel.readInt()) {
                // writeParcelable stores each product's class name, so readParcelable needs this
                // class loader to rebuild it. The !! holds because only items of the non-null list
                // are written.
                it.add(parcel.readParcelable<ReorderProduct>(ReorderResponse::class.java.classLoader)!!)
            }
        },
        parcel.readParcelable(ReorderResponse::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (products == null) 0 else 1)
        products?.let {
            parcel.writeInt(it.size)
            for (i in it) {
                parcel.writeParcelable(i, flags)
            }
        }

        // writeParcelable accepts null, so a missing expire needs no separate flag and reads back
        // as null.
        parcel.writeParcelable(expire, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReorderResponse> {
        override fun createFromParcel(parcel: Parcel): ReorderResponse {
            return ReorderResponse(parcel)
        }

        override fun newArray(size: Int): Array<ReorderResponse?> {
            return arrayOfNulls(size)
        }
    }
}
