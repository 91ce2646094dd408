/*
 * Animation spec that holds the start value for `delay` milliseconds and then jumps straight to
 * the target with no interpolation; two specs are equal when their delays match.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec
import androidx.compose.animation.core.VectorizedSnapSpec

class DelayedSpec<T>(private val delay: Int = 0) : DurationBasedAnimationSpec<T> {

    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>): VectorizedDurationBasedAnimationSpec<V> {
        // The converter goes unused, because a snap never interpolates vector values.
        return VectorizedSnapSpec(delay)
    }

    override fun equals(other: Any?): Boolean {
        return other is DelayedSpec<*> && other.delay == delay
    }

    override fun hashCode(): Int {
        return delay
    }
}
