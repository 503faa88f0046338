package com.quavebex.dominos.io.models.profile

import Y6.a_2
import Y6.c_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileDetailUpdateRequest(
  @a_2
  @c_2("first_name")
  var firstName: String = "",
  @a_2
  @c_2("last_name")
  var lastName: String = "",
  @a_2
  @c_2("contact_phone")
  var contactPhone: String = "",
  @a_2
  @c_2("current_password")
  var currentPassword: String = "",
  @a_2
  @c_2("password")
  var password: String = "",
  @a_2
  @c_2("confirm_password")
  var confirmPassword: String = "",
  @a_2
  @c_2("country_code")
  var countryCode: String = "",
  @a_2
  @c_2("gdpr")
  var gdpr: Map<String, Boolean>? = LinkedHashMap<String, Boolean>(),
  @a_2
  @c_2("birthday")
  var birthday: String? = ""
) : Parcelable
