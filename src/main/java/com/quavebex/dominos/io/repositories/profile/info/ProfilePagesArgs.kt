package com.quavebex.dominos.io.repositories.profile.info

/**
 * Asks ProfilePagesFetcher for the information pages (getPagesAsync).
 */
open class ProfilePagesArgs
