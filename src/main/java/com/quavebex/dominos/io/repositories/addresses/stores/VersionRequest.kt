/*
 * Carries a version string that StoresRepository passes to getStoresAsync.
 */
package com.quavebex.dominos.io.repositories.addresses.stores

open class VersionRequest(val version: String) : StoresRequest()
