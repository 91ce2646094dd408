/*
 * Maps long keys to values in parallel arrays kept in ascending key order, searched with binary
 * search over the first size entries. put never changes this map: it builds and returns a new map.
 * replace overwrites a value in place. get returns null both for a missing key and for a key
 * stored with a null value.
 */
package unnamed

class LongObjectMap(
    private val size: Int, keys: LongArray, values: Array<Any?>
) {
    private val keys: LongArray
    private val values: Array<Any?>

    /**
     * The passed arrays are kept as they are, so replace also writes into the caller's values
     * array.
     */
    init {
        this.keys = keys
        this.values = values
    }

    private fun indexOfKey(key: Long): Int {
        var low = 0
        var high = size - 1
        // With size 0, every lookup returns -1.
        if (high == -1) {
            return -1
        }
        if (high == 0) {
            val k = keys[0]
            if (k == key) {
                return 0
            } else if (k > key) {
                return -2
            }
            return -1
        }
        while (low <= high) {
            // + binds tighter than the infix ushr, so this is (low + high) ushr 1. The unsigned
            // shift keeps the midpoint correct even if the sum overflows Int.
            val mid = low + high ushr 1 // unsigned shift right
            val diff = keys[mid] - key
            if (diff < 0L) {
                low = mid + 1
            } else if (diff > 0L) {
                high = mid - 1
            } else {
                return mid
            }
        }
        // On a miss this encodes the insertion point. For keys [10, 20, 30] and key 25, low ends
        // at 2 and the result is -3.
        return -(low + 1)
    }

    fun get(key: Long): Any? {
        val index = indexOfKey(key)
        // Any negative index counts as absent.
        return if (index >= 0) values[index] else null
    }

    fun put(key: Long, value: Any?): LongObjectMap {
        val currentSize = size
        val currentValues = values
        // The new arrays hold every non-null value from the old ones plus the new entry, so
        // entries with null values are dropped.
        val replacedSize = currentValues.count { it != null }
        val newSize = replacedSize + 1
        val newKeys = LongArray(newSize)
        val newValues = arrayOfNulls<Any?>(newSize)
        var index = 0
        if (newSize > 1) {
            var i = 0
            // For keys [10, 30] and put(20), 10 is copied, 20 is written before 30 and the loop
            // breaks with i = 1. The loop below then copies 30, giving [10, 20, 30].
            while (index < newSize && i < currentSize) {
                val curKey = keys[i]
                val curValue = values[i]
                if (curKey > key) {
                    newKeys[index] = key
                    newValues[index] = value
                    index++
                    break
                }
                if (curValue != null) {
                    newKeys[index] = curKey
                    newValues[index] = curValue
                    index++
                }
                i++
            }
            // When every old key is smaller, the new entry goes into the last slot at index
            // replacedSize.
            if (i == currentSize) {
                newKeys[replacedSize] = key
                newValues[replacedSize] = value
            } else {
                while (index < newSize) {
                    val curKey = keys[i]
                    val curValue = values[i]
                    if (curValue != null) {
                        newKeys[index] = curKey
                        newValues[index] = curValue
                        index++
                    }
                    i++
                }
            }
        } else {
            newKeys[0] = key
            newValues[0] = value
        }
        return LongObjectMap(newSize, newKeys, newValues)
    }

    /**
     * replace never inserts: for an absent key it returns false and changes nothing.
     */
    fun replace(key: Long, value: Any?): Boolean {
        val index = indexOfKey(key)
        if (index >= 0) {
            values[index] = value
            return true
        }
        return false
    }
}
