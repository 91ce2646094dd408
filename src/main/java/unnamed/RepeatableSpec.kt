/*
 * Animation spec that wraps a duration-based animation and turns it into a vectorized spec that
 * repeats without end, with a start offset for the first run. Two specs are equal when their
 * animation, repeat mode and start offset are equal.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.animation.core.VectorizedInfiniteRepeatableSpec

/**
 * Plays a given [animation] repeatedly.
 */
class RepeatableSpec<T>(
    private val animation: DurationBasedAnimationSpec<T>,
    /**
     * Mode to run each iteration.
     */
    private val repeatMode: RepeatMode,
    private val initialStartOffset: StartOffset,
) : AnimationSpec<T> {
    /**
     * Each call builds a new VectorizedInfiniteRepeatableSpec from the converted inner animation plus this spec's repeat
     * settings.
     */
    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>): VectorizedAnimationSpec<V> =
        VectorizedInfiniteRepeatableSpec(animation.vectorize(converter), repeatMode, initialStartOffset)

    /**
     * The type argument is not compared, only the three fields.
     */
    override fun equals(other: Any?): Boolean =
        other is RepeatableSpec<*> &&
            other.animation == animation &&
            other.repeatMode == repeatMode &&
            other.initialStartOffset == initialStartOffset

    /**
     * Combines the same three fields as equals with the usual 31 multiplier, so equal specs get
     * the same hash.
     */
    override fun hashCode(): Int {
        var result = animation.hashCode()
        result = 31 * result + repeatMode.hashCode()
        result = 31 * result + initialStartOffset.hashCode()
        return result
    }
}
