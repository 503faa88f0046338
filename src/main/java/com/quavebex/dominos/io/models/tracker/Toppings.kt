package com.quavebex.dominos.io.models.tracker

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Topping names of one tracked product: the ones it comes with, the ones added and the ones taken
 * off.
 */
data class Toppings(
    @SerializedName("default")
    @Expose
    val default: List<String>? = null,

    @SerializedName("extra")
    @Expose
    val extra: List<String>? = null,

    @SerializedName("removed")
    @Expose
    val removed: List<String>? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeStringList keeps a null list apart from an empty one.
        dest.writeStringList(default)
        dest.writeStringList(extra)
        dest.writeStringList(removed)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Toppings> {
        override fun createFromParcel(parcel: Parcel): Toppings {
            return Toppings(
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<Toppings?> {
            return arrayOfNulls(size)
        }
    }
}
