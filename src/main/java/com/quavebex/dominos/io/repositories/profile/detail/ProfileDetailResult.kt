package com.quavebex.dominos.io.repositories.profile.detail

/**
 * Sealed root of the requests that ProfileDetailRepository dispatches on.
 */
sealed class ProfileDetailResult
