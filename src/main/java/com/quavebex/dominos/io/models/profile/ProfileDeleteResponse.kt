/*
 * Parcels a delete-profile result as one placeholder int; reading discards that int, so the
 * unparcelled copy is always a new default object.
 */
package com.quavebex.dominos.io.models.profile

import android.os.Parcel
import android.os.Parcelable

open class ProfileDeleteResponse : ProfileResponse(), Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(1)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ProfileDeleteResponse> {
    override fun createFromParcel(parcel: Parcel): ProfileDeleteResponse {
      parcel.readInt()
      return ProfileDeleteResponse()
    }

    override fun newArray(size: Int): Array<ProfileDeleteResponse?> {
      return arrayOfNulls(size)
    }
  }
}
