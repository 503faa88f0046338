/*
 * Wraps the "addresses" JSON list of ProfileAddress entries and parcels it as a presence flag, a
 * count and one flag per element, with each non-null element writing itself. It overrides
 * ProfileAddressResponse's parcel methods without calling them, so the parent's marker int is
 * neither written nor read here.
 */
package com.quavebex.dominos.io.models.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class ProfileAddressesListResponse(
    @Expose @SerializedName("addresses")
    val addresses: List<ProfileAddress?>? = ArrayList()
) : ProfileAddressResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val addresses = this.addresses
        // A presence flag precedes the list, and another flag precedes each element
        if (addresses == null) {
            parcel.writeInt(0)
            // Returning early writes nothing after the 0 flag, and the creator mirrors this by
            // skipping the count.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(addresses.size)
        for (address in addresses) {
            if (address == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                address.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileAddressesListResponse> {
            override fun createFromParcel(parcel: Parcel): ProfileAddressesListResponse {
                var list: ArrayList<ProfileAddress?>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    list = ArrayList(size)
                    var i = 0
                    while (i != size) {
                        // Elements are rebuilt through the creator obtained with
                        // parcelableCreator, and a null list comes back as null rather than the
                        // default empty list, because null is passed explicitly.
                        list.add(if (parcel.readInt() == 0) null else parcelableCreator<ProfileAddress>().createFromParcel(parcel))
                        i++
                    }
                }
                return ProfileAddressesListResponse(list)
            }

            override fun newArray(size: Int): Array<ProfileAddressesListResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
