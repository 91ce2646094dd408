/*
 * Mirrors an interpolator about its midpoint, so an ease-in curve plays as ease-out.
 */
package unnamed

import android.view.animation.Interpolator

internal class ReverseInterpolator(
    private val base: Interpolator,
) : Interpolator {
    override fun getInterpolation(t: Float): Float = 1f - base.getInterpolation(1f - t)
}
