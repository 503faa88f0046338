/*
 * Carries a forward geocoding request and its API key to the repository.
 */
package com.quavebex.dominos.io.repositories.huawei

import com.quavebex.dominos.io.models.huawei.GeocodeRequest

open class GeocodeArgs(val request: GeocodeRequest, val apiKey: String) : HuaweiArgs()
