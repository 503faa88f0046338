package com.quavebex.dominos.io.repositories.profile.detail

/**
 * Asks ProfileDetailRepository for the customer's profile (getProfileDetailAsync).
 */
open class FetchProfileDetailAction : ProfileDetailResult()
