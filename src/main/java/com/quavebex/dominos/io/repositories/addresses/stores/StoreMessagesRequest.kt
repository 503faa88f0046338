package com.quavebex.dominos.io.repositories.addresses.stores

/**
 * Asks for the notifications of all stores; StoresRepository sends it to getStoreMessagesAsync.
 */
open class StoreMessagesRequest : StoresRequest()
