package unnamed

import kotlin.math.sign

class FlingAnimationSpec(density: DensityConverter) : AnimationConfig {
    private val flingCalculator = FlingDecayCalculator(scrollFriction, density)

    /**
     * The sign makes the offset follow the velocity's direction. Zero velocity has sign 0, so the
     * offset is 0.
     */
    private fun signedFlingDistance(startVelocity: Float): Float {
        return flingCalculator.getFlingDistance(startVelocity) * startVelocity.sign
    }

    override fun velocityThreshold(): Float {
        return 0f
    }

    override fun velocityFromNanos(playTimeNanos: Long, initialValue: Float, initialVelocity: Float): Float {
        val playTimeMillis = playTimeNanos / 1_000_000
        return flingCalculator.getFlingInfo(initialVelocity).getValueAt(playTimeMillis)
    }

    override fun durationNanos(initialValue: Float, initialVelocity: Float): Long {
        // Duration in milliseconds, converted to nanoseconds.
        return flingCalculator.getFlingDuration(initialVelocity) * 1_000_000
    }

    /**
     * Final resting position: the start plus the signed fling distance.
     */
    override fun targetValue(initialValue: Float, initialVelocity: Float): Float {
        return initialValue + signedFlingDistance(initialVelocity)
    }

    override fun valueFromNanos(playTimeNanos: Long, initialValue: Float, initialVelocity: Float): Float {
        val playTimeMillis = playTimeNanos / 1_000_000
        return initialValue + flingCalculator.getFlingInfo(initialVelocity).getVelocityAt(playTimeMillis)
    }
}
