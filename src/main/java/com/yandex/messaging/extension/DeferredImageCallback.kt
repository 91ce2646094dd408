/*
 * Adapts BitmapCallback to a CompletableDeferred. An error completes it with Failure, and a loaded
 * bitmap completes it with Success holding the bitmap's nullable Uri. The super call runs first,
 * and any later completion is ignored.
 */
package com.yandex.messaging.extension

import android.net.Uri

import com.yandex.images.CachedBitmap
import com.yandex.images.ImageLoadError
import com.yandex.quark.utils.Result as Outcome
import kotlinx.coroutines.CompletableDeferred

import unnamed.BitmapCallback

internal class DeferredImageCallback(
    private val deferred: CompletableDeferred<Outcome<Uri?, ImageLoadError>>,
) : BitmapCallback() {
    public override fun onError(error: ImageLoadError): Unit {
        super.onError(error)
        deferred.complete(Outcome.Failure(error))
    }

    public override fun onBitmapLoaded(cachedBitmap: CachedBitmap): Unit {
        super.onBitmapLoaded(cachedBitmap)
        deferred.complete(Outcome.Success(cachedBitmap.uri))
    }
}
