package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * A value per class, each held softly by a [SoftLazy] so the cache lets go under memory pressure.
 */
internal class ClassKeyedSoftStore<V> {
    private val entries = ConcurrentHashMap<Class<*>, SoftLazy<V>>()

    fun get(type: Class<*>): SoftLazy<V> = entries.computeIfAbsent(type) { SoftLazy() }
}
