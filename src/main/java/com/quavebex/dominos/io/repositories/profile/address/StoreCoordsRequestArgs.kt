package com.quavebex.dominos.io.repositories.profile.address

import com.quavebex.dominos.io.models.profile.ProfileStoreCoordRequest

/**
 * Asks which store delivers to a point (api/store/coordinates).
 */
open class StoreCoordsRequestArgs(val request: ProfileStoreCoordRequest) : AddressRequest()
