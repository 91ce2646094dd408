package unnamed

internal fun Any?.orEmptyMap(): Map<*, *> =
    if (this != null) {
        // null becomes an empty map. A non-null value that is not a Map throws ClassCastException.
        this as Map<*, *>
    } else {
        emptyMap<Any, Any>()
    }

/**
 * Reading values out of channel argument maps.
 */
object MapUtils {
    fun asLong(value: Any?): Long = value.asLong()

    fun toLong(value: Any?): Long = value.asLong()

    fun <K, V> putValue(map: MutableMap<K, V>, key: K, value: V) {
        map[key] = value
    }

    /** Calls the block with (value, key) for each entry; a null map has none. */
    fun <K, V> forEachEntry(map: Map<K, V>?, block: (V, K) -> Unit) {
        map?.forEach { (k, v) -> block(v, k) }
    }
}
