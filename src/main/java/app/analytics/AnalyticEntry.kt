/*
 * Builds one immutable analytics record from the current row of a database cursor, reading its
 * seven columns by position rather than by name.
 */
package app.analytics

import android.database.Cursor

data class AnalyticEntry(
    val id: Long,
    val type: String?,
    val content: String,
    val state: Int,
    val metaData: String?,
    val processId: String?,
    val version: String?
) {
    companion object {
        /**
         * The query must select id, type, content, state, metaData, processId and version in that
         * order; a NULL content column fails here because content is non-nullable.
         */
        fun fromCursor(cursor: Cursor): AnalyticEntry {
            val id = cursor.getLong(0)
            val type = cursor.getString(1)
            val content = cursor.getString(2)
            val state = cursor.getInt(3)
            val metaData = cursor.getString(4)
            val processId = cursor.getString(5)
            val version = cursor.getString(6)
            return AnalyticEntry(id, type, content, state, metaData, processId, version)
        }
    }
}
