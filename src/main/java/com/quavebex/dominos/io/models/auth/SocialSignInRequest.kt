package com.quavebex.dominos.io.models.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Not Parcelable. Facebook sends its encrypted profile as tokenForFacebook, other services send
 * token; authArray is the IV that goes with the encrypted token.
 */
class SocialSignInRequest(
    @Expose
    @SerializedName("token")
    var token: String? = null,
    @Expose
    @SerializedName("tokenForFacebook")
    var tokenForFacebook: String? = null,
    @Expose
    @SerializedName("authArray")
    var authArray: ByteArray? = null,
)
