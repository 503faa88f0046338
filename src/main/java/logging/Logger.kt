package logging

import android.util.Log

/**
 * A log sink. log writes a plain message; the companion logs an error with no sink at hand.
 */
interface Logger {

    fun error(tag: String, msg: String, throwable: Throwable?)

    fun verbose(tag: String, msg: String)

    fun warn(tag: String, msg: String)

    fun log(tag: String, msg: String) = verbose(tag, msg)

    companion object {
        fun error(throwable: Throwable) {
            Log.e("Logger", throwable.message ?: "error", throwable)
        }
    }
}
