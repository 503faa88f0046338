/*
 * A response with no fields of its own that can still be parcelled, and it is open for
 * subclassing.
 */
package com.quavebex.dominos.io.models.basket

import android.os.Parcel
import android.os.Parcelable
import com.quavebex.dominos.io.models._base.BaseResponse

open class BasketResponse() : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A single int 1 is written and CREATOR reads it back and discards it.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasketResponse> {
        override fun createFromParcel(parcel: Parcel): BasketResponse {
            // Reading the int keeps the parcel position in step with what writeToParcel wrote.
            parcel.readInt()
            return BasketResponse()
        }

        override fun newArray(size: Int): Array<BasketResponse?> {
            return arrayOfNulls(size)
        }
    }
}
