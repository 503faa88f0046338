/*
 * Repository action that carries the sign-up request body as its payload.
 */
package com.quavebex.dominos.io.repositories.main

import com.quavebex.dominos.io.models.auth.SignUpRequest

class SignUpCall(val body: SignUpRequest) : RepositoryAction()
