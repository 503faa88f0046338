package com.quavebex.dominos.io.repositories.profile.address

import com.quavebex.dominos.io.models.profile.ProfileAddress

/**
 * Deletes a saved address, found by its id.
 */
open class DeleteAddressRequest(val profileAddress: ProfileAddress) : AddressRequest()
