/*
 * Wraps an access-ordered LinkedHashMap, so get and put move a key to the most recently used end
 * of getEntries. Nothing evicts entries, and getEntries returns the live view.
 */
package app.lrucache

class LruCache(initialCapacity: Int, loadFactor: Float) {
    // Access-ordered, so entries iterate from least to most recently used.
    private val map: LinkedHashMap<Any, Any> = LinkedHashMap(initialCapacity, loadFactor, true)

    fun get(key: Any): Any? {
        return map[key]
    }

    fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    fun put(key: Any, value: Any): Any? {
        return map.put(key, value)
    }

    fun remove(key: Any): Any? {
        return map.remove(key)
    }

    fun getEntries(): MutableSet<MutableMap.MutableEntry<Any, Any>> {
        return map.entries
    }
}
