package unnamed

import com.yandex.images.CachedBitmap

/** Hears how a picture request ended: loaded, failed, or nothing to load. */
abstract class BitmapCallback {
    open fun onSuccess(cachedBitmap: CachedBitmap) {}

    open fun onFailure() {}

    open fun onEmpty() {}
}
