package com.quavebex.dominos.io.models.auth

import json.Expose
import json.SerializedName

/**
 * Not Parcelable. Both fields are nullable and default to null.
 */
class SignInRequest(
    @Expose
    @SerializedName("email")
    var email: String? = null,
    @Expose
    @SerializedName("password")
    var password: String? = null,
)
