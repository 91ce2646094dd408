/*
 * Memory cache that stores nothing: it ignores trims and writes, and every lookup returns null.
 */
package unnamed

import android.graphics.Bitmap
import coil.memory.MemoryCache

internal class NoOpImageMemoryCache : ImageMemoryCache {
    override fun trimMemory(level: Int) {
        // No-op
    }

    override fun get(key: MemoryCache.Key): MemoryCache.Value? = null

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int) {
        // No-op
    }
}
