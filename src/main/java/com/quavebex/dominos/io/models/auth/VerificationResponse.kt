/*
 * Describes an AuthResponse with no data of its own that can still be sent as a Parcelable.
 */
package com.quavebex.dominos.io.models.auth

import android.os.Parcel
import android.os.Parcelable

class VerificationResponse(): AuthResponse(){
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes one int so the parcel has content. The private constructor reads and discards it,
        // keeping reads and writes matched.
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<VerificationResponse>{
        override fun createFromParcel(parcel: Parcel): VerificationResponse {
            return VerificationResponse(parcel)
        }

        override fun newArray(size: Int): Array<VerificationResponse?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this() {
        parcel.readInt()
    }
    companion object{
        @JvmField val CREATOR = Creator()
    }
}
