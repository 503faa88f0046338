/*
 * Carries a latitude and longitude as strings. Gson maps them to the JSON keys lat and lng, and
 * Android can pass them between components as a Parcelable.
 */
package com.quavebex.dominos.io.models.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ProfileStoreCoordRequest(

    @Expose
    @SerializedName("lat")
    var latitude: String? = null,

    @Expose
    @SerializedName("lng")
    val longitude: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Latitude must be written before longitude, because createFromParcel passes the two
        // strings back positionally. Swapping either side would exchange the coordinates.
        parcel.writeString(latitude)
        parcel.writeString(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The named companion object itself is the static CREATOR that Android's unparcelling looks
     * up.
     */
    companion object CREATOR : Parcelable.Creator<ProfileStoreCoordRequest> {
        override fun createFromParcel(parcel: Parcel): ProfileStoreCoordRequest {
            return ProfileStoreCoordRequest(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ProfileStoreCoordRequest?> {
            return arrayOfNulls(size)
        }
    }

}
