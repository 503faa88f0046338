package com.quavebex.dominos.io.models.game

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Not Parcelable. The code from the pizza box, sent as "code".
 */
class GameCodeRequest(
    @Expose
    @SerializedName("code")
    val code: String?,
)
