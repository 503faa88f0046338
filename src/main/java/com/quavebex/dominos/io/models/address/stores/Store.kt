/*
 * Describes one store. Gson fills the id, name, coordinates, address, ect and schedule from JSON,
 * while distance, storesTimes and attentionMessage are set in code. writeToParcel and
 * Creator.createFromParcel follow the same field order and put a 0/1 int flag before each nullable
 * value that is not a string. The schedule is written inline through its own writeToParcel, not as
 * a nested Parcelable with a class name, so the Creator rebuilds it directly with
 * Schedule.CREATOR.
 */
package com.quavebex.dominos.io.models.address.stores

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator
import com.huawei.hms.maps.model.LatLng

data class Store(
        @SerializedName("store_id") @Expose val id: String? = "",
        @SerializedName("store_name") @Expose val storeName: String? = null,
        @SerializedName("lat") @Expose val latitude: Double? = null,
        @SerializedName("lng") @Expose val longitude: Double? = null,
        @SerializedName("fulladdress") @Expose var fullAddress: String? = "",
        @SerializedName("ect") @Expose val ect: String? = null,
        @SerializedName("schedule") @Expose val schedule: Schedule? = null,
        var distance: Float = 0f,
        var storesTimes: List<StoreTime?>? = ArrayList(),
        var attentionMessage: String? = ""

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(storeName)
        // A parcel has no null double, so 0 marks null and 1 is followed by the value.
        if (latitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(latitude)
        }
        if (longitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(longitude)
        }
        dest.writeString(fullAddress)
        dest.writeString(ect)
        if (schedule == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            schedule.writeToParcel(dest, flags)
        }
        dest.writeFloat(distance)
        // Copying the var to a local lets the null check smart-cast it for writeTypedList.
        val storesTimes = storesTimes
        if (storesTimes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeTypedList(storesTimes)
        }
        dest.writeString(attentionMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns, for example, "2.5 km" when distance is 2.5f, and an empty string when distance is
     * zero or negative.
     */
    fun getDistance() = if (hasDistance()) "$distance km" else ""

    private fun hasDistance(): Boolean = distance > 0f

    /**
     * Builds the LatLng from the arguments only. The store's own latitude and longitude are not
     * used.
     */
    fun getLatLnn(lat: Double, lng: Double): LatLng {
        return LatLng(lat, lng)
    }

    class Creator : Parcelable.Creator<Store> {
        override fun createFromParcel(parcel: Parcel): Store {
            // Each read mirrors the write order above. A 0 flag yields null and skips the value
            // that a 1 would have been followed by.
            return Store(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Schedule.CREATOR.createFromParcel(parcel),
                    parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.createTypedArrayList(parcelableCreator<StoreTime>()),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Store?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Store> = Creator()
    }
}
