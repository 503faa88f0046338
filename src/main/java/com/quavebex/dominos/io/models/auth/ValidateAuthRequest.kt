/*
 * Wraps one hash string for auth validation, with a Gson JSON name and Parcelable support.
 * writeToParcel writes only the hash and the private constructor reads it back, so a null hash
 * comes back as null.
 */
package com.quavebex.dominos.io.models.auth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ValidateAuthRequest(
        @Expose@SerializedName("hash") var hash: String? = null
): Parcelable{
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hash)
    }

    class Creator:Parcelable.Creator<ValidateAuthRequest>{
        override fun createFromParcel(parcel: Parcel): ValidateAuthRequest {
            return ValidateAuthRequest(parcel)
        }

        override fun newArray(size: Int): Array<ValidateAuthRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object{
        @JvmField val CREATOR = Creator()
    }


    private constructor(parcel: Parcel): this(hash =parcel.readString())
}
