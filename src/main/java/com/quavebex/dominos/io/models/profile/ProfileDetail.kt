/*
 * Holds a user profile parsed by Gson and passes it between Android components through a Parcel.
 * Its nine string fields are written and read in one fixed order, and two helpers build display
 * text from the name and phone fields.
 */
package com.quavebex.dominos.io.models.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ProfileDetail(
  @Expose
  @SerializedName("id")
  val id: String?,
  @Expose
  @SerializedName("first_name")
  var firstName: String?,
  @Expose
  @SerializedName("last_name")
  var lastName: String?,
  @Expose
  @SerializedName("email")
  val email: String?,
  @Expose
  @SerializedName("contact_phone")
  var contactPhone: String? = null,
  @Expose
  @SerializedName("last_order")
  val lastOrder: String?,
  @Expose
  @SerializedName("total_orders")
  val totalOrders: String?,
  @Expose
  @SerializedName("country_code")
  var countryCode: String? = null,
  @Expose
  @SerializedName("birthday")
  var birthday: String? = null
) : ProfileDetailResponse(), Parcelable {
  /**
   * Reads the nine strings in exactly the order writeToParcel writes them; reordering either side
   * shifts every field.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString()
  )

  /**
   * With firstName "Ann", lastName null and contactPhone "555", the name trims to "Ann" and the
   * result is "Ann , 555". With no phone, the separator is dropped and the result is "Ann " with a
   * trailing space.
   */
  fun getDisplayBasketInfo(): String {
    var formattedPhone = contactPhone
    var separator = ", "
    if (formattedPhone.isNullOrEmpty()) {
      formattedPhone = null
      separator = ""
    }
    return "${getDisplayName().takeIf { it.isNotBlank() }?.trim().orEmpty()} $separator${formattedPhone.orEmpty()}"
  }

  /**
   * Null parts become empty, so two null names give a single space, which getDisplayBasketInfo
   * treats as blank.
   */
  fun getDisplayName(): String {
    return "${firstName.orEmpty()} ${lastName.orEmpty()}"
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(firstName)
    parcel.writeString(lastName)
    parcel.writeString(email)
    parcel.writeString(contactPhone)
    parcel.writeString(lastOrder)
    parcel.writeString(totalOrders)
    parcel.writeString(countryCode)
    parcel.writeString(birthday)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ProfileDetail> {
    override fun createFromParcel(parcel: Parcel): ProfileDetail {
      return ProfileDetail(parcel)
    }

    override fun newArray(size: Int): Array<ProfileDetail?> {
      return arrayOfNulls(size)
    }
  }
}
