/*
 * Wraps an optional Invoice, read from the "data" JSON key, so it can be passed in an Android
 * Parcel. writeToParcel writes an int presence flag and then the invoice's own fields, and CREATOR
 * reads that flag before deciding whether to read an invoice. Because of this, the read order must
 * match the write order exactly.
 */
package com.quavebex.dominos.io.models.basket

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quavebex.dominos.io.models._base.BaseResponse

data class AfmDataResponse(
    @SerializedName("data")
    @Expose
    val invoiceData: Invoice? = null
) : BaseResponse() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag followed by the invoice itself
        if (invoiceData == null) {
            // Writing only the flag 0 tells createFromParcel to build the response with a null
            // invoice and read nothing more.
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        invoiceData.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AfmDataResponse> {
        override fun createFromParcel(parcel: Parcel): AfmDataResponse {
            return AfmDataResponse(
                if (parcel.readInt() == 0) null else Invoice.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AfmDataResponse?> {
            return arrayOfNulls(size)
        }
    }
}
