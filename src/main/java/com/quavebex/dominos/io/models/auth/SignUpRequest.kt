/*
 * Holds the registration form that Gson sends as JSON. The email property is a second name for
 * userName and has no storage of its own.
 */
package com.quavebex.dominos.io.models.auth

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The registration form. The e-mail address is the user name: it is built as userName and read
 * and written as email.
 */
@Parcelize
data class SignUpRequest(
    @Expose
    @SerializedName("email")
    var userName: String? = null,
    @Expose
    @SerializedName("password")
    var password: String? = null,
    @Expose
    @SerializedName("confirm_password")
    var confirmPassword: String? = null,
    @Expose
    @SerializedName("first_name")
    var firstName: String? = null,
    @Expose
    @SerializedName("last_name")
    var lastName: String? = null,
    @Expose
    @SerializedName("birthday")
    var birthDate: String? = null,
    @Expose
    @SerializedName("country_code")
    var countryCode: String? = null,
    @Expose
    @SerializedName("contact_phone")
    var contactPhone: String? = null,
    @Expose
    @SerializedName("gdpr")
    var gdpr: MutableMap<String, Boolean>? = null,
    @Expose
    @SerializedName("referral_code")
    var referralCode: String? = null,
) : Parcelable {
    /**
     * Reading or writing email goes straight to userName, so the address is stored once and Gson
     * sends it only under the "email" key of userName.
     */
    var email: String?
        get() = userName
        set(value) {
            userName = value
        }
}
