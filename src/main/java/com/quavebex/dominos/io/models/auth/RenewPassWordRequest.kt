package com.quavebex.dominos.io.models.auth

import json.Expose
import json.SerializedName

/**
 * Not Parcelable. Only password is exposed for serialization.
 */
class RenewPassWordRequest(
    @Expose
    @SerializedName("password")
    var password: String? = null,
)
