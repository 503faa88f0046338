/*
 * Extends AuthResponse with a callback and parcels it by writing the function object as a
 * Serializable, then reading it back and casting it to a function type.
 */
package com.quavebex.dominos.io.models.auth

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class ValidateAuthResponse(
        var validateFunction: () -> Unit = { -> }
): AuthResponse(){
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(validateFunction as Serializable)
    }

    class Creator : Parcelable.Creator<ValidateAuthResponse>{
        override fun createFromParcel(parcel: Parcel): ValidateAuthResponse {
            return ValidateAuthResponse(parcel)
        }

        override fun newArray(size: Int): Array<ValidateAuthResponse?> {
            return arrayOfNulls(size)
        }
    }

    // Erasure keeps the runtime from checking the function type, hence the suppression.
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel): this(
            parcel.readSerializable() as () -> Unit
    )

    companion object{
        @JvmField val CREATOR = Creator()
    }
}
