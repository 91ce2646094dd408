package unnamed

import android.content.Context

/** The image cache SdkModule hands out: the process's one disk cache (ImageCacheHolder). */
class ImageManagerCacheProvider(private val context: Context) {
    val imageCache: ImageDiskCache
        get() = ImageCacheHolder.obtainImageCache(context)
}
