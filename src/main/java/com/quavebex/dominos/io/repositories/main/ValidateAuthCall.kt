/*
 * Repository action that pairs an auth-validation request with a callback taking no arguments and
 * returning nothing.
 */
package com.quavebex.dominos.io.repositories.main

import com.quavebex.dominos.io.models.auth.ValidateAuthRequest

class ValidateAuthCall(val validateAuthRequest: ValidateAuthRequest, val validateFunction: () -> Unit) : RepositoryAction() {
}
