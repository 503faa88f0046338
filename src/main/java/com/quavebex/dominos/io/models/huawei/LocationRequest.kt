/*
 * Gson model that pairs a nested lat/lng coordinate with a language code and a returnPoi flag in
 * one JSON object.
 */
package com.quavebex.dominos.io.models.huawei

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LocationRequest(
    @Expose @SerializedName("location")
    val location: LocationDataRequest,
    @Expose @SerializedName("language")
    val language: String,
    @Expose @SerializedName("returnPoi")
    val returnPoi: Boolean
)
