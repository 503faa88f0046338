/*
 * Repository action that carries one forgot-password request body as payload.
 */
package com.quavebex.dominos.io.repositories.main

import com.quavebex.dominos.io.models.auth.ForgotPasswordRequest

class ForgotPasswordCall(val forgotPasswordRequest: ForgotPasswordRequest) : RepositoryAction() {
}
