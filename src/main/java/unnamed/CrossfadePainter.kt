/*
 * Draws a timed crossfade from one painter to another, with both scaled by `contentScale` and
 * centered in the draw area. Each `onDraw` reads the uptime clock, turns elapsed time into a 0..1
 * progress and draws `start` and then `end` at alphas derived from it. Until progress reaches 1 it
 * bumps `frameCount` to ask for another frame; after that it drops `start` and draws only `end`.
 * The alpha and color filter handed to this painter are kept in Compose state and applied to both
 * child painters.
 */
package unnamed

import android.os.SystemClock
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.times
import kotlin.math.max

class CrossfadePainter(
    private var start: Painter?,
    private val end: Painter?,
    private val fadeStart: Boolean = true,
    private val contentScale: ContentScale = ContentScale.Fit,
    private val preferExactIntrinsicSize: Boolean = false,
    private val durationMillis: Int = 300
) : Painter() {

    /**
     * -1 means the clock has not started yet, so the fade begins at the first draw, not when the
     * painter is built.
     */
    private var startTimeMillis = -1L
    /**
     * Once true, `onDraw` skips all timing and draws only `end`.
     */
    private var finished = false
    /**
     * Alpha set through `applyAlpha`; it defaults to 1 and scales both child alphas.
     */
    private val alpha = mutableStateOf(1f)
    private val colorFilter = mutableStateOf<ColorFilter?>(null)
    /** Pass-through state to trigger recompositions/invalidations */
    private val frameCount = mutableStateOf(0)

    override val intrinsicSize: Size
        get() = computeIntrinsicSize()

    override fun DrawScope.onDraw() {
        if (finished) {
            drawPainter(end, alpha.value)
            return
        }
        val now = SystemClock.uptimeMillis()
        if (startTimeMillis == -1L) {
            startTimeMillis = now
        }

        // Elapsed time as a fraction of the duration: 150 ms into a 300 ms fade gives 0.5. The
        // clamp keeps late frames at 1 and never lets the value go negative.
        val percent = ((now - startTimeMillis).toFloat() / durationMillis).coerceIn(0f, 1f)
        val endAlpha = percent * alpha.value
        // With alpha 0.8 and progress 0.5, `end` gets 0.4. `start` gets 0.4 when `fadeStart` is
        // set, or stays at 0.8 otherwise.
        val startAlpha = if (fadeStart) alpha.value - endAlpha else alpha.value

        // Update state
        finished = percent >= 1f
        // `start` is drawn first so that `end` is layered over it.
        drawPainter(start, startAlpha)
        drawPainter(end, endAlpha)

        // `start` is cleared after the last frame. From then on it counts as `Size.Zero` in
        // `computeIntrinsicSize`.
        if (finished) {
            start = null
        } else {
            // Trigger the next frame
            frameCount.value++
        }
    }

    /**
     * Returning true tells Compose this painter applies the alpha itself, as a multiplier in
     * `onDraw`.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha.value = alpha
        return true
    }

    /**
     * Returning true means the filter is stored here and passed to both child painters when they
     * draw.
     */
    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter.value = colorFilter
        return true
    }

    /**
     * When both sizes are known it takes the larger of each dimension: a 100x50 start and an
     * 80x120 end give 100x120. A null painter counts as `Size.Zero`, which is specified.
     */
    private fun computeIntrinsicSize(): Size {
        val startSize = start?.intrinsicSize ?: Size.Zero
        val endSize = end?.intrinsicSize ?: Size.Zero
        val startValid = startSize.isSpecified
        val endValid = endSize.isSpecified
        return when {
            startValid && endValid -> Size(
                width = max(startSize.width, endSize.width),
                height = max(startSize.height, endSize.height),
            )
            preferExactIntrinsicSize && startValid -> startSize
            preferExactIntrinsicSize && endValid -> endSize
            else -> Size.Unspecified
        }
    }

    /**
     * Returns the destination unchanged when either size is unknown or empty. Otherwise it scales
     * the source by the `contentScale` factor: `Fit` with 100x50 into 200x200 uses factor 2 and
     * gives 200x100.
     */
    private fun computeScaledSize(srcSize: Size, dstSize: Size): Size {
        if (srcSize == Size.Unspecified || srcSize.isEmpty()) return dstSize
        if (dstSize == Size.Unspecified || dstSize.isEmpty()) return dstSize
        return srcSize * contentScale.computeScaleFactor(srcSize, dstSize)
    }

    private fun DrawScope.drawPainter(painter: Painter?, alpha: Float) {
        // Null painters and fully transparent draws are skipped.
        if (painter == null || alpha <= 0f) return
        val dstSize = size
        val scaledSize = computeScaledSize(painter.intrinsicSize, dstSize)

        if (dstSize == Size.Unspecified || dstSize.isEmpty()) {
            // Draw without bounds if there is no size information
            with(painter) { draw(scaledSize, alpha, colorFilter.value) }
            return
        }

        // Center the scaled content by insetting the drawing area if there is size information
        val dx = (dstSize.width - scaledSize.width) / 2f
        val dy = (dstSize.height - scaledSize.height) / 2f
        drawContext.transform.inset(dx, dy, dx, dy)
        try {
            with(painter) { draw(scaledSize, alpha, colorFilter.value) }
        } finally {
            // The inset is undone in `finally`, so the next painter draws in the original bounds
            // even if this draw throws.
            drawContext.transform.inset(-dx, -dy, -dx, -dy)
        }
    }
}
