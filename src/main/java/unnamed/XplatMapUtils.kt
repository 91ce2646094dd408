package unnamed

/** Map helpers of the cross-platform code. */
object MapUtils {
    fun <K, V> putValue(map: MutableMap<K, V>, key: K, value: V) {
        map[key] = value
    }

    /** Calls the block with (value, key) for each entry; a null map has none. */
    fun <K, V> forEachEntry(map: Map<K, V>?, block: (V, K) -> Unit) {
        map?.forEach { (k, v) -> block(v, k) }
    }
}
