package com.yandex.messaging.internal.gif

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Movie
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * A GIF's frames decoded ahead into bitmaps (the animated images' path before API 28), taken every
 * [FRAME_STEP_MS] of the animation while they fit in the memory allowed; frames past that are
 * counted as bad.
 */
class PrecachingGifWrapper private constructor(
    val frames: List<Bitmap>,
    private val droppedFrames: Int
) {
    val frameDurationMs: Long get() = FRAME_STEP_MS

    /** Whether any frame was decoded. */
    fun isValid(): Boolean = frames.isNotEmpty()

    /** Frames that did not fit, in percent of all. */
    fun badFrameRatio(): Int {
        val total = frames.size + droppedFrames
        return if (total == 0) 0 else droppedFrames * 100 / total
    }

    companion object {
        private const val FRAME_STEP_MS = 100L

        /** Decodes the file at [uri] on [scope]; null when there is no file or it is no GIF. */
        @Suppress("UNUSED_PARAMETER", "DEPRECATION")
        fun precache(context: Context, uri: Uri?, scope: CoroutineScope, maxMemorySize: Long): Deferred<PrecachingGifWrapper?> =
            scope.async {
                val path = uri?.path ?: return@async null
                val movie = Movie.decodeFile(path) ?: return@async null
                val width = movie.width()
                val height = movie.height()
                if (width <= 0 || height <= 0) return@async null
                val duration = movie.duration().coerceAtLeast(1)
                val frameBytes = width.toLong() * height * 4
                val frames = ArrayList<Bitmap>()
                var dropped = 0
                var time = 0L
                do {
                    if ((frames.size + 1) * frameBytes > maxMemorySize) {
                        dropped++
                    } else {
                        val frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        movie.setTime(time.toInt())
                        movie.draw(Canvas(frame), 0f, 0f)
                        frames.add(frame)
                    }
                    time += FRAME_STEP_MS
                } while (time < duration)
                PrecachingGifWrapper(frames, dropped)
            }
    }
}
