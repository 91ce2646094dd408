package unnamed

import android.filterpacks.imageproc.BitmapSource

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

// Resumes with null when loading fails.
suspend fun BitmapSource.awaitBitmap(): com.yandex.images.e? =
  suspendCancellableCoroutine { continuation ->
    load(object : BitmapCallback {
      // Only one callback may fire. A second resume on the continuation throws
      // IllegalStateException.
      override fun onFailure() {
        continuation.resume(null)
      }

      override fun onSuccess(cachedBitmap: com.yandex.images.e) {
        continuation.resume(cachedBitmap)
      }
    })
  }
