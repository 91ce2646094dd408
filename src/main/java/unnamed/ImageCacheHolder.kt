/*
 * Lazily builds one ImageDiskCache in the image_cache folder of the cache directory.
 * Synchronization stops concurrent first calls from building two.
 */
package unnamed

import android.content.Context

object ImageCacheHolder {
    private var imageCache: ImageDiskCache? = null

    @Synchronized
    fun obtainImageCache(context: Context): ImageDiskCache {
        // Only the first caller's context is used; later contexts are ignored.
        return imageCache ?: ImageDiskCache.Builder()
            .setDirectory(context.cacheDirectory().resolve("image_cache"))
            .build()
            .also { imageCache = it }
    }
}
