package logging

import android.util.Log
import app.logging.AndroidLogger

/**
 * A log sink. log writes a plain message, or one at a given level; the companion holds the app's
 * sink (Logcat, with the latest entries kept in memory) and logs an error with no sink at hand.
 */
interface Logger {

    fun error(tag: String, msg: String, throwable: Throwable?)

    fun verbose(tag: String, msg: String)

    fun warn(tag: String, msg: String)

    fun log(tag: String, msg: String) = verbose(tag, msg)

    fun log(level: LogLevel, tag: String, msg: String, throwable: Throwable?) = when (level) {
        LogLevel.ERROR -> error(tag, msg, throwable)
        LogLevel.WARN -> warn(tag, msg)
        else -> verbose(tag, msg)
    }

    /** Every level is written. */
    fun isEnabled(level: LogLevel): Boolean = true

    fun isLoggable(level: LogLevel): Boolean = isEnabled(level)

    companion object {
        val instance: Logger by lazy { AndroidLogger() }

        fun error(throwable: Throwable) {
            Log.e("Logger", throwable.message ?: "error", throwable)
        }
    }
}
