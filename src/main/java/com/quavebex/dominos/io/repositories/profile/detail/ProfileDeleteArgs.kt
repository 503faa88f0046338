package com.quavebex.dominos.io.repositories.profile.detail

/**
 * Asks ProfileDetailRepository to delete the customer's account (deleteProfileAsync).
 */
open class ProfileDeleteArgs : ProfileDetailResult()
