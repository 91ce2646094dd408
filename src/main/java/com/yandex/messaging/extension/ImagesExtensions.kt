/*
 * Bridges callback-based BitmapSource loading into coroutines and puts the results into an
 * ImageView. suspendLoadFile and loadIntoAnimated go through loadCachedUriOrFetch, which returns
 * an existing cached file URI at once or else awaits a DeferredImageCallback. loadInto instead
 * suspends on the source's into call; ResumeOnResultCallback resumes it, and CancelOnErrorCallback
 * cancels the source if the coroutine is cancelled. loadIntoAnimated decodes with ImageDecoder on
 * API 28 and later, or through PrecachingGifWrapper and GifDrawable before that, and sets the
 * drawable from the main scope.
 */
package com.yandex.messaging.extension

import android.annotation.TargetApi
import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.widget.ImageView
import android.graphics.BitmapFactory
import com.yandex.images.CachedBitmap
import com.yandex.images.ImageLoadError
import com.yandex.messaging.internal.gif.GifDrawable
import com.yandex.messaging.internal.gif.PrecachingGifWrapper
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import kotlin.math.min
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import unnamed.Assertions
import unnamed.BitmapSource
import com.yandex.quark.utils.Result as Result2
import com.yandex.quark.utils.errorOrNull
import com.yandex.quark.utils.getOrNull

/**
 * Gives back a file only when the loaded URI has a path and that file exists on disk; a load
 * error, a null URI or a missing file all give null.
 */
suspend fun BitmapSource.suspendLoadFile(): File? {
    val loadedFile = withContext(Dispatchers.IO) {
        loadCachedUriOrFetch().getOrNull()?.let { it.path?.let { File(it) } }
    }
    return if (loadedFile?.exists() == true) loadedFile else null
}

@TargetApi(28)
private suspend fun BitmapSource.loadCachedUriOrFetch(
        onNoCacheAction: () -> Unit = ::doNothing
): Result2<Uri?, ImageLoadError> {
    val deferredResult = CompletableDeferred<Result2<Uri?, ImageLoadError>>()
    val cachedUri = loadUri(DeferredImageCallback(deferredResult))
    // A cached URI counts only if its path points to an existing file; otherwise the no-cache hook
    // runs and the function suspends until the callback completes the deferred with a success or
    // an error.
    if (cachedUri?.path?.let { File(it).exists() } == true) {
        return Result2.Success(cachedUri)
    } else {
        onNoCacheAction()
        return deferredResult.await()
    }
}

private fun doNothing() {
}

/**
 * Returns null when the URI, its path or the file is absent, when the area check fails, or when
 * decoding throws; every failure except a missing file or path calls onBadGifAction.
 */
private fun decodeImageFile(uri: Uri?, onBadGifAction: () -> Unit): Drawable? {
    var drawable: Drawable? = null
    uri?.path?.let { path ->
        val file = File(path)
        if (file.exists()) {
            val imageHeader = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(path, it) }
            // Images larger than 4096 x 4096 pixels are treated as bad
            if (imageHeader.outWidth * imageHeader.outHeight > 16777216) {
                onBadGifAction()
            } else {
                try {
                    // Each side is clamped to 4096 on its own, so an image of 5000 x 3000, which
                    // passes the area check at 15,000,000 pixels, is decoded at 4096 x 3000.
                    drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(file)) { decoder, info, _ ->
                        decoder.setTargetSize(min(info.size.width, 4096),
                                min(info.size.height, 4096))

                        // Returning true keeps the partially decoded image as the result instead
                        // of throwing, while still reporting the image as bad.
                        decoder.setOnPartialImageListener { e ->
                            onBadGifAction()
                            true
                        }
                    }
                } catch (e: ImageDecoder.DecodeException) {
                    onBadGifAction()
                } catch (e: IOException) {
                    onBadGifAction()
                } catch (e: OutOfMemoryError) {
                    onBadGifAction()
                } catch (e: IllegalStateException) {
                    onBadGifAction()
                } catch (e: Throwable) {
                    // Any other throwable is also reported as bad and, unless assertions are
                    // disabled, raises an assertion failure.
                    onBadGifAction()
                    if (!Assertions.isDisabled()) {
                        Assertions.fail("Undefined exception ${e.message}", e)
                    }
                }
            }
        }
    }
    return drawable
}

/**
 * Returns the launched job, and cancelling it cancels the source. The coroutine suspends until
 * ResumeOnResultCallback resumes it, then passes the bitmap's URI to onSuccessAction or the error
 * to onErrorAction.
 */
fun BitmapSource.loadInto(
        target: ImageView,
        scope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate),
        onErrorAction: (ImageLoadError) -> Unit = ::ignoreLoadError,
        onNoCacheAction: () -> Unit = ::ignoreNoCacheAction,
        onSuccessAction: (Uri?) -> Unit = ::ignoreLoadSuccess
): Job {
    return scope.launch {
        val source = this@loadInto
        val result = suspendCancellableCoroutine<Result2<CachedBitmap, ImageLoadError>> { cont ->
            cont.invokeOnCancellation(CancelOnErrorCallback(source))
            // A null return from into is treated as no cached bitmap and triggers onNoCacheAction.
            if (source.into(target, ResumeOnResultCallback(cont)) == null) {
                onNoCacheAction()
            }
        }
        result.getOrNull()?.let {
            onSuccessAction(it.uri)
        }
        result.errorOrNull()?.let(onErrorAction)
    }
}

private fun ignoreLoadError(@Suppress("UNUSED_PARAMETER") it: ImageLoadError) {
}

private fun ignoreNoCacheAction() {
}

private fun ignoreLoadSuccess(@Suppress("UNUSED_PARAMETER") uri: Uri?) {
}

/**
 * Fetches the image as a file URI on ioDispatcher, then decodes it there and sets the drawable on
 * target. A load error goes to onErrorAction, and a null drawable is reported as
 * ImageLoadError.NoDrawable.
 */
fun BitmapSource.loadIntoAnimated(
        target: ImageView,
        maxGifMemorySize: Long,
        badGifRatio: Int,
        stubImageJob: Job?,
        mainScope: CoroutineScope = CoroutineScope(Dispatchers.Main),
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
        onErrorAction: (ImageLoadError) -> Unit = ::ignoreAnimatedLoadError,
        onNoCacheAction: () -> Unit = ::ignoreAnimatedNoCacheAction,
        onBadGifAction: () -> Unit = ::ignoreBadGifAction,
        onSuccessAction: (Uri?) -> Unit = ::ignoreAnimatedLoadSuccess
): Job {
    return mainScope.launch {
        val source = this@loadIntoAnimated
        val result = withContext(ioDispatcher) {
            source.loadCachedUriOrFetch(onNoCacheAction = onNoCacheAction)
        }
        // The source is cancelled as soon as the URI result arrives, before decoding starts.
        source.cancel()

        val uri = result.getOrNull()
        val error = result.errorOrNull()
        if (error != null) {
            onErrorAction(error)
        } else {
            val drawable = withContext(ioDispatcher) {
                loadedDrawable(uri, onBadGifAction, stubImageJob, target, maxGifMemorySize, badGifRatio)
            }
            if (drawable != null) {
                target.setImageDrawable(drawable)
                onSuccessAction(uri)
            } else {
                onErrorAction(ImageLoadError.NoDrawable.instance)
            }
        }
    }
}

/**
 * Chooses the decoder by API level: ImageDecoder from API 28, otherwise a precached GIF wrapper
 * turned into a GifDrawable; null means nothing usable was decoded.
 */
private suspend fun loadedDrawable(
        uri: Uri?,
        onBadGifAction: () -> Unit,
        stubImageJob: Job?,
        target: ImageView,
        maxGifMemorySize: Long,
        badGifRatio: Int
): Drawable? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        decodeImageFile(uri, onBadGifAction)
    } else {
        val stubJob = stubImageJob
        // Joins the stub image job first, so target.drawable read below is whatever that job set,
        // passed to GifDrawable as its stub.
        stubJob?.join()
        val target = target
        val gifWrapper = PrecachingGifWrapper.precache(target.context.applicationContext,
                uri,
                CoroutineScope(Dispatchers.Default),
                maxGifMemorySize).await()
        var wrapper = gifWrapper?.takeIf { it.isValid() }
        // A wrapper that is invalid, or whose bad frame ratio exceeds badGifRatio (for example 30
        // against a limit of 20), is dropped; only the ratio case calls onBadGifAction.
        if (wrapper != null && wrapper.badFrameRatio() > badGifRatio) {
            onBadGifAction()
            wrapper = null
        }
        wrapper?.let {
            val context = target.context
            val stubDrawable = target.drawable
            GifDrawable(context, it, stubDrawable, target)
        }
    }
}

private fun ignoreAnimatedLoadError(@Suppress("UNUSED_PARAMETER") it: ImageLoadError) {
}

private fun ignoreAnimatedNoCacheAction() {
}

private fun ignoreBadGifAction() {
}

private fun ignoreAnimatedLoadSuccess(@Suppress("UNUSED_PARAMETER") uri: Uri?) {
}
