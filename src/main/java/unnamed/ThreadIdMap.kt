package unnamed

/**
 * An immutable map from thread ids to values, for [ThreadLocalHolder]: keys sorted for a binary search. [replace]
 * writes over the value of a key it holds (in place, so readers see it at once); [put] gives a new map with the key
 * added and the entries whose value was set to null left out.
 */
class ThreadIdMap internal constructor(
    private val keys: LongArray,
    private val values: Array<Any?>,
) {
    fun get(key: Long): Any? {
        val index = keys.binarySearch(key)
        return if (index >= 0) values[index] else null
    }

    /** Sets the value of [key] if the map holds it; false if it does not. */
    fun replace(key: Long, value: Any?): Boolean {
        val index = keys.binarySearch(key)
        if (index < 0) return false
        values[index] = value
        return true
    }

    /** A new map with [key] set to [value] (a key it does not hold). */
    fun put(key: Long, value: Any?): ThreadIdMap {
        val newKeys = ArrayList<Long>(keys.size + 1)
        val newValues = ArrayList<Any?>(keys.size + 1)
        var added = false
        for (i in keys.indices) {
            if (!added && keys[i] > key) {
                newKeys.add(key)
                newValues.add(value)
                added = true
            }
            if (values[i] != null) {
                newKeys.add(keys[i])
                newValues.add(values[i])
            }
        }
        if (!added) {
            newKeys.add(key)
            newValues.add(value)
        }
        return ThreadIdMap(newKeys.toLongArray(), newValues.toTypedArray())
    }
}

object ThreadIdMaps {
    private val EMPTY = ThreadIdMap(LongArray(0), emptyArray())

    fun empty(): ThreadIdMap = EMPTY
}
