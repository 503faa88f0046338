package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher background work (network calls made with execute()) runs on.
 */
class DispatcherProvider {
    companion object {
        fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
    }
}
