package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter

/**
 * An animation of a value of type [T], backed by an [AnimationVector] of type [V].
 */
interface VectorizedAnimation<T, V : AnimationVector> {
    /**
     * The value of the animated vector at the given play time.
     *
     * @param playTimeNanos Play time of the animation running, in nanoseconds.
     *
     * @return the value of the animation at [playTimeNanos]
     */
    fun getValueFromNanos(playTimeNanos: Long): T

    /**
     * The velocity of the animated vector at the given play time.
     *
     * @param playTimeNanos Play time of the current animation running, in nanoseconds.
     *
     * @return the velocity of the animation in AnimationVector representation
     */
    fun getVelocityFromNanos(playTimeNanos: Long): V

    /**
     * The duration of the animation, in nanoseconds.
     */
    fun getDurationNanos(): Long

    /**
     * The target value of the animation.
     */
    val targetValue: T

    /**
     * A flag to indicate if the animation is finished at [playTimeNanos]
     */
    fun isFinishedFromNanos(playTimeNanos: Long): Boolean = playTimeNanos >= getDurationNanos()

    /**
     * Takes no play time, so the answer depends only on the implementation. By contrast,
     * isFinishedFromNanos above counts a play time equal to the duration as finished: 300_000_000
     * of 300_000_000 ns is finished.
     */
    fun isFinished(): Boolean

    /**
     * The converter from type [T] to [AnimationVector] and back
     */
    fun getTypeConverter(): TwoWayConverter<T, V>
}
