/*
 * AuthResponse subclass that carries optional update_terms data, and needsUpdateTerms reports
 * whether that data is present. The parcel holds a presence int followed, when the data is set, by
 * the UpdateTerms fields, and CREATOR reads them back in that order.
 */
package com.quavebex.dominos.io.models.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class SignInResponse(
    @Expose
    @SerializedName("update_terms")
    val updateTerms: UpdateTerms? = null) : AuthResponse() {
    override fun describeContents(): Int {
        return 0
    }

    fun needsUpdateTerms(): Boolean {
        // True whenever the response was built with non-null update_terms.
        return updateTerms != null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 flag tells the reader not to call UpdateTerms.CREATOR, since no fields follow.
        if (updateTerms == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            updateTerms.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SignInResponse> {
        override fun createFromParcel(parcel: Parcel): SignInResponse {
            // A 0 flag gives null. Otherwise UpdateTerms.CREATOR reads the fields that
            // updateTerms.writeToParcel wrote.
            return SignInResponse(
                if (parcel.readInt() == 0) null else UpdateTerms.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<SignInResponse?> {
            return arrayOfNulls(size)
        }
    }
}
