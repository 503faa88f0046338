package validation

import io.reactivex.functions.Consumer
import logging.AppLog

/**
 * The error callback of the form streams: an error ends the stream, so it is only logged.
 */
object ErrorConsumer : Consumer<Throwable> {

    val instance: ErrorConsumer get() = this

    override fun accept(t: Throwable) {
        AppLog.logError(t)
    }

    operator fun invoke(t: Throwable) = accept(t)

    fun logError(): Consumer<Throwable> = this
}
