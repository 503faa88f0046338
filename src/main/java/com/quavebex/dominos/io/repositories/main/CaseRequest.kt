/*
 * Repository action that wraps one case string as its only payload.
 */
package com.quavebex.dominos.io.repositories.main

class CaseRequest(val case: String) : RepositoryAction() {
}
