/*
 * Holds a geocoding response parsed by Gson, either as a list of candidate results or as a single
 * result, and flattens one chosen result into plain fields: location, full address, route, street
 * number, locality, postal code and country. Callers run setAddressComponents after result is
 * filled, or setFromAddressComponents to take the first entry of results; both walk the address
 * components' types and copy their long names. The object is also Parcelable, and CREATOR reads
 * the fields back in exactly the order writeToParcel writes them.
 */
package com.quavebex.dominos.io.models.google

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quavebex.dominos.io.models._base.BaseResponse

data class GoogleResponse(
    @Expose @SerializedName("results")
    val results: List<AddressResult?>? = mutableListOf<AddressResult?>(),
    @Expose @SerializedName("result")
    var result: AddressResult? = null,
    var location: AddressLocation? = null,
    var fulladdress: String? = null,
    var route: String? = null,
    var number: String? = null,
    var locality: String? = null,
    var postalCode: String? = null,
    var country: String? = null
) : BaseResponse(), Parcelable {
    companion object Types {
        const val ROUTE = "route"

        @JvmField val CREATOR: Parcelable.Creator<GoogleResponse> = object : Parcelable.Creator<GoogleResponse> {
            // Each nullable object is preceded by a 0/1 presence flag; the list's layout (size,
            // then a flag and content per element) is the one createTypedArrayList expects.
            override fun createFromParcel(source: Parcel): GoogleResponse = GoogleResponse(
                if (source.readInt() != 0) source.createTypedArrayList(AddressResult.CREATOR) else null,
                if (source.readInt() != 0) AddressResult.CREATOR.createFromParcel(source) else null,
                if (source.readInt() != 0) AddressLocation.CREATOR.createFromParcel(source) else null,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int): Array<GoogleResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Copies from result; if result is null, location and fulladdress become null while the other
     * fields keep their earlier values.
     */
    fun setAddressComponents() {
        val location = result?.geometry?.location
        this.location = location
        fulladdress = result?.formattedAddress

        // Components are visited in order, so a later component of the same type overwrites an
        // earlier one; a type that never appears leaves its field unchanged.
        result?.addressComponents?.forEach { address ->
            address?.types?.forEach {
                when (it) {
                    "route" -> route = address.longName
                }
            }
            address?.types?.forEach {
                when (it) {
                    "street_number" -> number = address.longName
                }
            }
            address?.types?.forEach {
                when (it) {
                    "locality" -> locality = address.longName
                }
            }
            address?.types?.forEach {
                when (it) {
                    "postal_code" -> postalCode = address.longName
                }
            }
            address?.types?.forEach {
                when (it) {
                    "country" -> country = address.longName
                }
            }
        }
    }

    fun setFromAddressComponents() {
        val results = this.results

        // A null or empty results list leaves every field untouched.
        if ((results?.size ?: 0) > 0) {
            val addressResult = results?.get(0)
            location = addressResult?.geometry?.location
            fulladdress = addressResult?.formattedAddress
            // Storing the chosen entry keeps result consistent with the flattened fields, and
            // result is then also written to the parcel.
            result = addressResult

            addressResult?.addressComponents?.forEach { address ->
                address?.types?.forEach {
                    when (it) {
                        "route" -> route = address.longName
                    }
                }
                address?.types?.forEach {
                    when (it) {
                        "street_number" -> number = address.longName
                    }
                }
                address?.types?.forEach {
                    when (it) {
                        "locality", "administrative_area_level_5", "sublocality" -> locality = address.longName
                    }
                }
                address?.types?.forEach {
                    when (it) {
                        "postal_code" -> postalCode = address.longName
                    }
                }
                address?.types?.forEach {
                    when (it) {
                        "country" -> country = address.longName
                    }
                }
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val results = this.results
        // The flag lets a null list and an empty list round-trip differently.
        dest.writeInt((if (results == null) 0 else 1))
        if (results != null) {
            // Size followed by a presence flag and the content of each element
            dest.writeInt(results.size)
            for (item in results) {
                if (item == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    item.writeToParcel(dest, flags)
                }
            }
        }
        // This order must mirror createFromParcel; inserting or reordering a field here breaks
        // reading.
        dest.writeInt((if (result == null) 0 else 1))
        if (result != null) result?.writeToParcel(dest, flags)
        dest.writeInt((if (location == null) 0 else 1))
        if (location != null) location?.writeToParcel(dest, flags)
        // writeString accepts null, and readString on the reading side returns it as null.
        dest.writeString(fulladdress)
        dest.writeString(route)
        dest.writeString(number)
        dest.writeString(locality)
        dest.writeString(postalCode)
        dest.writeString(country)
    }
}
