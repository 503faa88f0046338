/*
 * Wraps the list of saved addresses from a server response, which Gson reads under the key
 * addresses, and lets it cross component boundaries as a Parcelable. writeToParcel writes a
 * presence flag and then the typed list. The Creator reads the flag first and rebuilds each item
 * with MyAddress.CREATOR.
 */
package com.quavebex.dominos.io.models.address

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quavebex.dominos.io.models._base.BaseResponse

data class MyAddressesResponse(
    @SerializedName("addresses") @Expose val addresses: MutableList<MyAddress?>? = ArrayList()
) : BaseResponse(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A leading flag marks whether the list is present at all
        if (addresses == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeTypedList(addresses)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<MyAddressesResponse> {
        /**
         * The flag read here matches the int written by writeToParcel. A 0 gives a null list, so a
         * missing list stays null after the round trip and does not become an empty one.
         */
        override fun createFromParcel(parcel: Parcel): MyAddressesResponse = MyAddressesResponse(
            if (parcel.readInt() == 0) null else parcel.createTypedArrayList(MyAddress.CREATOR)
        )

        override fun newArray(size: Int): Array<MyAddressesResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyAddressesResponse> = Creator()
    }
}
