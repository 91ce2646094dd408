/*
 * Computes an animation's duration in nanoseconds, and its value and velocity at a play time, from
 * start, target and initial velocity.
 */
package unnamed

interface VectorAnimationSpec {
    fun getTotalDurationNanos(initialValue: Float, targetValue: Float, initialVelocity: Float): Long

    fun getValueAtNanos(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float

    fun getVelocity(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float
}
