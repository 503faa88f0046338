// Stand-in for Adyen Checkout Android 5.x (not served: Maven Central here has only drop-in and ui-core at 5.20.0,
// without the modules they depend on). Same package and names as the SDK; only the members the app calls.
package com.adyen.checkout.core

import android.util.Log

enum class AdyenLogLevel(val priority: Int) {
    VERBOSE(Log.VERBOSE), DEBUG(Log.DEBUG), INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR), ASSERT(Log.ASSERT),
    NONE(Int.MAX_VALUE),
}

/** The SDK's logger: logs nothing until a level is set (the SDK's default for release builds). */
interface AdyenLogger {
    fun shouldLog(level: AdyenLogLevel): Boolean
    fun log(level: AdyenLogLevel, tag: String, message: String, throwable: Throwable?)

    companion object {
        var logger: AdyenLogger = DefaultLogger()
    }
}

private class DefaultLogger : AdyenLogger {
    private val level = AdyenLogLevel.NONE

    override fun shouldLog(level: AdyenLogLevel): Boolean = level.priority >= this.level.priority

    override fun log(level: AdyenLogLevel, tag: String, message: String, throwable: Throwable?) {
        if (shouldLog(level)) Log.println(level.priority, tag, message + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }
}
