/*
 * Checks the flags BaseResponse derives from parsed JSON: isSuccess, the error flags and the
 * action flags. Each case is a small JSON literal parsed with the @Expose-only Gson.
 */
package com.quavebex.dominos.io.models

import com.google.gson.GsonBuilder
import com.quavebex.dominos.io.models._base.BaseResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The flags every repository reads off a response: success, error to show, login actions. */
class BaseResponseTest {

    // as AppModules builds it for the shop's API: only @Expose fields travel
    private val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()

    private fun parse(json: String) = gson.fromJson(json, BaseResponse::class.java)

    @Test
    fun successNeedsNoErrorAndAKnownStatus() {
        // No status and no error count as success.
        assertTrue(parse("{}").isSuccess)
        assertTrue(parse("""{"status":"success"}""").isSuccess)
        // Completed succeeds in this spelling but COMPLETED does not; an error object overrides
        // the status, so SUCCESS with a visible error is not a success.
        assertTrue(parse("""{"status":"Completed"}""").isSuccess)
        assertFalse(parse("""{"status":"COMPLETED"}""").isSuccess)
        assertFalse(parse("""{"status":"FAILED"}""").isSuccess)
        assertFalse(parse("""{"status":"SUCCESS","error":{"visible":"Store closed"}}""").isSuccess)
    }

    @Test
    fun errorTextIsShownOnlyWhenNotEmpty() {
        val empty = parse("""{"error":{"visible":""}}""")
        // An error object with empty visible text still counts as an error but is not shown.
        assertTrue(empty.containsError)
        assertFalse(empty.showError)
        // A visible text at the top level is shown without any error object.
        assertTrue(parse("""{"visible":"Please call the store"}""").showError)
        assertEquals("Store closed", parse("""{"error":{"visible":"Store closed"}}""").error?.visible)
    }

    @Test
    fun actionsAskForLoginOrACall() {
        assertTrue(parse("""{"action":"LOGIN"}""").needsManualLogin)
        assertTrue(parse("""{"action":"AUTO_LOGIN"}""").needsAutoLogin)
        // AUTO_LOGIN sets only the automatic flag.
        assertFalse(parse("""{"action":"AUTO_LOGIN"}""").needsManualLogin)
        assertFalse(parse("""{"action":"CALL_ON_CLICK"}""").mustCall)
        // CALL_ON_CLICK sets mustCall only together with visible error text.
        assertTrue(parse("""{"action":"CALL_ON_CLICK","error":{"visible":"Call us"}}""").mustCall)
        assertTrue(parse("""{"action":"RENEW_PASSWORD"}""").needRenewPassword)
        // NOORDER is read from status, not from action.
        assertTrue(parse("""{"status":"NOORDER"}""").noOrder)
    }
}
