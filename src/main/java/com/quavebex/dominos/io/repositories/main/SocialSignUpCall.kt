/*
 * Repository action that pairs a social sign-up request body with a path string.
 */
package com.quavebex.dominos.io.repositories.main

import com.quavebex.dominos.io.models.auth.SocialSignUpRequest

class SocialSignUpCall(val path: String, val body: SocialSignUpRequest) : RepositoryAction()
