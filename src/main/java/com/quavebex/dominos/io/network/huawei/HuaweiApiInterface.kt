/*
 * Declares Retrofit calls to two geocoding endpoints, each POSTing a body and returning a Deferred
 * LocationResponse to await in a coroutine.
 */
package com.quavebex.dominos.io.network.huawei

import kotlinx.coroutines.Deferred
import com.quavebex.dominos.io.models.huawei.GeocodeRequest
import com.quavebex.dominos.io.models.huawei.LocationRequest
import com.quavebex.dominos.io.models.huawei.LocationResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface HuaweiApiInterface {

    /**
     * The key is marked encoded, so Retrofit adds it to the URL unescaped; pass an already
     * percent-encoded key.
     */
    @POST("mapApi/v1/siteService/geocode")
    fun getGeoCodeAsync(@Body geocodeRequest: GeocodeRequest,
                      @Query(value = "key", encoded = true) apiKey: String): Deferred<LocationResponse>

    @POST("mapApi/v1/siteService/reverseGeocode")
    fun getReverseGeoCodeAsync(@Body locationRequest: LocationRequest,
                               @Query(value = "key", encoded = true) apiKey: String): Deferred<LocationResponse>

}
