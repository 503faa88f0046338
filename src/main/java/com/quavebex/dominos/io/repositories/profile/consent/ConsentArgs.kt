package com.quavebex.dominos.io.repositories.profile.consent

/**
 * Sealed root of the requests that ConsentRepository dispatches on.
 */
sealed class ConsentArgs
