/*
 * Read-only wrappers: the set is copied first, while the map stays a live view.
 */
package unnamed

import java.util.Collections

public fun <T> unmodifiable(set: Set<T>): Set<T> =
    Collections.unmodifiableSet(set.toSet())

public fun <K, V> unmodifiable(map: Map<K, V>): Map<K, V> =
    Collections.unmodifiableMap(map)
