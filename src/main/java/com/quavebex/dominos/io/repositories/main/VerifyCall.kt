/*
 * Repository action that carries a verify request body as its only payload.
 */
package com.quavebex.dominos.io.repositories.main

import com.quavebex.dominos.io.models.auth.VerifyRequest

class VerifyCall(val body: VerifyRequest) : RepositoryAction()
