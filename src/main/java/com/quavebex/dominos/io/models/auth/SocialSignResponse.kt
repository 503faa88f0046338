package com.quavebex.dominos.io.models.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Answer to a social sign-in or sign-up. With action REGISTER, type, token and authArray come
 * back so the registration can go on with them.
 */
@Parcelize
class SocialSignResponse(
    @Expose
    @SerializedName("type")
    val type: String = "",
    @Expose
    @SerializedName("token")
    val token: String = "",
    @Expose
    @SerializedName("authArray")
    val authArray: ByteArray? = null,
    @Expose
    @SerializedName("update_terms")
    val updateTerms: UpdateTerms? = null,
) : AuthResponse() {
    fun needsUpdateTerms(): Boolean {
        return updateTerms != null
    }
}
