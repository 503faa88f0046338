package com.quavebex.dominos.io.repositories.profile.info

/**
 * The request screens send to ProfilePagesFetcher; being ProfilePagesArgs, it loads the pages.
 */
open class ProfileInfoRequest : ProfilePagesArgs()
