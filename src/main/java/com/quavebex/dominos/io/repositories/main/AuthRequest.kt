package com.quavebex.dominos.io.repositories.main

/**
 * Signs the customer out: AuthRepository clears the session cookies. No call is made.
 */
class AuthRequest : RepositoryAction()
