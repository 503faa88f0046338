package errors

import android.content.Context
import com.quavebex.dominos.R
import com.quavebex.dominos.io.exceptions.ErrorResponseException
import java.io.IOException
import java.net.HttpURLConnection
import retrofit2.HttpException

/**
 * Turns the Throwable a repository posted with a FAILED state into what the screen does next.
 *
 * The handlers return true when the error is dealt with here: the error says the session is no
 * longer valid (the server answered 401), so the caller's block runs (it signs in again and
 * retries, or puts the loading state back) and the caller shows nothing. Every other error
 * returns false and the caller shows the message from getErrorMessage.
 */
object ErrorUtils {

    /** True when the server refused the call because the session has to be renewed. */
    private fun needsLogin(error: Throwable): Boolean =
        error is HttpException && error.code() == HttpURLConnection.HTTP_UNAUTHORIZED

    private fun handleLogin(error: Throwable, block: () -> Unit): Boolean {
        if (!needsLogin(error)) return false
        block()
        return true
    }

    /**
     * The text to show for an error, or null when it carries none: a business error (thrown as
     * IllegalArgumentException with the server's visible text) gives its message, a non-2xx
     * answer gives the error text of its body, and a failed connection the "no connection" text.
     */
    fun getErrorMessage(error: Throwable, context: Context): String? = when (error) {
        is IllegalArgumentException -> error.message
        is ErrorResponseException -> error.getErrorMessage(context)
        is HttpException -> ErrorResponseException(error).getErrorMessage(context)
        is IOException -> context.getString(R.string.no_connection)
        else -> null
    }

    fun getMessage(error: Throwable, context: Context): String? = getErrorMessage(error, context)

    fun errorMessage(error: Throwable, context: Context): String? = getErrorMessage(error, context)

    fun Throwable.getOrNull(context: Context): String? = getErrorMessage(this, context)

    fun handleAuthError(error: Throwable, block: () -> Unit): Boolean = handleLogin(error, block)

    fun shouldLogin(error: Throwable, block: () -> Unit): Boolean = handleLogin(error, block)

    fun handleSessionError(error: Throwable, block: () -> Unit): Boolean = handleLogin(error, block)

    fun handleError(error: Throwable, block: () -> Unit): Boolean = handleLogin(error, block)

    fun handle(error: Throwable, block: () -> Unit): Boolean = handleLogin(error, block)

    fun handleCommonError(error: Throwable, block: () -> Unit): Boolean = handleLogin(error, block)

    fun handleRetry(error: Throwable, block: () -> Unit): Boolean = handleLogin(error, block)

    fun handleRetryError(error: Throwable, block: () -> Unit): Boolean = handleLogin(error, block)

    fun handleWithRetry(error: Throwable, block: () -> Unit): Boolean = handleLogin(error, block)

    fun handleNetworkError(error: Throwable, block: () -> Unit): Boolean = handleLogin(error, block)

    fun tryRecover(error: Throwable, block: () -> Unit): Boolean = handleLogin(error, block)

    fun shouldRetry(error: Throwable, block: () -> Unit): Boolean = handleLogin(error, block)
}

fun Throwable.getErrorMessage(context: Context): String? = ErrorUtils.getErrorMessage(this, context)

fun Throwable.getMessage(context: Context): String? = ErrorUtils.getErrorMessage(this, context)

fun errorMessage(error: Throwable, context: Context): String? = ErrorUtils.getErrorMessage(error, context)

fun Throwable.handleAuth(block: () -> Unit): Boolean = ErrorUtils.handleAuthError(this, block)

fun Throwable.isHandled(block: () -> Unit): Boolean = ErrorUtils.handleError(this, block)

fun Throwable.handleNeedsAutoResign(block: () -> Unit): Boolean = ErrorUtils.handleAuthError(this, block)

fun Throwable.handleNeedsManualSignIn(block: () -> Unit): Boolean = ErrorUtils.handleSessionError(this, block)

fun handleAuthError(error: Throwable, block: () -> Unit): Boolean = ErrorUtils.handleAuthError(error, block)

fun handleRetryableError(error: Throwable, block: () -> Unit): Boolean = ErrorUtils.handleRetry(error, block)

fun handleError(error: Throwable, block: () -> Unit): Boolean = ErrorUtils.handleError(error, block)

fun tryRetry(error: Throwable, block: () -> Unit): Boolean = ErrorUtils.handleRetry(error, block)

fun tryShowLoading(error: Throwable, block: () -> Unit): Boolean = ErrorUtils.handleError(error, block)
