/*
 * Picks the geocode or reverse-geocode API call from the argument's subtype, awaits it, and
 * unwraps the reply. A null reply or a returnDesc other than "OK" is thrown as an
 * IllegalArgumentException, so a normal return always yields the reply's sites.
 */
package com.quavebex.dominos.io.repositories.huawei

import kotlinx.coroutines.coroutineScope

import android.content.Context

import com.quavebex.dominos.io.network.huawei.HuaweiApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository

class HuaweiRepository(private val apiInterface: HuaweiApiInterface) : CoroutineRepository<HuaweiArgs, Any?>() {
    override suspend fun fetchData(context: Context, params: HuaweiArgs) = coroutineScope {
        (when (params) {
            is ReverseGeocodeArgs -> apiInterface.getReverseGeoCodeAsync(params.request, params.apiKey)
            is GeocodeArgs -> apiInterface.getGeoCodeAsync(params.request, params.apiKey)
            else -> throw IllegalArgumentException("Illegal argument for HuaweiArgs")
        }).await().let {
            // If something went wrong, throw with the description returned by the service
            if (it == null || it.returnDesc != "OK") {
                // A null reply has no description, so the message falls back to "Unknown".
                throw IllegalArgumentException(it?.returnDesc ?: "Unknown")
            }
            it.sites
        }
    }
}
