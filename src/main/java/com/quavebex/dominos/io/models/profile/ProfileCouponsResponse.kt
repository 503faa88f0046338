/*
 * Defines a dataless Parcelable response type under ProfileResponse, parcelled as a single marker
 * int. ProfileCouponResponse extends it and overrides both parcel methods, so the marker applies
 * only to plain instances.
 */
package com.quavebex.dominos.io.models.profile

import android.os.Parcel
import android.os.Parcelable

open class ProfileCouponsResponse : ProfileResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Marker only; this class has no fields of its own
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileCouponsResponse> {
            override fun createFromParcel(parcel: Parcel): ProfileCouponsResponse {
                // Consumes the marker so that the reads stay aligned with writeToParcel.
                parcel.readInt()
                return ProfileCouponsResponse()
            }

            override fun newArray(size: Int): Array<ProfileCouponsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
