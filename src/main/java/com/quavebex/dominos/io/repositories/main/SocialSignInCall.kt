/*
 * Repository action that pairs a social sign-in request body with a path string.
 */
package com.quavebex.dominos.io.repositories.main

import com.quavebex.dominos.io.models.auth.SocialSignInRequest

class SocialSignInCall(val path: String, val body: SocialSignInRequest) : RepositoryAction()
