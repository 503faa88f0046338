/*
 * Wraps a single card token, sent under the JSON key token, and makes it parcelable. writeToParcel
 * and CREATOR exchange that one nullable string, so a null token comes back as null.
 */
package com.quavebex.dominos.io.models.profile

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddEveryPayCardRequest(
    @Expose
    @SerializedName("token")
    var token: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Creator<AddEveryPayCardRequest> = object : Creator<AddEveryPayCardRequest> {
            // Reads back the one string that writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel): AddEveryPayCardRequest {
                return AddEveryPayCardRequest(
                    parcel.readString()
                )
            }

            // Returns an all-null array of the requested size, as the Parcelable contract
            // requires.
            override fun newArray(size: Int): Array<AddEveryPayCardRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
    }
}
