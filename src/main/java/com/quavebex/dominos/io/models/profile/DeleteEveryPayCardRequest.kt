package com.quavebex.dominos.io.models.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Not Parcelable. Carries the token of the EveryPay card to remove under the "token" JSON key.
 */
class DeleteEveryPayCardRequest(
    @Expose
    @SerializedName("token")
    var token: String? = null,
)
