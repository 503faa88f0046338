/*
 * Request body that sends one card identifier under the JSON key "card_id" and can be passed
 * through a Parcel.
 */
package com.quavebex.dominos.io.models.sbis

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SbisDeleteCardRequest(
    @Expose
    @SerializedName("card_id")
    var cardId: String? = null
) : Parcelable {

    /**
     * Reads exactly the single string that writeToParcel writes, and a null cardId comes back as
     * null. Adding a field means updating both methods in the same order.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SbisDeleteCardRequest> {
        override fun createFromParcel(parcel: Parcel): SbisDeleteCardRequest {
            return SbisDeleteCardRequest(parcel)
        }

        override fun newArray(size: Int): Array<SbisDeleteCardRequest?> {
            return arrayOfNulls(size)
        }
    }
}
