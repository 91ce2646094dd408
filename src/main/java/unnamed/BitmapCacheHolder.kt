/*
 * Supplies a SharedBitmapLruCache from an injectable provider, which by default constructs a new
 * cache.
 */
package unnamed

import com.yandex.images.SharedBitmapLruCache

class BitmapCacheHolder(
    private val bitmapCacheProvider: () -> SharedBitmapLruCache = ::createDefaultBitmapCache
) {
    /**
     * The provider is reached through cachedValue rather than on every read of a plain getter.
     */
    val bitmapCache: SharedBitmapLruCache by cachedValue { resolveBitmapCache() }

    private fun resolveBitmapCache(): SharedBitmapLruCache {
        return bitmapCacheProvider()
    }
}

private fun createDefaultBitmapCache(): SharedBitmapLruCache {
    return SharedBitmapLruCache()
}
