/*
 * Store id request; StoresRepository fetches that store's messages with it.
 */
package com.quavebex.dominos.io.repositories.addresses.stores

open class StoreIdRequest(val storeId: String) : StoresRequest()
