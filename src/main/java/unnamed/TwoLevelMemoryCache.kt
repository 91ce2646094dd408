@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package unnamed

import coil.memory.MemoryCache
import coil.memory.StrongMemoryCache
import coil.memory.WeakMemoryCache
import coil.util.toImmutableMap

/**
 * Caches bitmaps in strong and weak cache
 *
 * When getting from cache first checks strong cache and returns if bitmap exists,
 * otherwise checks the weak one and returns the value from this cache.
 *
 * When putting data into cache always puts it into the strong cache.
 *
 * On request for trimming memory routes request to both caches.
 */
class TwoLevelMemoryCache(
    private val strongMemoryCache: StrongMemoryCache,
    private val weakMemoryCache: WeakMemoryCache,
) : MemoryCache {

    override val size get() = strongMemoryCache.size

    override val maxSize get() = strongMemoryCache.maxSize

    override val keys get() = strongMemoryCache.keys + weakMemoryCache.keys

    override fun remove(key: MemoryCache.Key): Boolean {
        // Removed from both levels; true when either held it.
        val removedStrong = strongMemoryCache.remove(key)
        val removedWeak = weakMemoryCache.remove(key)
        return removedStrong || removedWeak
    }

    override fun clear() {
        strongMemoryCache.clearMemory()
        weakMemoryCache.clearMemory()
    }

    /**
     * Both levels receive the same level, strong first.
     */
    override fun trimMemory(level: Int) {
        strongMemoryCache.trimMemory(level)
        weakMemoryCache.trimMemory(level)
    }

    override fun get(key: MemoryCache.Key): MemoryCache.Value? {
        // The weak cache is consulted only on a strong miss.
        return strongMemoryCache.get(key) ?: weakMemoryCache.get(key)
    }

    override fun set(key: MemoryCache.Key, value: MemoryCache.Value) {
        // Writes go only to the strong level. Key and value extras pass through
        // toImmutableMap first.
        strongMemoryCache.set(key.copy(extras = key.extras.toImmutableMap()),
                value.bitmap, value.extras.toImmutableMap())
    }
}
