/*
 * Adapts bitmap load callbacks to a suspended coroutine, resuming it with a Success holding the
 * bitmap or a Failure holding the error.
 */
package com.yandex.messaging.extension

import com.yandex.images.CachedBitmap
import com.yandex.images.ImageLoadError
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import unnamed.BitmapCallback
import com.yandex.quark.utils.Result as Result2

internal class ResumeOnResultCallback(private val continuation: CancellableContinuation<Result2<CachedBitmap, ImageLoadError>>) : BitmapCallback() {
    override fun onError(error: ImageLoadError) {
        // The isActive check skips a continuation that was already cancelled or resumed, since
        // resuming one twice throws.
        if (continuation.isActive) {
            continuation.resume(Result2.Failure(error))
        }
    }

    override fun onBitmapLoaded(cachedBitmap: CachedBitmap) {
        if (continuation.isActive) {
            continuation.resume(Result2.Success(cachedBitmap))
        }
    }
}
