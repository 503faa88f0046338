/*
 * Pairs an id with a list of spec id strings from JSON and moves both through an Android Parcel.
 */
package com.quavebex.dominos.io.models.menu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ComboProduct(
    @Expose
    @SerializedName("id")
    val id: String? = null,

    @Expose
    @SerializedName("specs")
    val specIds: MutableList<String?>? = ArrayList()

) : Parcelable {
  /**
   * A null list written by writeStringList comes back as null from createStringArrayList.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.createStringArrayList()
    ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeStringList(specIds)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ComboProduct> {
    override fun createFromParcel(parcel: Parcel): ComboProduct {
      return ComboProduct(parcel)
    }

    override fun newArray(size: Int): Array<ComboProduct?> {
      return arrayOfNulls(size)
    }
  }

}
