/*
 * Wraps the list of invoices returned by the server together with the invoice operation that
 * produced it, and parcels both. The parcel starts with a presence int for the list, then its
 * size, then each invoice behind its own presence int. It ends with a presence int and the status
 * enum name, and createFromParcel reads this same order.
 */
package com.quavebex.dominos.io.models.basket

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quavebex.dominos.io.models._base.BaseResponse

data class InvoiceResponse(
        @Expose
        @SerializedName("invoices")
        val invoices: List<Invoice>? = null,
        var invoiceStatus: InvoiceStatusType? = null
) : BaseResponse() {


    companion object CREATOR : Parcelable.Creator<InvoiceResponse> {
        override fun createFromParcel(parcel: Parcel): InvoiceResponse {
            val invoices = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<Invoice?>(size)
                for (i in 0 until size) {
                    // Each element is read behind its own flag, so the list is built with nullable
                    // elements and cast at the end.
                    list.add(if (parcel.readInt() == 0) null else Invoice.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // The status travels as its enum name; valueOf throws IllegalArgumentException if the
            // name matches no constant.
            val invoiceStatus = if (parcel.readInt() != 0) InvoiceStatusType.valueOf(parcel.readString()!!) else null
            @Suppress("UNCHECKED_CAST")
            return InvoiceResponse(invoices as List<Invoice>?, invoiceStatus)
        }

        override fun newArray(size: Int): Array<InvoiceResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (invoices == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(invoices.size)
            for (element in invoices) {
                if (element == null) dest.writeInt(0) else {
                    dest.writeInt(1)
                    element.writeToParcel(dest, flags)
                }
            }
        }
        if (invoiceStatus == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(invoiceStatus!!.name)
        }
    }
}
