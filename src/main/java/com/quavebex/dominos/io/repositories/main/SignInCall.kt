/*
 * Repository action that carries the sign-in request body as its payload.
 */
package com.quavebex.dominos.io.repositories.main

import com.quavebex.dominos.io.models.auth.SignInRequest

class SignInCall(val body: SignInRequest) : RepositoryAction() {
}
