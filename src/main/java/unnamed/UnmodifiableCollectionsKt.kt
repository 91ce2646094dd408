/*
 * Copies a list or map into an unmodifiable snapshot, with special cases for the empty and
 * single-element sizes.
 */
package unnamed

import java.util.Collections

fun <T> List<T>.copyToUnmodifiableList(): List<T> = when (size) {
    0 -> emptyList()
    // single() is safe here because the size is already known to be 1.
    1 -> Collections.singletonList(single())
    else -> Collections.unmodifiableList(ArrayList(this))
}

fun <K, V> Map<K, V>.copyToUnmodifiableMap(): Map<K, V> = when (size) {
    0 -> emptyMap()
    1 -> entries.first().let { Collections.singletonMap(it.key, it.value) }
    else -> Collections.unmodifiableMap(LinkedHashMap(this))
}
