/*
 * Parcels a profile-detail result as one placeholder int and rebuilds a fresh instance on read;
 * ProfileDetail extends this class but overrides writeToParcel with its own nine-field layout.
 */
package com.quavebex.dominos.io.models.profile

import android.os.Parcel
import android.os.Parcelable

open class ProfileDetailResponse : ProfileResponse(), Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(1)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ProfileDetailResponse> {
    override fun createFromParcel(parcel: Parcel): ProfileDetailResponse {
      parcel.readInt()
      return ProfileDetailResponse()
    }

    override fun newArray(size: Int): Array<ProfileDetailResponse?> {
      return arrayOfNulls(size)
    }
  }
}
