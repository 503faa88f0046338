/*
 * Request body that holds the email address for a password reset. Gson sends it as JSON, and it
 * can also be passed as a Parcelable whose parcel holds just that one nullable string.
 */
package com.quavebex.dominos.io.models.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class ForgotPasswordRequest(
    @Expose
    @SerializedName("email")
    var email: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // An unset email is written as null and comes back as null.
        dest.writeString(email)
    }

    companion object CREATOR : Parcelable.Creator<ForgotPasswordRequest> {
        override fun createFromParcel(parcel: Parcel): ForgotPasswordRequest {
            return ForgotPasswordRequest(
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ForgotPasswordRequest?> {
            return arrayOfNulls(size)
        }
    }
}
