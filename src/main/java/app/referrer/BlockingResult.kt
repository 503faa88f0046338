package app.referrer

import com.facebook.FacebookSdk
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.FutureTask

/**
 * Runs a [Callable] on the SDK executor, keeps its result and then opens the latch.
 */
class BlockingResult<T>(callable: Callable<T>) {
    private var result: T? = null
    private val latch = CountDownLatch(1)

    init {
        FacebookSdk.getExecutor().execute(FutureTask<Void?> {
            try {
                result = callable.call()
            } finally {
                // Counted down in finally, so the latch opens even when the callable throws.
                latch.countDown()
            }
            null
        })
    }

    /** Waits until the callable has run, then gives its result (null when it threw). */
    val value: T?
        get() {
            latch.await()
            return result
        }
}
