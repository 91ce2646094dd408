/*
 * Captures the camera preview of a PreviewView as a Bitmap and reports which source produced it.
 * The preview's own bitmap is tried first; otherwise its first child is copied with PixelCopy,
 * from the surface itself when it is a SurfaceView or from the window region under the preview.
 * When PixelCopy cannot run or fails, drawingCacheBitmap supplies the image from a TextureView
 * frame or the view's drawing cache. onHideDecorations runs before a window copy so that overlays
 * drawn above the preview are not captured.
 */
package com.yandex.mobile.drive.scan.camerax

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.Window
import androidx.camera.view.PreviewView
import com.yandex.mobile.drive.scan.tools.ScanReporter
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun PreviewView.copyImage(
    window: Window,
    scanReporter: ScanReporter,
    onHideDecorations: suspend () -> Unit,
): Bitmap? {
    val previewBitmap = this.bitmap
    if (previewBitmap != null) {
        scanReporter.reportPhotoSource(
            when (this.implementationMode) {
                // PERFORMANCE mode is reported as a surface source; every other mode counts as
                // texture.
                PreviewView.ImplementationMode.PERFORMANCE -> ScanReporter.PhotoSource.Surface
                else -> ScanReporter.PhotoSource.Texture
            }
        )
        return previewBitmap
    }

    // Without a child view there is nothing to fall back to, so the whole capture yields null.
    val drawingCacheView = getChildAt(0) ?: return null

    val locationArr = IntArray(2)
    getLocationInWindow(locationArr)
    // The rectangle is in window coordinates, as the window form of PixelCopy expects; e.g. a
    // 1080x1440 preview at window offset (0, 200) gives (0, 200, 1080, 1640).
    val rect = Rect(
        /* left = */ locationArr[0],
        /* top = */ locationArr[1],
        /* right = */ width + locationArr[0],
        /* bottom = */ height + locationArr[1]
    )

    // nothing to copy from the window, fall back to the drawing cache
    if (rect.isEmpty) {
        scanReporter.reportPhotoSource(ScanReporter.PhotoSource.DrawingCache)
        return drawingCacheBitmap(drawingCacheView)
    }

    // the window copy would include everything drawn above the preview,
    // so hide the decorations first
    if (drawingCacheView !is SurfaceView) {
        onHideDecorations()
    }

    // The target has the preview's size; RGB_565 keeps no alpha channel.
    val bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)

    // The listener runs on the main looper, and each path (success, failure or invalid surface)
    // resumes the continuation once.
    return suspendCoroutine { continuation ->
        val listener = PixelCopy.OnPixelCopyFinishedListener { copyResult ->
            if (copyResult == PixelCopy.SUCCESS) {
                scanReporter.reportPhotoSource(ScanReporter.PhotoSource.Screenshot)
                continuation.resume(bitmap)
            } else {
                scanReporter.reportPhotoSource(ScanReporter.PhotoSource.DrawingCache)
                continuation.resume(drawingCacheBitmap(drawingCacheView))
            }
        }

        if (drawingCacheView is SurfaceView) {
            if (!drawingCacheView.holder.surface.isValid) {
                // the surface isn't created yet or is already destroyed
                scanReporter.reportPhotoSource(ScanReporter.PhotoSource.DrawingCache)
                continuation.resume(drawingCacheBitmap(drawingCacheView))
            } else {
                // copy straight from the surface's own buffer
                PixelCopy.request(
                    drawingCacheView,
                    null,
                    bitmap,
                    listener,
                    Handler(Looper.getMainLooper())
                )
            }
        } else {
            PixelCopy.request(
                window,
                rect,
                bitmap,
                listener,
                Handler(Looper.getMainLooper())
            )
        }
    }
}

private fun drawingCacheBitmap(view: View): Bitmap {
    // a TextureView can hand out its current frame directly
    (view as? TextureView)?.bitmap?.let { return@drawingCacheBitmap it }

    // otherwise fall back to the deprecated drawing cache
    view.buildDrawingCache()
    // The copy is made before destroyDrawingCache so the returned bitmap outlives the cache.
    val backupBitmap = Bitmap.createBitmap(view.drawingCache)
    view.destroyDrawingCache()
    return backupBitmap
}
