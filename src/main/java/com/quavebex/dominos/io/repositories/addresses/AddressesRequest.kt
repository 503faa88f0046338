package com.quavebex.dominos.io.repositories.addresses

/**
 * Asks AddressRepository for the customer's saved addresses; it carries nothing.
 */
open class AddressesRequest
