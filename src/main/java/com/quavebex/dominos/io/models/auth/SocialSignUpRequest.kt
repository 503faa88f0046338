package com.quavebex.dominos.io.models.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Not Parcelable. Registration through a social service: the service's token (tokenForFacebook
 * for Facebook, accessToken otherwise), its IV in authArray, and the consents in gdpr.
 */
class SocialSignUpRequest(
    @Expose
    @SerializedName("tokenForFacebook")
    var tokenForFacebook: String? = null,
    @Expose
    @SerializedName("accessToken")
    var accessToken: String? = null,
    @Expose
    @SerializedName("authArray")
    var authArray: ByteArray? = null,
    @Expose
    @SerializedName("referral_code")
    var referralCode: String? = null,
    @Expose
    @SerializedName("gdpr")
    var gdpr: MutableMap<String, Boolean>? = null,
) {
    /**
     * Each consent's checkbox with its ticked state, in the options' order. Null options give null.
     */
    fun getGdpr(options: List<Consent?>?): MutableMap<String, Boolean>? {
        return options?.filterNotNull()?.associateTo(LinkedHashMap()) { it.checkbox to it.ticked }
    }
}
