package com.quavebex.dominos.io.repositories.profile.address

import com.quavebex.dominos.io.models.profile.ProfileAddress

/**
 * Saves a new address; the server gives it its id and delivering store.
 */
open class AddAddressArgs(val address: ProfileAddress) : AddressRequest()
