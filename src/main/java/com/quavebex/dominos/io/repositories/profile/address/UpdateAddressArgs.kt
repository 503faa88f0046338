package com.quavebex.dominos.io.repositories.profile.address

import com.quavebex.dominos.io.models.profile.ProfileAddress

/**
 * Saves changes to an existing address, found by its id.
 */
open class UpdateAddressArgs(val address: ProfileAddress) : AddressRequest()
