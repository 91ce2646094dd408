package unnamed

import kotlin.Pair

/**
 * Creates a new read-only [Map] from the specified [pairs] if the value is not null.
 */
fun <K : Any, V : Any> toMap(vararg pairs: Pair<K, V?>): Map<K, V> = toNonNullMap(pairs)

/**
 * Creates a new read-only [Map] from the specified [pairs] if the value is not null.
 */
private fun <K : Any, V : Any> toNonNullMap(pairs: Array<out Pair<K, V?>>): Map<K, V> {
    // Pairs with null values are dropped. For duplicate keys, the last non-null pair wins.
    return pairs
        .mapNotNull { pair ->
            pair.first to (pair.second ?: return@mapNotNull null)
        }.toMap()
}
