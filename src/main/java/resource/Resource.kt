package resource

/**
 * The state of one repository call, posted on the repository's network-state LiveData. It carries
 * the request the call was started with (not the response, which goes to the data LiveData) and,
 * when the call failed, the Throwable.
 */
class Resource<T>(
    @get:JvmName("loadStateValue") val loadState: LoadState,
    @get:JvmName("dataValue") val data: T?,
    @get:JvmName("errorValue") val error: Throwable? = null
) {
    val state: LoadState get() = loadState
    val status: LoadState get() = loadState
    val request: T? get() = data
    val action: T? get() = data
    val args: T? get() = data
    val throwable: Throwable? get() = error
    val e: Throwable? get() = error

    fun getLoadState(): LoadState = loadState
    fun getData(): T? = data
    fun getError(): Throwable? = error

    companion object {
        /** Posted when the call for [action] starts, before its result is known: LOADING. */
        fun <T> success(action: T?): Resource<T> = Resource(LoadState.LOADING, action)

        /** The call for [action] finished; its result went to the data LiveData. */
        fun <T> result(result: Any?, action: T?): Resource<T> = Resource(LoadState.SUCCESS, action)

        /** The call for [action] failed with [error]. */
        fun <T> error(error: Throwable?, action: T?): Resource<T> = Resource(LoadState.FAILED, action, error)
    }
}
