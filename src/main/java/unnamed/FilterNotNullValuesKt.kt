package unnamed

/**
 * The map without its null-valued entries, in the same order.
 */
fun <K, V : Any> Map<K, V?>.filterNotNullValues(): Map<K, V> {
    val result = LinkedHashMap<K, V>()
    for ((key, value) in this) if (value != null) result[key] = value
    return result
}
