package com.quavebex.dominos.io.repositories.profile.address

/**
 * Sealed root of the requests that ProfileAddressRepository dispatches on.
 */
sealed class AddressRequest
