/*
 * Repository action that carries a terms-update request body and a private type string.
 */
package com.quavebex.dominos.io.repositories.main

import com.quavebex.dominos.io.models.auth.UpdateTermsRequest

class UpdateTermsCall(private val type: String, val updateTermsRequest: UpdateTermsRequest) : RepositoryAction() {
}
