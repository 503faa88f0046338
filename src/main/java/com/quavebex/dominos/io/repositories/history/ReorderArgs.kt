/*
 * Reorder request argument holding the body sent to the API's reorder call.
 */
package com.quavebex.dominos.io.repositories.history

import com.quavebex.dominos.io.models.history.ReorderRequest

open class ReorderArgs(val reorderRequest: ReorderRequest) : HistoryRequest()
