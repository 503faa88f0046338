/*
 * Arguments that select a delivery store together with an address id.
 */
package com.quavebex.dominos.io.repositories.main

class DeliveryArgs(val storeId: String, val addressId: String) : MainArgs()
