/*
 * Describes the store found for a coordinate lookup. Gson fills it from store_id, store_name, lat
 * and lng. It is parcelled as four strings, which replaces the one-int format it would otherwise
 * inherit from ProfileStoreByCoordsResponse.
 */
package com.quavebex.dominos.io.models.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class StoreByCoords(
        @Expose
        @SerializedName("store_id")
        var id: String? = null,

        @Expose
        @SerializedName("store_name")
        val storeName: String? = null,

        @Expose
        @SerializedName("lat")
        val latitude: String? = null,

        @Expose
        @SerializedName("lng")
        val longitude: String? = null
) : ProfileStoreByCoordsResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The fields are written in constructor order because createFromParcel reads the four
        // strings back as positional constructor arguments.
        parcel.writeString(id)
        parcel.writeString(storeName)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getHasStore() : Boolean {
        // Any non-null id counts as a found store. For example, a response without store_id leaves
        // id null and gives false.
        return id != null
    }

    companion object CREATOR : Parcelable.Creator<StoreByCoords> {
        override fun createFromParcel(parcel: Parcel): StoreByCoords {
            return StoreByCoords(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<StoreByCoords?> {
            return arrayOfNulls(size)
        }
    }
}
