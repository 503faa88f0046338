package resource

/**
 * The state a repository call is in: LOADING from the moment it starts, then SUCCESS or FAILED.
 */
enum class LoadState {
    LOADING,
    SUCCESS,
    FAILED
}
