/*
 * Lets a delete-address result pass through a Parcel without data: writing puts one fixed int, and
 * reading consumes it and returns a new empty instance.
 */
package com.quavebex.dominos.io.models.profile

import android.os.Parcel
import android.os.Parcelable

open class ProfileDeleteAddressResponse : ProfileResponse(), Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(1)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ProfileDeleteAddressResponse> {
    override fun createFromParcel(parcel: Parcel): ProfileDeleteAddressResponse {
      // The value is discarded; the read only keeps the parcel position in step with
      // writeToParcel.
      parcel.readInt()
      return ProfileDeleteAddressResponse()
    }

    override fun newArray(size: Int): Array<ProfileDeleteAddressResponse?> {
      return arrayOfNulls(size)
    }
  }
}
