package unnamed

import com.yandex.images.CachedBitmap
import com.yandex.images.ImageLoadError

/** Hears how a picture request ended: loaded, failed, or nothing to load. */
abstract class BitmapCallback {
    open fun onBitmapLoaded(cachedBitmap: CachedBitmap) {}

    open fun onError(error: ImageLoadError) {}

    open fun onEmpty() {}
}
