package unnamed

import androidx.collection.LruCache
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * Двухуровневый кэш. L1 — LruCache, L2 — ConcurrentHashMap со слабыми ссылками на значения.
 * Значение из L2 доступно, пока его не собрал GC; при чтении оно снова помещается в L1.
 */
class WeakLruCache<K : Any, V : Any>(maxSize: Int) {

    /**
     * Holds strong references, so values still in L1 keep their weak reference in L2 valid.
     */
    private val lruCache = LruCache<K, V>(maxSize)
    private val weakValues = ConcurrentHashMap<K, WeakReference<V>>()

    /**
     * Reads only L2; a hit is put back into L1 to refresh its recency. Returns null once the value
     * has been collected.
     */
    fun get(key: K): V? {
        val weakRef = weakValues[key]
        val cached = weakRef?.get()

        if (cached != null) {
            lruCache.put(key, cached)
            return cached
        }

        return null
    }

    /**
     * Returns the value L1 held before, not the one in L2.
     */
    fun put(key: K, value: V): V? {
        val previous = lruCache.put(key, value)
        weakValues[key] = WeakReference(value)
        return previous
    }
}
