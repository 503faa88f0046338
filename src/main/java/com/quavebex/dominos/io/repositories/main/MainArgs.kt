package com.quavebex.dominos.io.repositories.main

/**
 * Sealed root of the requests of this package: store times for StoreTimesAction and, through
 * RepositoryAction, the calls of AuthRepository.
 */
sealed class MainArgs
