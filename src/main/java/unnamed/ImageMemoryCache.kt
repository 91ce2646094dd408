package unnamed

import android.graphics.Bitmap
import coil.memory.MemoryCache

/**
 * A second-level cache of decoded bitmaps under their memory cache keys.
 */
interface ImageMemoryCache {
    fun trimMemory(level: Int)

    fun get(key: MemoryCache.Key): MemoryCache.Value?

    fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int)
}
