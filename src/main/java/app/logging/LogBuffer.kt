/*
 * Keeps a rolling in-memory history of log entries, dropping the oldest once the cap is passed.
 */
package app.logging

import java.util.LinkedList

class LogBuffer {

    private val entries = LinkedList<CashAppLogEntry>()

    fun addEntry(entry: CashAppLogEntry) {
        entries.add(entry)
        // The size can exceed the cap by at most one before trimming, so entry 5001 evicts entry
        // 1.
        if (entries.size > MAX_ENTRIES_COUNT) {
            entries.removeFirst()
        }
    }

    companion object {
        private const val MAX_ENTRIES_COUNT = 5000
    }
}
