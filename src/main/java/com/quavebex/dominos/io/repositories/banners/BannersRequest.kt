package com.quavebex.dominos.io.repositories.banners

/**
 * Asks BannersRepository for the home screen banners; it carries nothing.
 */
open class BannersRequest
