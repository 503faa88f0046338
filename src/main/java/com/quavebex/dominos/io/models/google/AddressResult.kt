package com.quavebex.dominos.io.models.google

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One result of a geocoding answer: its parts (street, number, locality, ...), the formatted
 * address and the point.
 */
data class AddressResult(
    @Expose @SerializedName("address_components")
    val addressComponents: List<AddressComponent?>? = null,
    @Expose @SerializedName("formatted_address")
    val formattedAddress: String? = null,
    @Expose @SerializedName("geometry")
    val geometry: Geometry? = null
) : Parcelable {

    /**
     * One part of an address, with the kinds it is (e.g. "route", "postal_code").
     */
    data class AddressComponent(
        @Expose @SerializedName("long_name")
        val longName: String? = null,
        @Expose @SerializedName("types")
        val types: List<String>? = null
    )

    data class Geometry(
        @Expose @SerializedName("location")
        val location: AddressLocation? = null
    )

    /**
     * Order: the component count (-1 for none) with each component's name and types, the
     * formatted address, then the location behind a 0/1 presence flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val components = addressComponents
        dest.writeInt(components?.size ?: -1)
        components?.forEach { component ->
            dest.writeInt(if (component == null) 0 else 1)
            if (component != null) {
                dest.writeString(component.longName)
                dest.writeStringList(component.types)
            }
        }
        dest.writeString(formattedAddress)
        val location = geometry?.location
        dest.writeInt(if (location == null) 0 else 1)
        location?.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AddressResult> {
        override fun createFromParcel(source: Parcel): AddressResult {
            val size = source.readInt()
            val components = if (size < 0) null else ArrayList<AddressComponent?>(size).apply {
                repeat(size) {
                    add(if (source.readInt() == 0) null else AddressComponent(source.readString(), source.createStringArrayList()))
                }
            }
            val formattedAddress = source.readString()
            val location = if (source.readInt() != 0) AddressLocation.CREATOR.createFromParcel(source) else null
            return AddressResult(components, formattedAddress, location?.let { Geometry(it) })
        }

        override fun newArray(size: Int): Array<AddressResult?> = arrayOfNulls(size)
    }
}
