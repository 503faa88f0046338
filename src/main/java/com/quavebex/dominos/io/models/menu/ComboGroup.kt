/*
 * Holds six nullable strings mapped by Gson from JSON keys and passes them between Android
 * components as a Parcelable. Values are written and read one string each, with no presence flags,
 * because Parcel's string calls carry null on their own.
 */
package com.quavebex.dominos.io.models.menu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ComboGroup(
    @Expose
    @SerializedName("id")
    val id: String?,

    @Expose
    @SerializedName("name")
    val name: String?,

    @Expose
    @SerializedName("description")
    val description: String?,

    @Expose
    @SerializedName("promo")
    val promo: String?,

    @Expose
    @SerializedName("terms")
    val terms: String?,

    @Expose
    @SerializedName("image_url")
    val imageUrl: String?

) : Parcelable {
  /**
   * Reads the strings in the same order writeToParcel writes them, and swapping either order would
   * put values into the wrong fields.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString()
  )

  /**
   * The field order must match the Parcel constructor above.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(name)
    parcel.writeString(description)
    parcel.writeString(promo)
    parcel.writeString(terms)
    parcel.writeString(imageUrl)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ComboGroup> {
    override fun createFromParcel(parcel: Parcel): ComboGroup {
      return ComboGroup(parcel)
    }

    override fun newArray(size: Int): Array<ComboGroup?> {
      return arrayOfNulls(size)
    }
  }

}
