/*
 * Describes a tracked item with a title, a name and optional toppings, parsed from JSON and passed
 * through a Parcel. The layout is title, name, then an int flag, then the Toppings fields only
 * when the flag is 1.
 */
package com.quavebex.dominos.io.models.tracker

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("title")
    @Expose
    val title: String? = "",

    @SerializedName("name")
    @Expose
    val name: String? = "",

    @SerializedName("toppings")
    @Expose
    val toppings: Toppings? = null
): Parcelable {
    /**
     * A 0 flag gives null toppings and reads nothing further.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Toppings.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(name)
        // Copying the property into a local lets Kotlin smart-cast it after the null check.
        val toppings = this.toppings
        if (toppings == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            toppings.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
