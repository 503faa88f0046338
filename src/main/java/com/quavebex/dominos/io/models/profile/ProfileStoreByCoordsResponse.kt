/*
 * Parcelable response type for looking up a store by coordinates. It uses the one-int parcel
 * format: write 1, read it back and discard it, and return an empty instance. StoreByCoords
 * extends it and overrides this with real fields.
 */
package com.quavebex.dominos.io.models.profile

import android.os.Parcel
import android.os.Parcelable

open class ProfileStoreByCoordsResponse() : ProfileResponse(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileStoreByCoordsResponse> {
            override fun createFromParcel(parcel: Parcel): ProfileStoreByCoordsResponse {
                parcel.readInt()
                return ProfileStoreByCoordsResponse()
            }

            // Supplies a null-filled array of the requested size, which Parcel fills when reading
            // typed arrays of this class.
            override fun newArray(size: Int): Array<ProfileStoreByCoordsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
