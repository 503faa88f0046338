/*
 * Carries one VAT number, serialized by Gson under the vat key and parceled as a single nullable
 * string.
 */
package com.quavebex.dominos.io.models.basket

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quavebex.dominos.io.models._base.BaseResponse

data class InvoiceVatRequest(
        @Expose
        @SerializedName("vat")
        val vat: String? = null
) : BaseResponse() {
    companion object CREATOR : Parcelable.Creator<InvoiceVatRequest> {
        override fun createFromParcel(parcel: Parcel): InvoiceVatRequest {
            return InvoiceVatRequest(parcel.readString())
        }

        override fun newArray(size: Int): Array<InvoiceVatRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parcel holds only this string, so createFromParcel reads exactly one readString; any
     * added field needs matching writes and reads in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(vat)
    }
}
