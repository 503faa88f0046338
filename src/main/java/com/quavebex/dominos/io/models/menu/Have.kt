package com.quavebex.dominos.io.models.menu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One up-sell rule entry: a category or product id, optionally narrowed to the pan and size pairs
 * given by index (size[i] with pan[i]).
 */
data class Have(
    @Expose
    @SerializedName("id")
    val id: String? = null,

    @Expose
    @SerializedName("pan")
    val pan: List<String>? = null,

    @Expose
    @SerializedName("size")
    val size: List<String>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeStringList(pan)
        parcel.writeStringList(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Have> {
        override fun createFromParcel(parcel: Parcel): Have {
            return Have(parcel.readString(), parcel.createStringArrayList(), parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<Have?> {
            return arrayOfNulls(size)
        }

        /** Writes a rule list as a presence flag, the size, then each entry. */
        internal fun writeList(parcel: Parcel, list: List<Have>?, flags: Int) {
            if (list == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                list.forEach { it.writeToParcel(parcel, flags) }
            }
        }

        /** Reads a list written by writeList. */
        internal fun readList(parcel: Parcel): List<Have>? =
            if (parcel.readInt() == 0) null else List(parcel.readInt()) { createFromParcel(parcel) }
    }
}
