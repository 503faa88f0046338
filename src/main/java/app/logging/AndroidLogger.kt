/*
 * Mirrors error, verbose and warning messages to Android's Log, and first records each one in an
 * in-memory LogBuffer with its Log level constant, tag, message and, for errors only, the
 * throwable.
 */
package app.logging

import android.util.Log
import logging.Logger

internal class AndroidLogger : Logger {

    /**
     * Each logger instance owns its own buffer, so entries are never shared between instances.
     */
    private val cashAppLogBuffer = LogBuffer()

    override fun error(tag: String, msg: String, throwable: Throwable?) {
        cashAppLogBuffer.addEntry(CashAppLogEntry(Log.ERROR, tag, msg, throwable))
        Log.e(tag, msg, throwable)
    }

    override fun verbose(tag: String, msg: String) {
        cashAppLogBuffer.addEntry(CashAppLogEntry(Log.VERBOSE, tag, msg))
        Log.v(tag, msg)
    }

    override fun warn(tag: String, msg: String) {
        cashAppLogBuffer.addEntry(CashAppLogEntry(Log.WARN, tag, msg))
        Log.w(tag, msg)
    }
}
