package unnamed

import androidx.compose.animation.core.CubicBezierEasing

/** A cubic Bézier curve from (0, 0) to (1, 1) with control points (a, b) and (c, d). */
class BezierFractionInterpolator(a: Float, b: Float, c: Float, d: Float) : FractionInterpolator {
    private val easing = CubicBezierEasing(a, b, c, d)

    override fun interpolate(fraction: Float): Float = easing.transform(fraction)
}
