/*
 * A law request carrying a single law string, set once at construction.
 */
package com.quavebex.dominos.io.repositories.web

open class LawQuery : LawRequest {

    val law: String

    constructor(law: String) {
        this.law = law
    }

}
