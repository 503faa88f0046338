/*
 * Parcelable base for the history response that holds no fields: writing puts one int marker into
 * the parcel, and the creator reads that int back before returning an empty instance.
 */
package com.quavebex.dominos.io.models.history

import android.os.Parcel
import android.os.Parcelable
import com.quavebex.dominos.io.models._base.BaseResponse

open class HistorResponse : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HistorResponse> {
        override fun createFromParcel(parcel: Parcel): HistorResponse {
            // Reads the marker written by writeToParcel, so the parcel position matches what was
            // written.
            parcel.readInt()
            return HistorResponse()
        }

        override fun newArray(size: Int): Array<HistorResponse?> {
            return arrayOfNulls(size)
        }
    }
}
