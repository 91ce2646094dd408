/*
 * Animates a float from its initial to its target value after a fixed delay, easing the elapsed
 * fraction of the duration. Delay and duration are given in milliseconds and converted to
 * nanoseconds. Value and velocity both use the same clamped play time, and velocity is a
 * one-millisecond finite difference of the value.
 */
package unnamed

import androidx.compose.ui.util.lerp

class DelayedEasingSpec(
    private val duration: Int,
    private val delay: Int,
    private val easing: FractionInterpolator
) : VectorAnimationSpec {
    private val durationNanos = duration * 1_000_000L
    private val delayNanos = delay * 1_000_000L

    /**
     * Shifts play time back by the delay and clamps it to the duration. For example, with a 100 ms
     * delay and 300 ms duration, 50 ms gives 0 and 500 ms gives 300 ms, in nanoseconds.
     */
    private fun clampPlayTime(playTimeNanos: Long) =
        (playTimeNanos - delayNanos).coerceIn(0, durationNanos)

    override fun getTotalDurationNanos(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Long = (delay + duration) * 1_000_000L

    override fun getValueAtNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        val clampedPlayTime = clampPlayTime(playTimeNanos)
        // A zero duration jumps straight to fraction 1, which avoids dividing by zero.
        val rawFraction = if (duration == 0) 1f else clampedPlayTime / durationNanos.toFloat()
        val clampedFraction = rawFraction.coerceIn(0f, 1f)
        return lerp(initialValue, targetValue, easing.interpolate(clampedFraction))
    }

    override fun getVelocity(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        val clampedPlayTime = clampPlayTime(playTimeNanos)
        if (clampedPlayTime < 0) return 0f
        // During the delay and at the start of the eased span, the caller's initial velocity is
        // returned.
        if (clampedPlayTime == 0L) return initialVelocity
        // The delay is added back because getValueAtNanos subtracts it again; the first sample is
        // taken one millisecond earlier.
        val prev = getValueAtNanos(clampedPlayTime + delayNanos - 1_000_000, initialValue, targetValue, initialVelocity)
        val next = getValueAtNanos(clampedPlayTime + delayNanos, initialValue, targetValue, initialVelocity)
        // The per-millisecond difference times 1000 gives change per second.
        return (next - prev) * 1_000f // * 1000ms / 1ms
    }
}
