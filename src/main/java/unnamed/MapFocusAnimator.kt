/*
 * Moves a map window's focus point to a new screen point. With no duration it jumps there at once
 * and returns null. Otherwise a ValueAnimator runs from 0 to 1, shaped by the interpolator, and
 * applyFocusFrame places each frame along the straight line from start to target. The caller gets
 * the running animator.
 */
package unnamed

import android.animation.TimeInterpolator
import android.animation.ValueAnimator

import com.yandex.mapkit.ScreenPoint
import com.yandex.mapkit.map.MapWindow

fun MapWindow.animateFocusPoint(
    newFocusPoint: ScreenPoint,
    durationMS: Long?,
    interpolator: TimeInterpolator = MapAnimationDefaults.defaultInterpolator
): ValueAnimator? {
    // Without a focus point already set, the motion starts from the window centre.
    val focusPoint = focusPoint ?: ScreenPoint(width() / 2f, height() / 2f)
    if (durationMS == null) {
        this.focusPoint = newFocusPoint
        return null
    }
    val animator = ValueAnimator.ofFloat(0f, 1f)
    val startX = focusPoint.x
    val startY = focusPoint.y
    val dx = newFocusPoint.x - startX
    val dy = newFocusPoint.y - startY
    animator.duration = durationMS
    animator.interpolator = interpolator
    animator.addUpdateListener { applyFocusFrame(startX, dx, startY, dy, it) }
    animator.start()
    return animator
}

private fun MapWindow.applyFocusFrame(
    startX: Float,
    dx: Float,
    startY: Float,
    dy: Float,
    animator: ValueAnimator
) {
    // For example, startX 100 with dx 200 at value 0.5 puts the focus x at 200.
    val animatedValue = animator.animatedValue as Float
    // An exception while setting a frame's focus is swallowed, so the animation keeps running.
    try {
        focusPoint = ScreenPoint(
            startX + animatedValue * dx,
            startY + animatedValue * dy
        )
    } catch (_: Exception) {
    }
}
