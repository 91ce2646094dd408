/*
 * Draws a PrecachingGifWrapper's current frame, picked by the time since this drawable was made
 * and stretched over its bounds; while the wrapper holds no frames the stub is drawn instead. For
 * a GIF with several frames, each draw schedules the next redraw of the target view, so the view's
 * redraws drive the loop.
 */
package com.yandex.messaging.internal.gif

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.View

/**
 * Plays a precached GIF's frames in a loop, scaled to its bounds, over [stub] (the still picture
 * shown before) until the first frame is drawn; [target] is redrawn for each next frame.
 */
class GifDrawable(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val gif: PrecachingGifWrapper,
    private val stub: Drawable?,
    private val target: View
) : Drawable() {
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val startTime = SystemClock.uptimeMillis()

    override fun draw(canvas: Canvas) {
        val frames = gif.frames
        if (frames.isEmpty()) {
            stub?.bounds = bounds
            stub?.draw(canvas)
            return
        }
        // Elapsed time picks the frame: with 100 ms frames and 8 frames, 1250 ms elapsed gives
        // step 12, and 12 % 8 selects frame 4.
        val index = ((SystemClock.uptimeMillis() - startTime) / gif.frameDurationMs % frames.size).toInt()
        val frame = frames[index]
        canvas.drawBitmap(frame, Rect(0, 0, frame.width, frame.height), bounds, paint)
        // A single frame never changes, so no redraw is scheduled for it.
        if (frames.size > 1) target.postInvalidateDelayed(gif.frameDurationMs)
    }

    /**
     * -1 tells the framework there is no intrinsic size while nothing is decoded.
     */
    override fun getIntrinsicWidth(): Int = gif.frames.firstOrNull()?.width ?: -1

    override fun getIntrinsicHeight(): Int = gif.frames.firstOrNull()?.height ?: -1

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
