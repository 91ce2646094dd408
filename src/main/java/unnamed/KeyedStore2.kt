package unnamed

import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentHashMap

/**
 * A value per class, held softly so the cache lets go under memory pressure.
 */
internal class KeyedStore2<V> {
    private val entries = ConcurrentHashMap<Class<*>, Entry<V>>()

    fun get(type: Class<*>): Entry<V> = entries.computeIfAbsent(type) { Entry() }

    class Entry<V> {
        @Volatile
        var reference: SoftReference<V> = SoftReference(null)
            private set

        /** Builds the value once while it is held; a value let go is built again. */
        @Synchronized
        fun getOrCreate(factory: () -> V): V {
            reference.get()?.let { return it }
            return factory().also { reference = SoftReference(it) }
        }
    }
}
