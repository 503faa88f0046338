/*
 * Sets the contract for storing analytics entries grouped by process id and entry type, and leaves
 * persistence to subclasses. A caller first gets a process id, inserts entries under it and then
 * reads them back a page at a time, where the reads return only entries in state 1. The shared
 * methods are synchronized on the repository instance.
 */
package app.analytics

import android.os.SystemClock
import app.config.AnalyticsOptions

abstract class AnalyticsRepository(val options: AnalyticsOptions) {

    @Synchronized
    fun newProcessId(entryType: String): String {
        // The id is milliseconds since boot, and clearProcess runs for it before it is returned,
        // so the caller starts with whatever the subclass leaves after clearing.
        val processId = "proc-${SystemClock.elapsedRealtime()}"
        clearProcess(processId, entryType)
        return processId
    }

    abstract fun insertEntry(processId: String, entryType: String, content: String): Long

    @Synchronized
    fun getEntries(processId: String, entryType: String): List<AnalyticEntry> {
        // The first page: offset 0 and options.pageSize entries.
        return queryEntriesPage(processId, entryType, 0, options.pageSize)
    }

    @Synchronized
    fun queryEntriesPage(processId: String, entryType: String, offset: Int, limit: Int): List<AnalyticEntry> {
        // State is fixed to 1, so entries that updateStates has moved to another state are not
        // returned here.
        return queryEntries(processId, entryType, 1, offset, limit)
    }

    abstract fun queryEntries(processId: String, entryType: String, state: Int, offset: Int, limit: Int): List<AnalyticEntry>

    abstract fun updateStates(entries: List<AnalyticEntry>, state: Int)

    abstract fun clearProcess(processId: String, entryType: String)

    abstract fun clearAll()

    abstract fun saveEntries(entries: List<AnalyticEntry>)
}
