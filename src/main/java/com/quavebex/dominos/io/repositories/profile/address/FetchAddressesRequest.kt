package com.quavebex.dominos.io.repositories.profile.address

/**
 * Asks for the customer's saved addresses (getProfileAddressesAsync).
 */
open class FetchAddressesRequest : AddressRequest()
