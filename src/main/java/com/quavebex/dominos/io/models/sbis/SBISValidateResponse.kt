/*
 * Holds the order identifier read from JSON key "order" and an optional SbisValidateRequest, and
 * moves both through a Parcel. The layout is the order string, then an int flag, then the
 * request's fields only when the flag is 1. The Parcel constructor reads them in that same order.
 */
package com.quavebex.dominos.io.models.sbis

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quavebex.dominos.io.models._base.BaseResponse

data class SBISValidateResponse(
    @Expose
    @SerializedName("order")
    val orderId: String?,
    var sbisValidateRequest: SbisValidateRequest? = null
    ): BaseResponse(), Parcelable {

    protected constructor(parcel: Parcel) : this(parcel.readString(),
        if (parcel.readInt() == 0) null else SbisValidateRequest.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        if (sbisValidateRequest == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The property is a var, so Kotlin cannot smart-cast it after the null check; hence
            // the !!.
            sbisValidateRequest!!.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SBISValidateResponse> {
        override fun createFromParcel(parcel: Parcel): SBISValidateResponse {
            return SBISValidateResponse(parcel)
        }

        override fun newArray(size: Int): Array<SBISValidateResponse?> {
            return arrayOfNulls(size)
        }
    }
}
