/*
 * Gson-exposed, read-only error reply whose four string fields all default to null.
 */
package com.quavebex.dominos.io.models._base

import com.google.gson.annotations.Expose

open class ErrorResponse(
        @Expose val status: String? = null,
        @Expose val error: String? = null,
        @Expose val field: String? = null,
        @Expose val message: String? = null
)
