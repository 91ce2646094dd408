/*
 * Animates map objects with ValueAnimator: a placemark's direction, a circle's center and a
 * placemark's position. Each public function builds, starts and returns its animator, and calls
 * the optional onEnd when the animation ends. Update listeners write the animated value into the
 * object and skip objects that are no longer valid. The position animations run a fraction from 0
 * to 1 and interpolate latitude and longitude linearly from the geometry captured at the start.
 */
package unnamed

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import com.yandex.mapkit.geometry.Circle
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CircleMapObject
import com.yandex.mapkit.map.PlacemarkMapObject

fun PlacemarkMapObject.animateDirection(
    newDirection: Float,
    duration: Long = MapAnimationDefaults.defaultDuration,
    interpolator: TimeInterpolator = MapAnimationDefaults.defaultInterpolator,
    onEnd: ((ValueAnimator) -> Unit)? = null
): ValueAnimator {
    // Normalizes the current direction in place with %, which keeps the sign: -30 stays -30 and
    // 370 becomes 10.
    direction %= 360f
    val directionTo = newDirection % 360
    var endValue = directionTo
    // Takes the shorter way round: from 10 to 350 the end value becomes -10, a 20-degree turn
    // instead of 340.
    if (directionTo > direction + 180) {
        endValue -= 360
    } else if (directionTo < direction - 180) {
        endValue += 360
    }
    // The end value can fall outside 0..360 and is written to the placemark as it is.
    val animator = ValueAnimator.ofFloat(direction, endValue)
    animator.duration = duration
    animator.interpolator = interpolator
    animator.addUpdateListener { updateDirection(animator) }
    if (onEnd != null) {
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Android also calls onAnimationEnd after a cancel, so onEnd runs for cancelled
            // animations too.
            override fun onAnimationEnd(animation: Animator) {
                onEnd(animator)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }
    animator.start()
    return animator
}

private fun PlacemarkMapObject.updateDirection(animator: ValueAnimator) {
    // Stops writing once the map object is no longer valid, but leaves the animator running.
    if (!isValid) {
        return
    }
    val newDirection = animator.animatedValue as Float
    this.direction = newDirection
}

fun CircleMapObject.animateCircleGeometry(
    newGeometry: Point,
    duration: Long = MapAnimationDefaults.defaultDuration,
    interpolator: TimeInterpolator = MapAnimationDefaults.defaultInterpolator,
    onEnd: ((ValueAnimator) -> Unit)? = null
): ValueAnimator {
    val animator = ValueAnimator.ofFloat(0f, 1f)
    // The start center is read once, so every frame interpolates from the same point.
    val from = geometry.center
    animator.duration = duration
    animator.interpolator = interpolator
    animator.addUpdateListener { updateCirclePosition(animator, from, newGeometry) }
    if (onEnd != null) {
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                onEnd(animator)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }
    animator.start()
    return animator
}

fun PlacemarkMapObject.animatePlacemarkGeometry(
    newGeometry: Point,
    duration: Long = MapAnimationDefaults.defaultDuration,
    interpolator: TimeInterpolator = MapAnimationDefaults.defaultInterpolator,
    onEnd: ((ValueAnimator) -> Unit)? = null
): ValueAnimator {
    val animator = ValueAnimator.ofFloat(0f, 1f)
    // The start position is captured at call time and stays fixed while this placemark's geometry
    // is overwritten on each frame.
    val from = geometry
    animator.duration = duration
    animator.interpolator = interpolator
    animator.addUpdateListener { updatePlacemarkPosition(animator, from, newGeometry) }
    if (onEnd != null) {
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                onEnd(animator)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }
    animator.start()
    return animator
}

private fun PlacemarkMapObject.updatePlacemarkPosition(
    animator: ValueAnimator,
    from: Point,
    to: Point
) {
    val fraction = animator.animatedValue as Float
    if (!isValid) {
        return
    }
    // At fraction 0.25, moving from (0, 0) to (4, 8) gives (1, 2).
    geometry = Point(
        from.latitude * (1 - fraction) + to.latitude * fraction,
        from.longitude * (1 - fraction) + to.longitude * fraction
    )
}

private fun CircleMapObject.updateCirclePosition(
    animator: ValueAnimator,
    from: Point,
    to: Point
) {
    val fraction = animator.animatedValue as Float
    if (!isValid) {
        return
    }
    // Only the center moves; the radius is reread from the current geometry on each frame.
    geometry = Circle(
        Point(
            from.latitude * (1 - fraction) + to.latitude * fraction,
            from.longitude * (1 - fraction) + to.longitude * fraction
        ),
        geometry.radius
    )
}
