/*
 * Arguments that select a carry-out store by its store id alone.
 */
package com.quavebex.dominos.io.repositories.main

class CarryOutArgs(val storeId: String) : MainArgs()
