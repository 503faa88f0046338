/*
 * Request body with a single nullable password field, which Gson serialises under the key
 * "password".
 */
package com.quavebex.dominos.io.models.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RenewPassWordRequest(
    @Expose
    @SerializedName("password")
    var password: String? = null,
)
