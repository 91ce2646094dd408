/*
 * Drives a float spring animation from one shared SpringSimulation. Value and velocity at a play
 * time both come from setting the target as the spring's final position and then advancing it from
 * the initial state. Total duration is estimated from stiffness and damping ratio, and end
 * velocity is always zero. Each query writes finalPosition on the same spring, so calls on one
 * instance share that mutable state.
 */
package unnamed

import androidx.compose.animation.core.estimateAnimationDurationMillis
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

class SpringValueAnimator(
    private val dampingRatio: Float = 1f,
    private val stiffness: Float = 1500f,
    private val visibilityThreshold: Float = 0.01f,
) : VectorAnimationSpec {

    private val spring = SpringSimulation(1f).apply {
        this.dampingRatio = dampingRatio
        this.stiffness    = stiffness
    }

    override fun getValueAtNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Float {
        // Integer division drops sub-millisecond time, so 1_999_999 ns becomes 1 ms.
        val playTimeMillis = playTimeNanos / 1_000_000L

        spring.finalPosition = targetValue

        // The returned state packs position and velocity into one value, and unpackFloat1 takes
        // the position.
        val state = spring.advance(initialValue, initialVelocity, playTimeMillis)

        return unpackFloat1(state)
    }

    override fun getVelocity(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Float {
        val playTimeMillis = playTimeNanos / 1_000_000L

        spring.finalPosition = targetValue

        val state = spring.advance(initialValue, initialVelocity, playTimeMillis)

        // This repeats the advance in getValueAtNanos but returns the second packed float, the
        // velocity.
        return unpackFloat2(state)
    }

    override fun getTotalDurationNanos(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Long {
        val k = spring.stiffness
        val c = spring.dampingRatio
        // Values are scaled into threshold units so the estimate can use a threshold of 1f. A
        // displacement of 0.5 with threshold 0.01 becomes 50.
        val normalizedVelocity = initialVelocity / visibilityThreshold
        val normalizedValue = (initialValue - targetValue) / visibilityThreshold

        val durationMillis = estimateAnimationDurationMillis(
            k,
            c,
            normalizedVelocity,
            normalizedValue,
            1f,
        )

        // Converts the millisecond estimate back to nanoseconds, so 300 ms becomes 300_000_000 ns.
        return durationMillis * 1_000_000L
    }

    fun getEndVelocity(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Float = 0f
}
