/*
 * Carries the menu's filter screen title and its filter list through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must agree on the title, then a flagged list whose elements can each be
 * null.
 */
package com.quavebex.dominos.io.models.menu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The menu's product filters: a title for the filter screen and the filters in the menu's order.
 */
data class Filter(
    @Expose
    @SerializedName("title")
    val title: String? = null,

    @Expose
    @SerializedName("data")
    val data: List<Data?>? = ArrayList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // A null list is written as 0. A present list is written as 1, its size, and then a
        // presence int for each element, followed by that element's fields when it is 1. For
        // example, [d, null] writes 1, 2, 1, d's fields, 0.
        if (data == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            data.forEach {
                if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Filter> {
        override fun createFromParcel(parcel: Parcel): Filter {
            return Filter(
                parcel.readString(),
                if (parcel.readInt() == 0) null else ArrayList<Data?>().apply {
                    repeat(parcel.readInt()) {
                        add(if (parcel.readInt() == 0) null else Data.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Filter?> {
            return arrayOfNulls(size)
        }
    }
}
