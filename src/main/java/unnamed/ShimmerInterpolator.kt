package unnamed

import android.view.animation.Interpolator
import kotlin.math.PI
import kotlin.math.cos

/** The loading shimmer's pace: slow at both ends of a sweep, fastest in the middle. */
class ShimmerInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float = ((1 - cos(input * PI)) / 2).toFloat()
}
