/*
 * Holds fling deceleration constants: a fixed rate from the ratio of two logarithms, and a
 * coefficient scaling density and friction by fixed factors.
 */
package unnamed

import kotlin.math.ln

object FlingPhysics {
    val decelerationRate = (ln(0.78) / ln(0.9)).toFloat()

    fun getPhysicalCoefficient(friction: Float, density: Float): Float {
        return computePhysicalCoefficient(friction, density)
    }

    private fun computePhysicalCoefficient(flingerFriction: Float, density: Float): Float {
        return density * 386.0878f * 160.0f * flingerFriction
    }
}
