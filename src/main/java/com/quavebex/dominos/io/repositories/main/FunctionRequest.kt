/*
 * Repository action that wraps a callback taking no arguments and returning nothing.
 */
package com.quavebex.dominos.io.repositories.main

class FunctionRequest(val function: () -> Unit): RepositoryAction() {
}
