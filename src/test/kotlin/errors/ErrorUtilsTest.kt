/*
 * Checks how ErrorUtils turns a failed call into the text a screen shows, and when it runs a
 * sign-in block instead. Business errors, retrofit HTTP errors built from a JSON body, connection
 * failures and unknown errors are each tried once.
 */
package errors

import android.app.Application
import com.quavebex.dominos.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/** What a screen shows for a failed call, and when it signs in again instead. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorUtilsTest {

    /**
     * The application context resolves string resources, such as the no-connection text.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Wraps a retrofit error response with the given status code and a JSON body in an
     * HttpException, as a failed call would throw it.
     */
    private fun httpError(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun messagesComeFromTheBusinessErrorTheBodyOrTheConnection() {
        // An IllegalArgumentException shows its own message, and a 422 shows the body's "error"
        // field. An IOException maps to the no_connection string, and an exception without a
        // message gives null.
        assertEquals("Store closed", ErrorUtils.getErrorMessage(IllegalArgumentException("Store closed"), context))
        assertEquals("Invalid e-mail", httpError(422, """{"status":"FAILED","error":"Invalid e-mail","field":"email"}""").getErrorMessage(context))
        assertEquals(context.getString(R.string.no_connection), ErrorUtils.getErrorMessage(IOException("offline"), context))
        assertNull(ErrorUtils.getErrorMessage(IllegalStateException(), context))
    }

    @Test
    fun onlyAnExpiredSessionRunsTheSignInBlock() {
        // The counter shows that only the 401 runs the block; the 500 and the non-HTTP error
        // return false without running it.
        var signedIn = 0
        assertTrue(ErrorUtils.handleAuthError(httpError(401, "{}")) { signedIn++ })
        assertFalse(ErrorUtils.handleAuthError(httpError(500, "{}")) { signedIn++ })
        assertFalse(ErrorUtils.handleAuthError(IllegalArgumentException("Store closed")) { signedIn++ })
        assertEquals(1, signedIn)
    }
}
