/*
 * Lazily computes a value for each Class and caches it in a concurrent map for later lookups.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * Caches values for classes.
 */
internal class ClassValueCache<V>(compute: (Class<*>) -> V) : ClassKeyedMap<V>() {
    private val compute: (Class<*>) -> V = compute
    private val cache: ConcurrentHashMap<Class<*>, V> = ConcurrentHashMap()

    override fun get(key: Class<*>): V {
        var value = cache[key]
        if (value == null) {
            value = this.compute.invoke(key)
            // Racing threads may each compute on a miss; putIfAbsent keeps the first stored value
            // and every caller returns that one.
            val racedValue = cache.putIfAbsent(key, value)
            if (racedValue != null) {
                value = racedValue
            }
        }
        @Suppress("UNCHECKED_CAST")
        return value as V
    }
}
