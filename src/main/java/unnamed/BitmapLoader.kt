/*
 * Suspends until a BitmapSource delivers its bitmap. The callback registered through setCallback
 * resumes the coroutine exactly once, with the bitmap or null.
 */
package unnamed

import com.yandex.images.CachedBitmap
import com.yandex.images.ImageLoadError
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

// Resumes with null when loading fails.
suspend fun BitmapSource.awaitBitmap(): CachedBitmap? =
  suspendCancellableCoroutine { continuation ->
    setCallback(object : BitmapCallback() {
      // An error resumes with null instead of throwing, so callers must check for null.
      override fun onError(error: ImageLoadError) {
        continuation.resume(null)
      }

      override fun onBitmapLoaded(cachedBitmap: CachedBitmap) {
        continuation.resume(cachedBitmap)
      }
    })
  }
