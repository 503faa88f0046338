/*
 * Gson model of one coordinate pair, serialized under the JSON keys lat and lng.
 */
package com.quavebex.dominos.io.models.huawei

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LocationDataRequest(
    @Expose @SerializedName("lat")
    val lat: Double,
    @Expose @SerializedName("lng")
    val lng: Double
)
