/*
 * Gives store responses a parcelable base with no fields of its own: writeToParcel writes a single
 * int, and the Creator reads it and builds a new empty instance.
 */
package com.quavebex.dominos.io.models.address.stores

import android.os.Parcel
import android.os.Parcelable
import com.quavebex.dominos.io.models._base.BaseResponse

open class BaseStoresResponse() : BaseResponse(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BaseStoresResponse> {
        override fun createFromParcel(parcel: Parcel): BaseStoresResponse {
            // The int is read and discarded so the parcel position stays in step with what
            // writeToParcel wrote.
            parcel.readInt()
            return BaseStoresResponse()
        }

        override fun newArray(size: Int): Array<BaseStoresResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseStoresResponse> = Creator()
    }
}
