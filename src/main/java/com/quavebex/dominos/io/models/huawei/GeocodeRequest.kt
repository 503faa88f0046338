/*
 * Gson model for a geocoding request body: an address plus language, political view and whether
 * points of interest are returned.
 */
package com.quavebex.dominos.io.models.huawei

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GeocodeRequest(
    @Expose @SerializedName("address")
    val address: String,
    @Expose @SerializedName("language")
    val language: String,
    @Expose @SerializedName("politicalView")
    val politicalView: String,
    @Expose @SerializedName("returnPoi")
    val returnPoi: Boolean
)
