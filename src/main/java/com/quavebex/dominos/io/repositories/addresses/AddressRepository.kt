/*
 * Fetches the user's addresses for the coroutine repository base, which calls fetchData on the IO
 * dispatcher and posts either its result or its thrown error.
 */
package com.quavebex.dominos.io.repositories.addresses

import android.content.Context
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository
import kotlinx.coroutines.coroutineScope

class AddressRepository(private val apiRepository: ApiInterface) : CoroutineRepository<Any?, Any?>() {


    public override suspend fun fetchData(context: Context, args: Any?): Any? {
        // Null passes this cast; any other non-AddressesRequest throws ClassCastException.
        return fetchMyAddresses(context, args as AddressesRequest?)
    }

    protected suspend fun fetchMyAddresses(context: Context, args: AddressesRequest?): Any? {
        return coroutineScope {

            if (args != null) {
                val result = apiRepository.getMyAddressesAsync().await()
                // A response needing manual login is returned, not thrown, so callers must check
                // that flag too.
                if (result.needsManualLogin || result.isSuccess) {
                    result
                } else {
                    throw IllegalArgumentException(result.error?.visible ?: "Unknown")
                }
            } else throw IllegalArgumentException("Illegal argument for MyAddressesArgs")
        }
    }

}
