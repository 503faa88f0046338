/*
 * Tells whether the order tracker should be shown, by combining the JSON flag "show_tracker" with
 * error flags inherited from BaseResponse. Only showTracker is written to a Parcel, as an int.
 */
package com.quavebex.dominos.io.models.tracker

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quavebex.dominos.io.models._base.BaseResponse

data class ActiveOrder(
    @SerializedName("show_tracker")
    @Expose
    val showTracker: Boolean = false



): BaseResponse(), Parcelable {
    /**
     * The three checks do not cover every case. With showTracker true and containsError true, all
     * three return false.
     */
    fun hasActiveOrder(): Boolean {
        return showTracker && !this.containsError
    }

    fun hasNoOrder(): Boolean {
        return !showTracker && this.containsError
    }

    fun hasOrderWithError(): Boolean {
        return !showTracker && this.showError
    }


    /**
     * Any nonzero int reads back as true; writeToParcel writes only 1 or 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (showTracker) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActiveOrder> {
        override fun createFromParcel(parcel: Parcel): ActiveOrder {
            return ActiveOrder(parcel)
        }

        override fun newArray(size: Int): Array<ActiveOrder?> {
            return arrayOfNulls(size)
        }
    }

}
