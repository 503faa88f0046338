/*
 * Holds a latitude and longitude that Gson reads from a geocoding answer, parcelled by hand.
 * AddressResult writes its own presence flag, calls writeToParcel here, and reads the point back
 * through CREATOR.
 */
package com.quavebex.dominos.io.models.google

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A point of a geocoding result, in degrees.
 */
data class AddressLocation(
    @Expose @SerializedName("lat")
    val lat: Double? = null,
    @Expose @SerializedName("lng")
    val lng: Double? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each Double? is a 0/1 presence flag followed by the value when present.
        listOf(lat, lng).forEach { value ->
            if (value == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeDouble(value)
            }
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AddressLocation> {
        /**
         * The reads run in the same order as the writes, lat then lng. For example, lat 42.7 and
         * lng null are written as 1, 42.7, 0 and read back as AddressLocation(42.7, null).
         */
        override fun createFromParcel(source: Parcel): AddressLocation = AddressLocation(
            if (source.readInt() != 0) source.readDouble() else null,
            if (source.readInt() != 0) source.readDouble() else null
        )

        override fun newArray(size: Int): Array<AddressLocation?> = arrayOfNulls(size)
    }
}
