package unnamed

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * The map object animations' defaults where the caller gives none: Android's own animator defaults
 * (duration and interpolator of a new ValueAnimator).
 */
object MapAnimationDefaults {
    val defaultDuration: Long get() = ValueAnimator().duration
    val defaultInterpolator: TimeInterpolator get() = AccelerateDecelerateInterpolator()
}
