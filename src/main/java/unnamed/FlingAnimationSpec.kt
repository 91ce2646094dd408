/*
 * Adapts a fling calculator to Compose's float decay animation contract. Compose passes times in
 * nanoseconds, and the calculator takes milliseconds for positions and velocities. The target
 * value is the start plus the calculated distance, signed by the direction of the velocity.
 * Intermediate values and velocities come from the fling info built for the initial velocity.
 */
package unnamed

import androidx.compose.animation.core.FloatDecayAnimationSpec
import androidx.compose.ui.unit.Density
import kotlin.math.sign

class FlingAnimationSpec(density: Density) : FloatDecayAnimationSpec {
    private val flingCalculator = FlingCalculator(scrollFriction, density)

    private fun signedFlingDistance(startVelocity: Float): Float {
        // Multiplying by the sign makes a negative velocity move the value backward, e.g. distance
        // 120 at velocity -500 gives -120.
        return flingCalculator.getFlingDistance(startVelocity) * startVelocity.sign
    }

    /**
     * A zero threshold means no minimum speed is reported below which the decay counts as
     * finished.
     */
    override val absVelocityThreshold: Float
        get() = 0f

    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: Float, initialVelocity: Float): Float {
        // Integer division truncates, so 1_999_999 ns becomes 1 ms.
        val playTimeMillis = playTimeNanos / 1_000_000
        return flingCalculator.getFlingInfo(initialVelocity).getVelocityAt(playTimeMillis)
    }

    override fun getDurationNanos(initialValue: Float, initialVelocity: Float): Long {
        // The calculator's duration is scaled by a million to give nanoseconds, e.g. 250 becomes
        // 250_000_000.
        return flingCalculator.getFlingDuration(initialVelocity) * 1_000_000
    }

    override fun getTargetValue(initialValue: Float, initialVelocity: Float): Float {
        return initialValue + signedFlingDistance(initialVelocity)
    }

    override fun getValueFromNanos(playTimeNanos: Long, initialValue: Float, initialVelocity: Float): Float {
        val playTimeMillis = playTimeNanos / 1_000_000
        return initialValue + flingCalculator.getFlingInfo(initialVelocity).getPositionAt(playTimeMillis)
    }
}
