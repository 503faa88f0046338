package com.quavebex.dominos.io.repositories.profile.address

import android.content.Context
import app.basket.MenuController
import com.quavebex.dominos.io.models.profile.ProfileResponse
import com.quavebex.dominos.io.network.ApiInterface
import com.quavebex.dominos.io.repositories._base.repolivedata.coroutine.CoroutineRepository
import kotlinx.coroutines.coroutineScope

/**
 * The customer's saved addresses: list, add, update, delete, and the store for a point.
 */
class ProfileAddressRepository(
    private val apiRepository: ApiInterface,
    private val menuController: MenuController
) : CoroutineRepository<AddressRequest, ProfileResponse>() {

    override suspend fun fetchData(context: Context, args: AddressRequest): ProfileResponse = coroutineScope {
        val response: ProfileResponse = when (args) {
            is FetchAddressesRequest -> apiRepository.getProfileAddressesAsync().await()
            is AddAddressArgs -> apiRepository.addProfileAddressesAsync(args.address).await()
            is UpdateAddressArgs -> apiRepository.updateProfileAddressesAsync(args.address).await()
            is DeleteAddressRequest -> apiRepository.deleteProfileAddressesAsync(args.profileAddress).await().also {
                // An order can't go on to an address that no longer exists, so a deleted
                // address that was chosen for delivery is dropped from the order.
                if (it.isSuccess && menuController.address?.id == args.profileAddress.id) {
                    menuController.clearAddress()
                }
            }
            is StoreCoordsRequestArgs -> apiRepository.getStoresByCoordinatesAsync(args.request).await()
        }
        // The address screens read login prompts, errors and warnings from the response, so
        // those are returned; any other failure throws with its visible error text or "Unknown".
        if (response.needsManualLogin || response.needsAutoLogin || response.containsError || response.isSuccess) response
        else throw IllegalArgumentException(response.error?.visible ?: "Unknown")
    }

}
