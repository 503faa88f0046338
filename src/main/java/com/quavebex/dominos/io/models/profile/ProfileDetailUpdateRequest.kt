/*
 * Carries a profile update request that Gson serializes under the snake_case keys, while the
 * Parcelize plugin generates its parcel writing and creator from the constructor properties.
 */
package com.quavebex.dominos.io.models.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every string defaults to empty and gdpr to an empty insertion-ordered map, so a no-argument
 * instance is usable before its fields are filled in.
 */
@Parcelize
data class ProfileDetailUpdateRequest(
  @Expose
  @SerializedName("first_name")
  var firstName: String = "",
  @Expose
  @SerializedName("last_name")
  var lastName: String = "",
  @Expose
  @SerializedName("contact_phone")
  var contactPhone: String = "",
  @Expose
  @SerializedName("current_password")
  var currentPassword: String = "",
  @Expose
  @SerializedName("password")
  var password: String = "",
  @Expose
  @SerializedName("confirm_password")
  var confirmPassword: String = "",
  @Expose
  @SerializedName("country_code")
  var countryCode: String = "",
  @Expose
  @SerializedName("gdpr")
  var gdpr: MutableMap<String, Boolean>? = LinkedHashMap<String, Boolean>(),
  @Expose
  @SerializedName("birthday")
  var birthday: String? = ""
) : Parcelable
