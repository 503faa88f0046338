package com.quavebex.dominos.io.repositories.main

/**
 * The requests AuthRepository dispatches on. They are MainArgs too, so screens that share one
 * state observer can cast either kind to MainArgs.
 */
sealed class RepositoryAction : MainArgs()
