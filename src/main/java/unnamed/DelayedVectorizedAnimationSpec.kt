/*
 * Wraps another vectorized animation spec and starts it later by a fixed delay in nanoseconds.
 * During the delay the value stays at the initial value and the velocity at the initial velocity.
 * After that, every query is forwarded with the delay subtracted from the play time, so the
 * wrapped spec sees its time start at zero.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedAnimationSpec

internal class DelayedVectorizedAnimationSpec<V : AnimationVector>(
    private val vectorizedAnimationSpec: VectorizedAnimationSpec<V>,
    private val startDelayNanos: Long
) : VectorizedAnimationSpec<V> {

    /**
     * The reported duration includes the delay, e.g. a 300 ms spec with a 100 ms delay reports 400
     * ms.
     */
    override fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long {
        return vectorizedAnimationSpec.getDurationNanos(initialValue, targetValue, initialVelocity) +
                startDelayNanos
    }

    override val isInfinite: Boolean
        get() = vectorizedAnimationSpec.isInfinite

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        // When playTimeNanos equals startDelayNanos, the wrapped spec is asked for time zero.
        return if (playTimeNanos < startDelayNanos)
            initialValue
        else
            vectorizedAnimationSpec.getValueFromNanos(
                playTimeNanos - startDelayNanos,
                initialValue,
                targetValue,
                initialVelocity
            )
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        return if (playTimeNanos < startDelayNanos)
            initialVelocity
        else
            vectorizedAnimationSpec.getVelocityFromNanos(
                playTimeNanos - startDelayNanos,
                initialValue,
                targetValue,
                initialVelocity
            )
    }

    /**
     * Two wrappers are equal only when the delays match and the wrapped specs are equal by their
     * own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is DelayedVectorizedAnimationSpec<*>) return false
        return other.startDelayNanos == startDelayNanos &&
                other.vectorizedAnimationSpec == vectorizedAnimationSpec
    }

    override fun hashCode(): Int {
        return vectorizedAnimationSpec.hashCode() * 31 + startDelayNanos.hashCode()
    }
}
