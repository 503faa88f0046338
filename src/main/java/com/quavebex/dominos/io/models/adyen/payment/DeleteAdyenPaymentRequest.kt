/*
 * Holds the two references that name a stored payment detail to delete. Gson turns them into JSON
 * under the exposed names, and Parcelable carries them between Android components. The parcel
 * holds the two strings in declaration order, and createFromParcel reads them back in that same
 * order.
 */
package com.quavebex.dominos.io.models.adyen.payment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class DeleteAdyenPaymentRequest(
    @Expose
    @SerializedName("recurringDetailReference")
    val recurringDetailReference: String?,
    @Expose
    @SerializedName("shopperReference")
    val shopperReference: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Either string may be null, because writeString stores a null that readString later returns
     * as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(recurringDetailReference)
        dest.writeString(shopperReference)
    }

    companion object CREATOR : Parcelable.Creator<DeleteAdyenPaymentRequest> {
        override fun createFromParcel(parcel: Parcel): DeleteAdyenPaymentRequest {
            return DeleteAdyenPaymentRequest(
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<DeleteAdyenPaymentRequest?> {
            return arrayOfNulls(size)
        }
    }
}
