/*
 * Sealed base for gradient brushes. Its factory functions split color-stop pairs into parallel
 * color and stop lists and build linear, radial or sweep brushes. The horizontal and vertical
 * factories reduce to linearGradient by fixing one coordinate at zero. Subclasses draw through
 * drawShader, given a packed size, a paint and an alpha.
 */
package unnamed

import androidx.compose.ui.graphics.Color

sealed class ShaderBrush {

    /**
     * Every instance starts with shaderId at Size2.unspecified, and being a private val it never
     * changes.
     */
    private val shaderId: Long = Size2.unspecified

    abstract fun drawShader(size: Long, p: BrushPaint, alpha: Float)

    companion object {
        // Colors and stops keep the vararg order. For example, (0f to Red, 1f to Blue) gives
        // colors [Red, Blue] and stops [0f, 1f]. start and end are packed Long positions that
        // default to Zero.origin and Zero.infinite.
        fun linearGradient(
            vararg colorStops: Pair<Float, Color>,
            start: Long = Zero.origin,
            end: Long = Zero.infinite,
            tileMode: Int = TileModeIds.defaultMode
        ): ShaderBrush {
            return LinearGradientBrush(
                colors = colorStops.map { (_, color) -> color },
                stops = colorStops.map { (stop, _) -> stop },
                start = start,
                end = end,
                tileMode = tileMode
            )
        }

        // Both points lie at y = 0, so only startX and endX vary, and endX defaults to
        // Float.POSITIVE_INFINITY.
        fun horizontalGradient(
            vararg colorStops: Pair<Float, Color>,
            startX: Float = 0.0f,
            endX: Float = Float.POSITIVE_INFINITY,
            tileMode: Int = TileModeIds.defaultMode
        ): ShaderBrush {
            return linearGradient(
                *colorStops,
                start = PointerOffset.of(startX, 0.0f),
                end = PointerOffset.of(endX, 0.0f),
                tileMode = tileMode
            )
        }

        // Mirrors horizontalGradient on the y axis, with x fixed at 0 for both points.
        fun verticalGradient(
            vararg colorStops: Pair<Float, Color>,
            startY: Float = 0.0f,
            endY: Float = Float.POSITIVE_INFINITY,
            tileMode: Int = TileModeIds.defaultMode
        ): ShaderBrush {
            return linearGradient(
                *colorStops,
                start = PointerOffset.of(0.0f, startY),
                end = PointerOffset.of(0.0f, endY),
                tileMode = tileMode
            )
        }

        // Unlike the linear factories, this one has no defaults for center, radius or tileMode, so
        // all three must be passed.
        fun radialGradient(
            vararg colorStops: Pair<Float, Color>,
            center: Long,
            radius: Float,
            tileMode: Int
        ): ShaderBrush {
            return RadialGradientBrush(
                colors = colorStops.map { (_, color) -> color },
                stops = colorStops.map { (stop, _) -> stop },
                center = center,
                radius = radius,
                tileMode = tileMode
            )
        }

        // Sweep brushes take no tile mode or radius, only a center and the stops.
        fun sweepGradient(
            vararg colorStops: Pair<Float, Color>,
            center: Long
        ): ShaderBrush {
            return SweepGradientBrush(
                center = center,
                colors = colorStops.map { (_, color) -> color },
                stops = colorStops.map { (stop, _) -> stop }
            )
        }
    }
}
