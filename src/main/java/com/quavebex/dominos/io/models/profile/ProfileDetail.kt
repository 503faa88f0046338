package com.quavebex.dominos.io.models.profile

import Y6.a_2
import Y6.c_2
import android.os.Parcel
import android.os.Parcelable

data class ProfileDetail(
  @a_2
  @c_2("id")
  val id: String?,
  @a_2
  @c_2("first_name")
  var firstName: String?,
  @a_2
  @c_2("last_name")
  var lastName: String?,
  @a_2
  @c_2("email")
  val email: String?,
  @a_2
  @c_2("contact_phone")
  var contactPhone: String? = null,
  @a_2
  @c_2("last_order")
  val lastOrder: String?,
  @a_2
  @c_2("total_orders")
  val totalOrders: String?,
  @a_2
  @c_2("country_code")
  var countryCode: String? = null,
  @a_2
  @c_2("birthday")
  var birthday: String? = null
) : ProfileDetailResponse(), Parcelable {
  /**
   * Reads the nine strings in the exact order writeToParcel writes them; reordering either side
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
   * Example: first name "Ann", null last name and phone "123" give "Ann , 123". With an empty
   * phone, the separator is dropped but the space stays: "Ann ".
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
   * Always contains the middle space, so two null names yield " ", never an empty string.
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
