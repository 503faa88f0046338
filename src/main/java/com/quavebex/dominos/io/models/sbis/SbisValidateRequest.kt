/*
 * Request model holding one value serialized under the JSON key "resourcePath", which
 * SBISValidateResponse nests inside its own Parcel.
 */
package com.quavebex.dominos.io.models.sbis

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SbisValidateRequest(
    @Expose
    @SerializedName("resourcePath")
    var resourcePath: String? = null
) : Parcelable {

    /**
     * Reads the one string that writeToParcel writes. SBISValidateResponse calls these two methods
     * inline on its own Parcel, so any added field also shifts that parent's layout.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resourcePath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SbisValidateRequest> {
        override fun createFromParcel(parcel: Parcel): SbisValidateRequest {
            return SbisValidateRequest(parcel)
        }

        override fun newArray(size: Int): Array<SbisValidateRequest?> {
            return arrayOfNulls(size)
        }
    }
}
