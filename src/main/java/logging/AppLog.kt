package logging

import android.util.Log

/**
 * The app's log: messages and errors go to Logcat under the "AppLog" tag unless another tag is
 * given.
 */
class AppLog {

    fun error(throwable: Throwable?) = logError(throwable)

    fun log(throwable: Throwable?) = logError(throwable)

    companion object {
        private const val TAG = "AppLog"

        val instance: AppLog = AppLog()
        val logger: AppLog get() = instance

        fun log(message: String?) {
            Log.d(TAG, message ?: "")
        }

        fun log(tag: String, message: String?) {
            Log.d(tag, message ?: "")
        }

        fun d(message: String?) = log(message)

        fun error(throwable: Throwable?) = logError(throwable)

        fun logError(throwable: Throwable?) {
            Log.e(TAG, throwable?.message ?: "error", throwable)
        }

        fun logException(exception: Throwable?) = logError(exception)
    }
}
