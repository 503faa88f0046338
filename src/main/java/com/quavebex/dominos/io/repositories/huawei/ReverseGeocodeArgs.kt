/*
 * Carries a location request and API key for reverse geocoding lookups.
 */
package com.quavebex.dominos.io.repositories.huawei

import com.quavebex.dominos.io.models.huawei.LocationRequest

open class ReverseGeocodeArgs(val request: LocationRequest, val apiKey: String) : HuaweiArgs()
