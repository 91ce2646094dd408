package com.yandex.messaging.extension

import android.net.Uri

import com.yandex.images.AvatarBitmapCreator
import com.yandex.images.ImageError

import unnamed.BitmapCallback
import unnamed.Outcome
import unnamed.ResultSink

/**
 * Completes the sink with Failure on error, or with Success holding the loaded bitmap's uri once
 * loading finishes.
 */
internal class DeferredImageCallback(
    private val deferred: ResultSink<Outcome<Uri, ImageError>>,
) : BitmapCallback() {
    public override fun onError(error: ImageError): Unit {
        super.onFailed()
        deferred.complete(Outcome.Failure(error))
    }

    public override fun onBitmapLoaded(cachedBitmap: AvatarBitmapCreator): Unit {
        super.onBitmapLoaded(cachedBitmap)
        deferred.complete(Outcome.Success(cachedBitmap.uri))
    }
}
