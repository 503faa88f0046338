package com.quavebex.dominos.io.repositories.main

/**
 * Renews the session from the remember cookie (auto sign-in); the answer is an AutoSignInResponse.
 */
class AuthRequest : RepositoryAction()
