/*
 * Describes one size option with its code, display name, image URL and an availability flag. Only
 * the first three fields carry Gson annotations. The parcel layout is three nullable strings
 * followed by a presence-flagged boolean, and createFromParcel reads them back in that order.
 */
package com.quavebex.dominos.io.models.menu

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Size(
    @SerializedName("size")
    @Expose
    val size: String? = null,

    @SerializedName("size_name")
    @Expose
    val sizeName: String? = null,

    @SerializedName("image_url")
    @Expose
    val imageUrl: String? = null,

    var isAvailable: Boolean? = true,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Size> {
        override fun createFromParcel(parcel: Parcel): Size {
            return Size(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<Size?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The write order of these strings must match the three readString calls in
            // createFromParcel.
            writeString(size)
            writeString(sizeName)
            writeString(imageUrl)
            // A false value writes 1 then 0, while null writes only 0, so createFromParcel reads a
            // second int only when the first one is non-zero.
            if (isAvailable == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isAvailable == true) 1 else 0)
            }
        }
    }
}
